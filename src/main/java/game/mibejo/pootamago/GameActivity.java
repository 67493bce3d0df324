/*
 * AndEngine calls the creation callbacks in a fixed order: engine options, then resources, then
 * scene. So the camera exists before the resource manager receives it, and every resource is
 * loaded before a scene is built. The egg stored in the activity's private preferences is the only
 * saved state read here, and it picks the first scene.
 */
package game.mibejo.pootamago;

import android.view.KeyEvent;

import game.mibejo.pootamago.manager.ResourcesManager;
import game.mibejo.pootamago.scene.BaseScene;
import game.mibejo.pootamago.scene.GameOverScene;
import game.mibejo.pootamago.scene.MainGameScene;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The start: it creates the engine, loads every resource and shows the scene the stored game is on.
 */
public class GameActivity extends SimpleBaseGameActivity
{
	// Both scenes set this when they switch, so the back key reaches the scene on screen.
	public BaseScene currentScene;
	private Camera camera;

	@Override
	public EngineOptions onCreateEngineOptions()
	{
		// The scenes place everything on a 480x800 camera.
		camera = new Camera(0, 0, 480, 800);
		// The ratio policy keeps the view at the camera's 3:5 aspect, so a touch scales the same
		// on both axes.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(480, 800), camera);
		engineOptions.getAudioOptions().setNeedsSound(true).setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	protected void onCreateResources()
	{
		ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
		ResourcesManager.getInstance().loadGameResources();
	}

	@Override
	protected Scene onCreateScene()
	{
		// GameOverScene stores egg 10 when the game ended, and MainGameScene has no egg for it.
		if (getPreferences(MODE_PRIVATE).getInt("egg", 0) == 10)
		{
			currentScene = new GameOverScene();
		}
		else
		{
			// A first start has no egg key, reads the default 0 and lands here.
			currentScene = new MainGameScene();
		}
		return currentScene;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			currentScene.onBackKeyPressed();
			// Consuming the key stops the activity from finishing by default, so the scene decides
			// what back does.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
