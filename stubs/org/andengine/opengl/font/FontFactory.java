// Stand-in for AndEngine's FontFactory: reads the TTF asset under its own base path.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class FontFactory
{
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath)
	{
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createStrokeFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor, final float pStrokeWidth, final int pStrokeColor)
	{
		// Reading the typeface fails on a missing asset, as on a device; no glyph is drawn with it.
		Typeface.createFromAsset(pAssetManager, sAssetBasePath + pAssetPath);
		// The size, colours and stroke arguments are ignored; AndEngine builds and returns a
		// StrokeFont that draws them.
		return new Font(pTexture);
	}
}
