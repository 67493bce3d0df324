// Stand-in for AndEngine's ITextureRegion: a part of a texture, placed on it when its atlas is built.
package org.andengine.opengl.texture.region;

public interface ITextureRegion
{
	int getTextureX();

	int getTextureY();

	float getWidth();

	float getHeight();
}
