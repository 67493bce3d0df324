// Stand-in for AndEngine's TiledTextureRegion, also its own atlas source; a plain region is one tile.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class TiledTextureRegion implements ITiledTextureRegion, IBitmapTextureAtlasSource
{
	private final int mTextureWidth;
	private final int mTextureHeight;
	private final int mTileColumns;
	private final int mTileRows;
	private int mTextureX;
	private int mTextureY;

	public TiledTextureRegion(final int pTextureWidth, final int pTextureHeight, final int pTileColumns, final int pTileRows)
	{
		mTextureWidth = pTextureWidth;
		mTextureHeight = pTextureHeight;
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	@Override
	public int getTextureX()
	{
		return mTextureX;
	}

	@Override
	public int getTextureY()
	{
		return mTextureY;
	}

	@Override
	public void setTexturePosition(final int pTextureX, final int pTextureY)
	{
		mTextureX = pTextureX;
		mTextureY = pTextureY;
	}

	@Override
	public int getTextureWidth()
	{
		return mTextureWidth;
	}

	@Override
	public int getTextureHeight()
	{
		return mTextureHeight;
	}

	@Override
	public float getWidth()
	{
		// Every tile has this size; AndEngine's region has a current tile and gives that tile's
		// width.
		return (float) mTextureWidth / mTileColumns;
	}

	@Override
	public float getHeight()
	{
		return (float) mTextureHeight / mTileRows;
	}
}
