// Stand-in for AndEngine's Scene: offers each touch to its registered touch areas that contain it.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity
{
	private final List<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();

	public Scene()
	{
		super(0, 0);
	}

	public void registerTouchArea(final ITouchArea pTouchArea)
	{
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea)
	{
		return mTouchAreas.remove(pTouchArea);
	}

	/**
	 * No child scene or scene touch listener is asked afterwards, unlike AndEngine's Scene.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent)
	{
		// Back to front: the area registered last is asked first, until one handles the touch.
		for (int i = mTouchAreas.size() - 1; i >= 0; i--)
		{
			final ITouchArea touchArea = mTouchAreas.get(i);
			if (touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
			{
				final float[] local = touchArea.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				if (touchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]))
				{
					return true;
				}
			}
		}
		return false;
	}
}
