// Stand-in for AndEngine's TextureOptions: how a texture would be sampled on the GPU.
package org.andengine.opengl.texture;

public class TextureOptions
{
	public static final TextureOptions BILINEAR = new TextureOptions(false);
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(true);

	public final boolean mPreMultiplyAlpha;

	public TextureOptions(final boolean pPreMultiplyAlpha)
	{
		mPreMultiplyAlpha = pPreMultiplyAlpha;
	}
}
