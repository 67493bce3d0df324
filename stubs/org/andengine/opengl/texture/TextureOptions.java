// Stand-in for AndEngine's TextureOptions: how a texture would be sampled on the GPU; nothing samples here.
package org.andengine.opengl.texture;

public class TextureOptions
{
	/**
	 * These hold no GL filters.
	 */
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
