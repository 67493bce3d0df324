// Stand-in for AndEngine's Sprite: a texture region's size at a position, and a touch area. Nothing is drawn,
// so preDraw is never called.
package org.andengine.entity.sprite;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity implements ITouchArea
{
	protected final ITextureRegion mTextureRegion;

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY);
		mTextureRegion = pTextureRegion;
	}

	public ITextureRegion getTextureRegion()
	{
		return mTextureRegion;
	}

	protected void preDraw(final GLState pGLState, final Camera pCamera)
	{
	}

	@Override
	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY)
	{
		// Only position, anchor and the region's size count here; AndEngine's Sprite also applies
		// its own width, scale, rotation and skew through its scene-to-local transformation.
		return new float[] { pX - mX + mTextureRegion.getWidth() * mAnchorCenterX, pY - mY + mTextureRegion.getHeight() * mAnchorCenterY };
	}

	@Override
	public boolean contains(final float pX, final float pY)
	{
		final float[] local = convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mTextureRegion.getWidth() && local[1] >= 0 && local[1] <= mTextureRegion.getHeight();
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		return false;
	}
}
