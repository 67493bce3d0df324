// Stand-in for AndEngine's AnimatedSprite: steps through its tiles by their frame durations on each update,
// loops or stops, and tells its listener.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite
{
	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private float mAnimationProgress;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getCurrentTileIndex()
	{
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pCurrentTileIndex)
	{
		mCurrentTileIndex = pCurrentTileIndex;
	}

	public boolean isAnimationRunning()
	{
		return mAnimationRunning;
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop)
	{
		animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop, null);
	}

	/** Plays tiles pFirstTileIndex..pLastTileIndex, one duration in milliseconds each. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop, final IAnimationListener pAnimationListener)
	{
		// pLastTileIndex is ignored and the count is not checked, so as many tiles play as there
		// are durations. AndEngine instead throws an IllegalArgumentException when the durations
		// do not match the tile count.
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mLoop = pLoop;
		mAnimationListener = pAnimationListener;
		mAnimationProgress = 0;
		mAnimationRunning = true;
		mCurrentTileIndex = pFirstTileIndex;
		if (mAnimationListener != null)
		{
			mAnimationListener.onAnimationStarted(this, pLoop ? -1 : 0);
		}
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning)
		{
			return;
		}
		mAnimationProgress += pSecondsElapsed * 1000;
		long duration = 0;
		for (final long frameDuration : mFrameDurations)
		{
			duration += frameDuration;
		}
		if (mAnimationProgress >= duration && !mLoop)
		{
			mAnimationRunning = false;
			mCurrentTileIndex = mFirstTileIndex + mFrameDurations.length - 1;
			if (mAnimationListener != null)
			{
				mAnimationListener.onAnimationFinished(this);
			}
			return;
		}
		while (mAnimationProgress >= duration)
		{
			mAnimationProgress -= duration;
			if (mAnimationListener != null)
			{
				mAnimationListener.onAnimationLoopFinished(this, -1, -1);
			}
		}
		int frame = 0;
		for (float progress = mAnimationProgress; progress >= mFrameDurations[frame]; frame++)
		{
			progress -= mFrameDurations[frame];
		}
		final int oldTileIndex = mCurrentTileIndex;
		mCurrentTileIndex = mFirstTileIndex + frame;
		if (mAnimationListener != null && oldTileIndex != mCurrentTileIndex)
		{
			mAnimationListener.onAnimationFrameChanged(this, oldTileIndex, mCurrentTileIndex);
		}
	}

	public interface IAnimationListener
	{
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
