/*
 * End screen that draws the background, a congratulations banner, a looping three-frame poo
 * animation and a reset button, each dithered, and starts the game music. Touching reset stores
 * egg 0 and highscore 50000 in the activity's private preferences, rewinds the music and switches
 * to a fresh MainGameScene. The back key stores egg 10 and exits the process.
 */
package game.mibejo.pootamago.scene;

import android.content.Context;
import android.content.SharedPreferences;

import game.mibejo.pootamago.manager.ResourcesManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class GameOverScene extends BaseScene

{

	Sprite congratulations;
	Sprite background;
	AnimatedSprite poo;
	Sprite resetButton;

	@Override
	public void createScene() 
	{
		createBackground();
		createPoo();
	}

	private void createBackground()
	{
		background = new Sprite(240, 400, resourcesManager.game_background_region, vbom)
		{
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera)
			{
				super.preDraw(pGLState, pCamera);
				// Dithering is switched on after the parent's preDraw, for this sprite's draw.
				pGLState.enableDither();
			}
		};

		attachChild(background);
	}

	private void createPoo()
	{
		congratulations = new Sprite(245, 675, resourcesManager.congratulations_region, vbom)

		{
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera)
			{
				super.preDraw(pGLState, pCamera);

				pGLState.enableDither();
			}
		};

		attachChild(congratulations);

		// Frames 0 to 2 each show for 200 ms, so one loop lasts 600 ms; the array length must
		// match the three frames passed to animate.
		final long[] ANIMATE_DATA = {200, 200, 200};

		poo = new AnimatedSprite(240, 400, resourcesManager.pooFinal_region, vbom)
		{
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera)
			{
				super.preDraw(pGLState, pCamera);

				pGLState.enableDither();
			}
		};

		poo.animate(ANIMATE_DATA,0,2,true);

		// The music starts as soon as the scene is constructed, because createScene runs inside
		// the constructor.
		resourcesManager.gameMusic.setLooping(true);
		resourcesManager.gameMusic.setVolume(0.8f);
		resourcesManager.gameMusic.play();

		attachChild(poo);


		resetButton = new Sprite(240, 80, resourcesManager.resetButton_region, vbom)

		{

			@Override
			protected void preDraw(GLState pGLState, Camera pCamera)
			{
				super.preDraw(pGLState, pCamera);

				pGLState.enableDither();
			}

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{

				// Only the down action triggers the reset, but the handler returns true for every
				// action, so move and up events are consumed too.
				if(pSceneTouchEvent.isActionDown())
				{
					SharedPreferences settings = activity.getPreferences(Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putInt("egg", 0);
					editor.putInt("highscore", 50000);
					// commit() writes synchronously, so both values are stored before the scene
					// switch.
					editor.commit();


					// Pausing and then seeking to 0 rewinds the shared music, so its next play
					// starts from the beginning.
					resourcesManager.gameMusic.pause();
					resourcesManager.gameMusic.seekTo(0);
					MainGameScene mainGameScene = new MainGameScene();
					resourcesManager.engine.setScene(mainGameScene);
					// Keeps the activity's currentScene field in step with the scene now set on
					// the engine.
					resourcesManager.activity.currentScene = mainGameScene;

				}
				return true;
			}
		};

		attachChild(resetButton);
		// Without registering the touch area, onAreaTouched is never called.
		registerTouchArea(resetButton);
	}

	@Override
	public void saveGameState()
	{
		SharedPreferences settings = activity.getPreferences(Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();

		// Only egg is written, as 10; highscore keeps its stored value.
		editor.putInt("egg", 10);
		
		editor.commit();
	}

	@Override
	public void onBackKeyPressed()
	{
		saveGameState();
		// Ends the whole process right after the commit.
		System.exit(0);
	}


}
