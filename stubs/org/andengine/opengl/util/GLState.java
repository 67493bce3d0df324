// Stand-in for AndEngine's GLState: the GL state of a draw; nothing is drawn, so it holds none.
package org.andengine.opengl.util;

public class GLState
{
	/**
	 * Does nothing; AndEngine enables GL dithering.
	 */
	public void enableDither()
	{
	}
}
