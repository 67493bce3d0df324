// Stand-in for AndEngine's Music: nothing is played; it keeps the state that its callers set.
package org.andengine.audio.music;

public class Music
{
	private boolean mPlaying;
	private boolean mLooping;
	private float mVolume = 1;

	public void play()
	{
		mPlaying = true;
	}

	public void pause()
	{
		mPlaying = false;
	}

	public void seekTo(final int pMilliseconds)
	{
		// Nothing plays, so there is no position to move.
	}

	public boolean isPlaying()
	{
		return mPlaying;
	}

	public boolean isLooping()
	{
		return mLooping;
	}

	public void setLooping(final boolean pLooping)
	{
		mLooping = pLooping;
	}

	public float getVolume()
	{
		return mVolume;
	}

	public void setVolume(final float pVolume)
	{
		mVolume = pVolume;
	}
}
