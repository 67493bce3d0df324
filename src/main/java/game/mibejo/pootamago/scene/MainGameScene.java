/*
 * Runs the main play screen. The player taps an egg to count a score down from a saved value, and
 * the shown egg is swapped for the next of ten as the score reaches fixed values. createScene
 * builds the layers in a set order and loads the score and egg stage from the activity's private
 * preferences. A per-frame update handler compares the score with those values and, at zero or
 * below, switches the engine to a GameOverScene once. saveGameState writes the stage and score
 * back so the next launch resumes where play stopped.
 */
package game.mibejo.pootamago.scene;

import android.content.Context;
import android.content.SharedPreferences;

import game.mibejo.pootamago.manager.ResourcesManager;

import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.align.HorizontalAlign;

public class MainGameScene extends BaseScene {
	/**
	 * Steps run in dependency order, and children are drawn in the order they are attached, so the
	 * background sits under everything and the eggs and star above the poo and score text.
	 */
	@Override
	public void createScene() {
		createBackground();
		initSounds();
		initRandom();					//Random generator
		createPoo();					//loads the poo animation
		initScore();	
		// Must run before loadEgg, which indexes the eggs array this fills.
		createEggs();					//Creates all 10 egg sprites with fart sounds
		loadEgg();						//Loads the current egg for the player
		// Registered only after initScore and loadEgg, because its handler reads score (the
		// field's default 0 would end the game at once) and changeCurrentEgg uses currentEgg.
		checkScoreEgg();				//evolves the egg when score is on proper number
		createRatingStar();				//Loads the star for rating
		
	}
	
	/**
	 * Reads the saved stage under the key "egg" (0 on first run) and shows that egg and makes it
	 * touchable. Only stored values 0 through 9 match a case; any other value selects no egg.
	 */
	private void loadEgg() 
	{	
		gameState = activity.getPreferences(Context.MODE_PRIVATE).getInt("egg", 0); //0 is default egg
		
		switch (gameState)
		{
		case 0: currentEgg = eggs[0];
				// createEggs leaves every egg hidden and culled, so the chosen one must be made
				// drawable and visible again here.
				currentEgg.setCullingEnabled(false);
				currentEgg.setVisible(true);
				registerTouchArea(currentEgg);
				break;
		case 1: currentEgg = eggs[1];
				currentEgg.setCullingEnabled(false);
				currentEgg.setVisible(true);
				registerTouchArea(currentEgg);
				break;
		case 2: currentEgg = eggs[2];
				currentEgg.setCullingEnabled(false);
				currentEgg.setVisible(true);
				registerTouchArea(currentEgg);
				break;
		case 3: currentEgg = eggs[3];
				currentEgg.setCullingEnabled(false);
				currentEgg.setVisible(true);
				registerTouchArea(currentEgg);
				break;
		case 4: currentEgg = eggs[4];
				currentEgg.setCullingEnabled(false);
				currentEgg.setVisible(true);
				registerTouchArea(currentEgg);
				break;
		case 5: currentEgg = eggs[5];
				currentEgg.setCullingEnabled(false);
				currentEgg.setVisible(true);
				registerTouchArea(currentEgg);
				break;
		case 6: currentEgg = eggs[6];
				currentEgg.setCullingEnabled(false);
				currentEgg.setVisible(true);
				registerTouchArea(currentEgg);
				break;
		case 7: currentEgg = eggs[7];
				currentEgg.setCullingEnabled(false);
				currentEgg.setVisible(true);
				registerTouchArea(currentEgg);
				break;
		case 8: currentEgg = eggs[8];
				currentEgg.setCullingEnabled(false);
				currentEgg.setVisible(true);
				registerTouchArea(currentEgg);
				break;
		case 9: currentEgg = eggs[9];
				currentEgg.setCullingEnabled(false);
				currentEgg.setVisible(true);
				registerTouchArea(currentEgg);
				break;
		}
	}
	/**
	 * Per-frame durations in milliseconds for the poo animation, filled in createPoo.
	 */
	long[] ANIMATE_DATA;
	private AnimatedSprite.IAnimationListener animationListener;
	private Random random;
	/**
	 * Separate generator used only to pick which fart sound plays.
	 */
	private Random fartRandom;
	/**
	 * Remaining tap count; it counts down from the saved value, or from 50000 on a fresh start.
	 */
	private int score;
	private Text scoreTextPoints;
	private Sprite ratingStar;
	private Sprite[] eggs;
	private Sprite currentEgg;
	private AnimatedSprite poo;
	private Sound[] fartSounds;
	/**
	 * Size of fartSounds and the exclusive bound passed to fartRandom.
	 */
	private int soundCount;
	/**
	 * Index of the egg now shown, 0 to 9, saved under "egg".
	 */
	private int gameState;
	
	private Sprite background;

	/**
	 * Once true, decreaseScore stops lowering the score.
	 */
	private boolean gameOver;
	/**
	 * Guards the scene switch, since the update handler keeps hitting the game-over branch on
	 * every frame.
	 */
	private boolean gameOverSceneShowed;


	/**
	 * The state is saved before System.exit(0) because exiting ends the process, and any score not
	 * yet written would be lost.
	 */
	@Override
	public void onBackKeyPressed() {
			saveGameState();

			System.exit(0);
	}
	
	 /**
	  * The handler runs on every engine update and compares score with exact values. Each tap
	  * lowers the score by exactly one, so every value is reached. Starting from 50000, the 100th
	  * tap gives 49900 and egg 1, the 500th gives 49500 and egg 2, and the 5000th gives 45000 and
	  * egg 3. While the score stays on a value, the matching branch runs again each frame and
	  * reselects the same egg.
	  */
	 private void checkScoreEgg()
	 {
		 this.registerUpdateHandler(new IUpdateHandler()
			{
				@Override
				public void reset() {}

				@Override
				public void onUpdate(float pSecondsElapsed)
				{
					if (score == 49900) {
						changeCurrentEgg(1);
						// Updating gameState lets saveGameState persist the new stage.
						gameState = 1;
					}else if (score == 49500) {
						changeCurrentEgg(2);
						gameState = 2;
					}else if (score == 45000) {
						changeCurrentEgg(3);
						gameState = 3;
					}else if (score == 40000) {
						changeCurrentEgg(4);
						gameState = 4;
					}else if (score == 35000) {
						changeCurrentEgg(5);
						gameState = 5;
					}else if (score == 30000) {
						changeCurrentEgg(6);
						gameState = 6;
					}else if (score == 25000) {
						changeCurrentEgg(7);
						gameState = 7;
					}else if (score == 15000) {
						changeCurrentEgg(8);
						gameState = 8;
					}else if (score == 5000) {
						changeCurrentEgg(9);
						gameState = 9;
					}else if (score <= 0) {

						// Set on every frame that the score is at or below zero, which freezes
						// further decrements.
						gameOver = true;
		        		
		        		if (!gameOverSceneShowed) {
		        			gameOverSceneShowed = true;
		        			// A new scene is built only once, guarded by the flag set just above.
		        			GameOverScene gameOverScene = new GameOverScene();
		        			ResourcesManager.getInstance().engine.setScene(gameOverScene);
		        			// The activity's currentScene is kept pointing at the same scene the
		        			// engine now shows.
		        			ResourcesManager.getInstance().activity.currentScene = gameOverScene;
		        		}
					}
				}
			});
	 }
	 /**
	  * Expects currentEgg to be set already, by loadEgg, and whichEgg to be 0 to 9. All eggs share
	  * one position, so the old egg's touch area is removed to keep the hidden sprite from still
	  * catching taps.
	  */
	 private void changeCurrentEgg(int whichEgg)
	 {
			currentEgg.setVisible(false);
			currentEgg.setCullingEnabled(true);
			unregisterTouchArea(currentEgg);
			currentEgg = eggs[whichEgg];
			currentEgg.setVisible(true);
			currentEgg.setCullingEnabled(false);
			registerTouchArea(eggs[whichEgg]);
			
		
	 }
		
	
	/**
	 * The background is centred at 240,400 and attached first, so every later child draws over it.
	 */
	private void createBackground()
	{
		background = new Sprite(240, 400, ResourcesManager.getInstance().game_background_region, vbom)
		{

		    @Override
		    protected void preDraw(GLState pGLState, Camera pCamera) 
		    {
		       super.preDraw(pGLState, pCamera);
		       // Dithering is enabled after the base preDraw, on every frame this sprite draws;
		       // each sprite in the scene does the same.
		       pGLState.enableDither();
		    }
		};  
		attachChild(background);

		
	}


	
	private void initScore() 
	{
		// The placeholder text "0123456789" sets how many characters this Text can hold, here ten,
		// which is more than enough for a score up to 50000.
		scoreTextPoints = new Text(148, 660, resourcesManager.font, "0123456789", new TextOptions(HorizontalAlign.CENTER), vbom);
		// Anchoring at (0, 0) puts the text's lower-left corner at 148,660, so longer numbers grow
		// to the right.
		scoreTextPoints.setAnchorCenter(0, 0);
		
		
		// The "highscore" key holds the remaining score from the last save, not a best result;
		// 50000 is the starting value on first run.
		score = activity.getPreferences(Context.MODE_PRIVATE).getInt("highscore", 50000);
		
		scoreTextPoints.setText(Integer.toString(score));
		attachChild(scoreTextPoints);

		// Both flags are cleared so a loaded positive score starts a live game.
		gameOver = false;
		gameOverSceneShowed = false;
	}

	
	/**
	 * Lowers the score by one and redraws the text; it does nothing once gameOver is set.
	 */
	private void decreaseScore() 
	{
		if (!gameOver) {
			score--;
			scoreTextPoints.setText(Integer.toString(score));
		}	
	}


	/**
	 * All ten eggs are identical sprites at 240,390 except for their texture region, and each has
	 * the same tap handler.
	 */
	private void createEggs()
	{	
		eggs = new Sprite[10]; //10 eggs to be exact
		eggs[0] = new Sprite(240, 390, ResourcesManager.getInstance().egg0_region, vbom)
				{

				    @Override
				    protected void preDraw(GLState pGLState, Camera pCamera) 
				    {
				       super.preDraw(pGLState, pCamera);
				       pGLState.enableDither();
				    }
		
				    @Override
				    public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
				    {
				    	// Only the down action counts, so one tap lowers the score once no matter
				    	// how many move or up events follow.
				    	if (pSceneTouchEvent.isActionDown())
				    	{
				    		decreaseScore();
					    	ResourcesManager.getInstance().eggTouchSound.play();
					    	// nextInt(20) returns 0 to 19, and only 0 or 1 pass, giving a
					    	// one-in-ten chance of a fart per tap.
					    	if (random.nextInt(20) < 2) fartEgg();
				    	}
				    	        	
				        // Returning true reports the touch as handled for every action, not just
				        // down.
				        return true;
				    }
				    
				};
			eggs[1] = new Sprite(240, 390, ResourcesManager.getInstance().egg1_region, vbom)
				{

				    @Override
				    protected void preDraw(GLState pGLState, Camera pCamera) 
				    {
				       super.preDraw(pGLState, pCamera);
				       pGLState.enableDither();
				    }
		
				    @Override
				    public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
				    {
				    	if (pSceneTouchEvent.isActionDown())
				    	{
				    		decreaseScore();
					    	ResourcesManager.getInstance().eggTouchSound.play();
					    	if (random.nextInt(20) < 2) fartEgg();
				    	}
				    	        	
				        return true;
				    }
				    
				};
			eggs[2] = new Sprite(240, 390, ResourcesManager.getInstance().egg2_region, vbom)
				{

				    @Override
				    protected void preDraw(GLState pGLState, Camera pCamera) 
				    {
				       super.preDraw(pGLState, pCamera);
				       pGLState.enableDither();
				    }
		
				    @Override
				    public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
				    {
				    	if (pSceneTouchEvent.isActionDown())
				    	{	
				    		decreaseScore();
					    	ResourcesManager.getInstance().eggTouchSound.play();
					    	if (random.nextInt(20) < 2) fartEgg();
				    	}
				    	        	
				        return true;
				    }
				    
				};
			eggs[3] = new Sprite(240, 390, ResourcesManager.getInstance().egg3_region, vbom)
				{

				    @Override
				    protected void preDraw(GLState pGLState, Camera pCamera) 
				    {
				       super.preDraw(pGLState, pCamera);
				       pGLState.enableDither();
				    }
		
				    @Override
				    public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
				    {
				    	if (pSceneTouchEvent.isActionDown())
				    	{	
				    		decreaseScore();
					    	ResourcesManager.getInstance().eggTouchSound.play();
					    	if (random.nextInt(20) < 2) fartEgg();
				    	}
				    	        	
				        return true;
				    }
				    
				};
			eggs[4] = new Sprite(240, 390, ResourcesManager.getInstance().egg4_region, vbom)
				{

				    @Override
				    protected void preDraw(GLState pGLState, Camera pCamera) 
				    {
				       super.preDraw(pGLState, pCamera);
				       pGLState.enableDither();
				    }
		
				    @Override
				    public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
				    {
				    	if (pSceneTouchEvent.isActionDown())
				    	{	
				    		decreaseScore();
					    	ResourcesManager.getInstance().eggTouchSound.play();
					    	if (random.nextInt(20) < 2) fartEgg();
				    	}
				    	        	
				        return true;
				    }
				    
				};
			eggs[5] = new Sprite(240, 390, ResourcesManager.getInstance().egg5_region, vbom)
				{

				    @Override
				    protected void preDraw(GLState pGLState, Camera pCamera) 
				    {
				       super.preDraw(pGLState, pCamera);
				       pGLState.enableDither();
				    }
		
				    @Override
				    public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
				    {
				    	if (pSceneTouchEvent.isActionDown())
				    	{	
				    		decreaseScore();
					    	ResourcesManager.getInstance().eggTouchSound.play();
					    	if (random.nextInt(20) < 2) fartEgg();
				    	}
				    	        	
				        return true;
				    }
				    
				};
			eggs[6] = new Sprite(240, 390, ResourcesManager.getInstance().egg6_region, vbom)
				{

				    @Override
				    protected void preDraw(GLState pGLState, Camera pCamera) 
				    {
				       super.preDraw(pGLState, pCamera);
				       pGLState.enableDither();
				    }
		
				    @Override
				    public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
				    {
				    	if (pSceneTouchEvent.isActionDown())
				    	{	
				    		decreaseScore();
					    	ResourcesManager.getInstance().eggTouchSound.play();
					    	if (random.nextInt(20) < 2) fartEgg();
				    	}
				    	        	
				        return true;
				    }
				    
				};
			eggs[7] = new Sprite(240, 390, ResourcesManager.getInstance().egg7_region, vbom)
				{

				    @Override
				    protected void preDraw(GLState pGLState, Camera pCamera) 
				    {
				       super.preDraw(pGLState, pCamera);
				       pGLState.enableDither();
				    }
		
				    @Override
				    public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
				    {
				    	if (pSceneTouchEvent.isActionDown())
				    	{	
				    		decreaseScore();
					    	ResourcesManager.getInstance().eggTouchSound.play();
					    	if (random.nextInt(20) < 2) fartEgg();
				    	}
				    	        	
				        return true;
				    }
				    
				};
			eggs[8] = new Sprite(240, 390, ResourcesManager.getInstance().egg8_region, vbom)
				{

				    @Override
				    protected void preDraw(GLState pGLState, Camera pCamera) 
				    {
				       super.preDraw(pGLState, pCamera);
				       pGLState.enableDither();
				    }
		
				    @Override
				    public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
				    {
				    	if (pSceneTouchEvent.isActionDown())
				    	{	
				    		decreaseScore();
					    	ResourcesManager.getInstance().eggTouchSound.play();
					    	if (random.nextInt(20) < 2) fartEgg();
				    	}
				    	        	
				        return true;
				    }
				    
				};
			eggs[9] = new Sprite(240, 390, ResourcesManager.getInstance().egg9_region, vbom)
				{

				    @Override
				    protected void preDraw(GLState pGLState, Camera pCamera) 
				    {
				       super.preDraw(pGLState, pCamera);
				       pGLState.enableDither();
				    }
		
				    @Override
				    public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
				    {
				    	if (pSceneTouchEvent.isActionDown())
				    	{	
				    		decreaseScore();
					    	ResourcesManager.getInstance().eggTouchSound.play();
					    	if (random.nextInt(20) < 2) fartEgg();
				    	}
				    	        	
				        return true;
				    }
				    
				};
			// Eggs are attached hidden and culled but not registered for touch; loadEgg and
			// changeCurrentEgg register only the one being shown.
			for (int i = 0; i < 10; i++)
			{
				eggs[i].setVisible(false);
				eggs[i].setCullingEnabled(true);
				attachChild(eggs[i]);
			};
				 
	
			
			

	}
	
	

	private void createPoo()
	{
		// Three frames at 150 ms each, so one play of the animation lasts 450 ms.
		ANIMATE_DATA = new long[] {150,150,150};
		animationListener = new AnimatedSprite.IAnimationListener(){

            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount){
            }

			@Override
			public void onAnimationLoopFinished(
					AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
					int pInitialLoopCount) {
				
			}

			@Override
			public void onAnimationFrameChanged(
					AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
					int pNewFrameIndex) {
				
			}

			@Override
			public void onAnimationFinished(
					AnimatedSprite pAnimatedSprite) {
				// When the animation ends, the poo is reset to its first tile, so it rests on
				// frame 0 between plays.
				pAnimatedSprite.setCurrentTileIndex(0);
			    
			}

	};
		// The poo sits at 110,85 and is attached before the eggs, so they draw over it.
		poo = new AnimatedSprite(110, 85, ResourcesManager.getInstance().poo_region, vbom)
			{

		    @Override
		    protected void preDraw(GLState pGLState, Camera pCamera) 
		    {
		       super.preDraw(pGLState, pCamera);
		       pGLState.enableDither();
		    }

		};
		attachChild(poo);
	}
	
	private void fartEgg()
	{	
		// Plays frames 0 through 2 once, without looping, using the per-frame times in
		// ANIMATE_DATA.
		poo.animate(ANIMATE_DATA, 0, 2, false, animationListener);
		
		// Picks an index from 0 to 7, so each of the eight loaded sounds is equally likely.
		int rand = fartRandom.nextInt(soundCount);
		fartSounds[rand].play();
	}
	
	/**
	 * The star at 435,763 is attached and registered for touch at once, unlike the eggs.
	 */
	private void createRatingStar()
	{
		ratingStar = new Sprite(435, 763, ResourcesManager.getInstance().ratingstar_region, vbom)
				{

				    @Override
				    protected void preDraw(GLState pGLState, Camera pCamera) 
				    {
				       super.preDraw(pGLState, pCamera);
				       pGLState.enableDither();
				    }
		
				    @Override
				    public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
				    {
				    	if(pSceneTouchEvent.isActionDown())
				    	{
				    	// The rating dialog is shown from the Android UI thread rather than the
				    	// engine thread that delivers the touch.
				    	activity.runOnUiThread(new Runnable() {
				    	    public void run() {
				    	       AppRating.showRateDialog(activity);
				    	    }
				    	  });
				    	}
				        return true;
				    }
				    
				};
			attachChild(ratingStar);
			registerTouchArea(ratingStar);
		
	}
	
	private void initSounds()
	{
		// soundCount sets both the array size and fartRandom's bound, so adding a sound means
		// raising it and filling the new slot.
		soundCount = 8;
		fartSounds = new Sound[soundCount];
		fartSounds[0] = ResourcesManager.getInstance().fart0;
		fartSounds[1] = ResourcesManager.getInstance().fart1;
		fartSounds[2] = ResourcesManager.getInstance().fart2;
		fartSounds[3] = ResourcesManager.getInstance().fart3;
		fartSounds[4] = ResourcesManager.getInstance().fart4;
		fartSounds[5] = ResourcesManager.getInstance().fart5;
		fartSounds[6] = ResourcesManager.getInstance().fart6;
		fartSounds[7] = ResourcesManager.getInstance().fart7;
		
	}
	/**
	 * Must run before any egg can be tapped, because the tap handler and fartEgg use both
	 * generators.
	 */
	private void initRandom()
	{
		random = new Random();
		fartRandom = new Random();
	}

	/**
	 * Writes the current stage and score to the activity's private preferences. commit writes
	 * synchronously, so the values are stored before onBackKeyPressed exits the process.
	 */
	@Override
	public void saveGameState() {
		
		SharedPreferences settings = activity.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("egg", gameState);
		editor.putInt("highscore", score);
		editor.commit();
		
	}

}
