// Stand-in for AndEngine's Engine: holds the scene, updates it each frame and hands it the view's touches
// in camera coordinates. It renders nothing.
package org.andengine.engine;

import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener
{
	private final EngineOptions mEngineOptions;
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene mScene;

	public Engine(final EngineOptions pEngineOptions)
	{
		mEngineOptions = pEngineOptions;
	}

	public Scene getScene()
	{
		return mScene;
	}

	public void setScene(final Scene pScene)
	{
		mScene = pScene;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager()
	{
		return mVertexBufferObjectManager;
	}

	public MusicManager getMusicManager()
	{
		if (!mEngineOptions.getAudioOptions().needsMusic())
		{
			throw new IllegalStateException("Music is not enabled in the EngineOptions");
		}
		return mMusicManager;
	}

	public SoundManager getSoundManager()
	{
		if (!mEngineOptions.getAudioOptions().needsSound())
		{
			throw new IllegalStateException("Sound is not enabled in the EngineOptions");
		}
		return mSoundManager;
	}

	public void onUpdate(final long pNanosecondsElapsed)
	{
		if (mScene != null)
		{
			// Only the scene is updated, while AndEngine's Engine also runs the update handlers
			// registered on the engine itself.
			mScene.onUpdate(pNanosecondsElapsed / 1e9f);
		}
	}

	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent)
	{
		if (mScene == null)
		{
			return false;
		}
		// The view is scaled onto the camera, whose y grows upward.
		final Camera camera = mEngineOptions.getCamera();
		final float x = camera.getXMin() + pMotionEvent.getX() * camera.getWidth() / pView.getWidth();
		final float y = camera.getYMin() + camera.getHeight() - pMotionEvent.getY() * camera.getHeight() / pView.getHeight();
		return mScene.onSceneTouchEvent(new TouchEvent(x, y, pMotionEvent.getActionMasked()));
	}
}
