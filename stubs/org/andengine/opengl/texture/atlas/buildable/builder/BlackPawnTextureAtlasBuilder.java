// Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: packs the largest sources first, each into a free
// rectangle of a binary tree that splits the atlas.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, A extends ITexture> implements ITextureAtlasBuilder<S, A>
{
	private final int mTextureAtlasBorderSpacing;
	private final int mTextureAtlasSourceSpacing;
	private final int mTextureAtlasSourcePadding;

	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding)
	{
		mTextureAtlasBorderSpacing = pTextureAtlasBorderSpacing;
		mTextureAtlasSourceSpacing = pTextureAtlasSourceSpacing;
		mTextureAtlasSourcePadding = pTextureAtlasSourcePadding;
	}

	@Override
	public void build(final A pTextureAtlas, final List<S> pTextureAtlasSources) throws TextureAtlasBuilderException
	{
		final List<S> sources = new ArrayList<S>(pTextureAtlasSources);
		// Sorts by the longer side, largest first; AndEngine's builder orders by width, then by
		// height, so packings and what fits can differ.
		sources.sort((a, b) -> Math.max(b.getTextureWidth(), b.getTextureHeight()) - Math.max(a.getTextureWidth(), a.getTextureHeight()));
		// Each source takes its spacing on its right and top, so the tree gets one spacing more than the atlas.
		final int border = mTextureAtlasBorderSpacing;
		final Node root = new Node(border, border, pTextureAtlas.getWidth() - 2 * border + mTextureAtlasSourceSpacing, pTextureAtlas.getHeight() - 2 * border + mTextureAtlasSourceSpacing);
		for (final S source : sources)
		{
			final int padding = mTextureAtlasSourcePadding;
			final Node node = root.insert(source.getTextureWidth() + 2 * padding + mTextureAtlasSourceSpacing, source.getTextureHeight() + 2 * padding + mTextureAtlasSourceSpacing);
			if (node == null)
			{
				throw new TextureAtlasBuilderException("A " + source.getTextureWidth() + "x" + source.getTextureHeight() + " source does not fit on the atlas");
			}
			source.setTexturePosition(node.mX + padding, node.mY + padding);
		}
	}

	private static class Node
	{
		final int mX;
		final int mY;
		final int mWidth;
		final int mHeight;
		Node mChildA;
		Node mChildB;
		boolean mUsed;

		Node(final int pX, final int pY, final int pWidth, final int pHeight)
		{
			mX = pX;
			mY = pY;
			mWidth = pWidth;
			mHeight = pHeight;
		}

		/** Returns the free rectangle that now holds a source of this size, or null when none fits. */
		Node insert(final int pWidth, final int pHeight)
		{
			if (mChildA != null)
			{
				final Node node = mChildA.insert(pWidth, pHeight);
				return node != null ? node : mChildB.insert(pWidth, pHeight);
			}
			if (mUsed || pWidth > mWidth || pHeight > mHeight)
			{
				return null;
			}
			if (pWidth == mWidth && pHeight == mHeight)
			{
				mUsed = true;
				return this;
			}
			// Split off the larger leftover, so that the source fills one side of child A exactly.
			if (mWidth - pWidth > mHeight - pHeight)
			{
				mChildA = new Node(mX, mY, pWidth, mHeight);
				mChildB = new Node(mX + pWidth, mY, mWidth - pWidth, mHeight);
			}
			else
			{
				mChildA = new Node(mX, mY, mWidth, pHeight);
				mChildB = new Node(mX, mY + pHeight, mWidth, mHeight - pHeight);
			}
			return mChildA.insert(pWidth, pHeight);
		}
	}
}
