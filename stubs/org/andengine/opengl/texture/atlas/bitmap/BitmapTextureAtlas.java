// Stand-in for AndEngine's BitmapTextureAtlas: a texture of a given size that is loaded or not; no pixels.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture
{
	private final int mWidth;
	private final int mHeight;
	private boolean mLoadedToHardware;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions)
	{
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public int getWidth()
	{
		return mWidth;
	}

	@Override
	public int getHeight()
	{
		return mHeight;
	}

	@Override
	public void load()
	{
		// Marks the texture loaded at once; AndEngine only queues it with its TextureManager for
		// upload.
		mLoadedToHardware = true;
	}

	@Override
	public void unload()
	{
		mLoadedToHardware = false;
	}

	@Override
	public boolean isLoadedToHardware()
	{
		return mLoadedToHardware;
	}
}
