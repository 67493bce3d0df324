// Stand-in for AndEngine's BuildableBitmapTextureAtlas: collects its regions until build() places them.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas
{
	private final List<IBitmapTextureAtlasSource> mTextureAtlasSourcesToPlace = new ArrayList<IBitmapTextureAtlasSource>();

	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions)
	{
		super(pTextureManager, pWidth, pHeight, pTextureOptions);
	}

	public void addEmptyTextureAtlasSource(final int pTextureX, final int pTextureY, final int pWidth, final int pHeight)
	{
		// This clears that part of the texture's pixels, and the stand-in keeps none.
	}

	void addTextureAtlasSource(final IBitmapTextureAtlasSource pTextureAtlasSource)
	{
		mTextureAtlasSourcesToPlace.add(pTextureAtlasSource);
	}

	public BuildableBitmapTextureAtlas build(final ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pTextureAtlasBuilder) throws TextureAtlasBuilderException
	{
		pTextureAtlasBuilder.build(this, mTextureAtlasSourcesToPlace);
		mTextureAtlasSourcesToPlace.clear();
		// AndEngine also marks the texture to be uploaded again after a build; this stub keeps no
		// pixels to upload.
		return this;
	}
}
