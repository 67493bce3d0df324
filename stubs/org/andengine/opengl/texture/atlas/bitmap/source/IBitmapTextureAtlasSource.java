// Stand-in for AndEngine's IBitmapTextureAtlasSource: an image that an atlas builder places.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource
{
	int getTextureWidth();

	int getTextureHeight();

	void setTexturePosition(int pTextureX, int pTextureY);
}
