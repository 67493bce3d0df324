// Stand-in for AndEngine's Entity: position, anchor, visibility, children and update handlers.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;

public class Entity
{
	protected float mX;
	protected float mY;
	protected float mAnchorCenterX = 0.5f;
	protected float mAnchorCenterY = 0.5f;
	private boolean mVisible = true;
	private final List<Entity> mChildren = new ArrayList<Entity>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity(final float pX, final float pY)
	{
		mX = pX;
		mY = pY;
	}

	public void setAnchorCenter(final float pAnchorCenterX, final float pAnchorCenterY)
	{
		mAnchorCenterX = pAnchorCenterX;
		mAnchorCenterY = pAnchorCenterY;
	}

	public boolean isVisible()
	{
		return mVisible;
	}

	public void setVisible(final boolean pVisible)
	{
		mVisible = pVisible;
	}

	public void setCullingEnabled(final boolean pCullingEnabled)
	{
		// Culling skips drawing an entity outside the camera, and nothing is drawn here.
	}

	public void attachChild(final Entity pEntity)
	{
		// No parent is recorded and a second attach is not rejected, while AndEngine's attachChild
		// throws an IllegalStateException for an entity that already has a parent.
		mChildren.add(pEntity);
	}

	public int getChildCount()
	{
		return mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex)
	{
		return mChildren.get(pIndex);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler)
	{
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void onUpdate(final float pSecondsElapsed)
	{
		onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed)
	{
		for (final IUpdateHandler updateHandler : mUpdateHandlers)
		{
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for (final Entity child : mChildren)
		{
			child.onUpdate(pSecondsElapsed);
		}
	}
}
