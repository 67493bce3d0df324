// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: a region has its PNG asset's size; a tiled one
// divides it into its columns and rows. A missing asset fails.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory
{
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath)
	{
		sAssetBasePath = pAssetBasePath;
	}

	public static ITextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath)
	{
		// AndEngine returns a plain TextureRegion here, not a one-tile TiledTextureRegion.
		return createTiledFromAsset(pBuildableBitmapTextureAtlas, pContext, pAssetPath, 1, 1);
	}

	public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows)
	{
		try (DataInputStream in = new DataInputStream(pContext.getAssets().open(sAssetBasePath + pAssetPath)))
		{
			// A PNG's width and height follow its 8-byte signature and the 8-byte head of its IHDR chunk.
			in.skipBytes(16);
			// Only the size is read, and only from a PNG header; AndEngine decodes the asset into
			// a bitmap.
			final TiledTextureRegion region = new TiledTextureRegion(in.readInt(), in.readInt(), pTileColumns, pTileRows);
			pBuildableBitmapTextureAtlas.addTextureAtlasSource(region);
			return region;
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException("Failed loading asset " + sAssetBasePath + pAssetPath, e);
		}
	}
}
