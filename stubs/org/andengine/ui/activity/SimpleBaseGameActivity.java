// Stand-in for AndEngine's SimpleBaseGameActivity: creates the engine from the game's options, its resources
// and its scene, gives the engine the content view's touches, and runs a frame every 16 ms while resumed.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class SimpleBaseGameActivity extends Activity
{
	protected Engine mEngine;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private long mLastFrameMillis;
	private final Runnable mFrame = new Runnable()
	{
		@Override
		public void run()
		{
			final long now = SystemClock.uptimeMillis();
			// Runs on the main thread, not on AndEngine's own update thread; the elapsed time goes
			// in nanoseconds, so a 16 ms gap passes 16000000.
			mEngine.onUpdate((now - mLastFrameMillis) * 1000000L);
			mLastFrameMillis = now;
			mHandler.postDelayed(this, 16);
		}
	};

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState)
	{
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		// A plain View, so nothing is rendered, unlike AndEngine's GL surface view.
		final View view = new View(this);
		view.setOnTouchListener(mEngine);
		setContentView(view);
		// Called straight from onCreate; AndEngine calls it only once its GL surface is created.
		onCreateResources();
		mEngine.setScene(onCreateScene());
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mLastFrameMillis = SystemClock.uptimeMillis();
		mHandler.post(mFrame);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		mHandler.removeCallbacks(mFrame);
	}

	public Engine getEngine()
	{
		return mEngine;
	}

	public TextureManager getTextureManager()
	{
		return mTextureManager;
	}

	public FontManager getFontManager()
	{
		return mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager()
	{
		return mEngine.getVertexBufferObjectManager();
	}
}
