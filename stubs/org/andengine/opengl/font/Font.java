// Stand-in for AndEngine's Font: the texture that its glyphs would be drawn into.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class Font
{
	private final ITexture mTexture;

	public Font(final ITexture pTexture)
	{
		mTexture = pTexture;
	}

	public void load()
	{
		mTexture.load();
	}
}
