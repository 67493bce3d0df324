// Stand-in for AndEngine's Sound: nothing is played; it counts its plays so that a caller can see them.
package org.andengine.audio.sound;

public class Sound
{
	private int mPlayCount;

	public void play()
	{
		mPlayCount++;
	}

	public int getPlayCount()
	{
		return mPlayCount;
	}
}
