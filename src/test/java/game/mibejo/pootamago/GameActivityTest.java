/*
 * Checks the game end to end through Device. Each test may first store an egg and a score, then
 * builds its own activity, touches it, lets frames pass and reads the shown scene, the preferences
 * or the sounds' play counts. Touch points are camera coordinates with y growing upward: (240,
 * 390) lands on the egg, (240, 80) on the game-over reset and (435, 763) on the rating star.
 */
package game.mibejo.pootamago;

import static game.mibejo.pootamago.Device.preferences;
import static game.mibejo.pootamago.Device.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;

import game.mibejo.pootamago.manager.ResourcesManager;
import game.mibejo.pootamago.scene.GameOverScene;
import game.mibejo.pootamago.scene.MainGameScene;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest
{
	private final ResourcesManager resources = ResourcesManager.getInstance();

	@Test
	public void aFirstStartShowsTheMainSceneAtFullScoreWithEggZero()
	{
		Device device = new Device();
		assertTrue(device.scene() instanceof MainGameScene);
		assertSame(device.scene(), device.activity.currentScene);
		assertNotNull(device.sprite(resources.game_background_region));
		// A first start has no stored highscore, so the score starts full at 50000 and egg 0
		// shows.
		assertEquals("50000", device.score());
		assertEquals(0, device.egg());
		assertEquals(0, device.poo().getCurrentTileIndex());
		assertNotNull(device.sprite(resources.ratingstar_region));
	}

	@Test
	public void onlyATouchDownOnTheEggCostsAPointAndPlaysTheTouchSound()
	{
		Device device = new Device();
		device.touch(240, 390, MotionEvent.ACTION_DOWN);
		// A move and an up on the egg change nothing, so 49999 shows that only the down cost a
		// point. The last down, at x = 40, lies off the egg.
		device.touch(240, 380, MotionEvent.ACTION_MOVE);
		device.touch(240, 380, MotionEvent.ACTION_UP);
		assertEquals("49999", device.score());
		assertEquals(1, resources.eggTouchSound.getPlayCount());
		device.touch(40, 390, MotionEvent.ACTION_DOWN);
		assertEquals("49999", device.score());
	}

	@Test
	public void aboutOneTapInTenFartsAndPlaysThePooOnceBackToTileZero()
	{
		Device device = new Device();
		// Taps until one of the eight fart sounds has played; the count sums their plays, so it
		// does not matter which sound played.
		while (farts() == 0)
		{
			device.tapEgg();
		}
		assertTrue(device.poo().isAnimationRunning());
		assertEquals(0, device.poo().getCurrentTileIndex());
		// The tile is 1 after 150 ms more and 2 after 300 ms, and the animation has stopped by 500
		// ms. The AnimatedSprite stub ends on the last tile, so the return to tile 0 comes from
		// the game.
		device.frames(150);
		assertEquals(1, device.poo().getCurrentTileIndex());
		device.frames(150);
		assertEquals(2, device.poo().getCurrentTileIndex());
		device.frames(200);
		assertFalse(device.poo().isAnimationRunning());
		assertEquals(0, device.poo().getCurrentTileIndex());

		int before = farts();
		for (int i = 0; i < 1000; i++)
		{
			device.tapEgg();
		}
		int farts = farts() - before;
		// One tap in ten gives about 100 farts in 1000 taps. With a standard deviation near 9.5,
		// the band from 50 to 150 is about five deviations each way, so a failure by chance is
		// very unlikely.
		assertTrue(farts + " farts in 1000 taps", farts > 50 && farts < 150);
	}

	private int farts()
	{
		int farts = 0;
		for (Sound fart : new Sound[] { resources.fart0, resources.fart1, resources.fart2, resources.fart3, resources.fart4, resources.fart5, resources.fart6, resources.fart7 })
		{
			farts += fart.getPlayCount();
		}
		return farts;
	}

	@Test
	public void eachThresholdBringsTheNextEggInTheOldOnesPlace()
	{
		// A threshold is the score at which the next egg shows. For egg 1, the stored 49902
		// becomes 49901 after one tap with egg 0 still shown, then 49900 with egg 1, then 49899
		// with egg 1 still shown.
		int[] thresholds = { 49900, 49500, 45000, 40000, 35000, 30000, 25000, 15000, 5000 };
		for (int egg = 1; egg <= 9; egg++)
		{
			store(egg - 1, thresholds[egg - 1] + 2);
			Device device = new Device();
			device.tapEgg();
			assertEquals(egg - 1, device.egg());
			device.tapEgg();
			assertEquals(egg, device.egg());
			device.tapEgg();
			assertEquals(Integer.toString(thresholds[egg - 1] - 1), device.score());
			assertEquals(egg, device.egg());
		}
	}

	@Test
	public void atScoreZeroTheGameOverSceneShowsOnceWithItsMusic()
	{
		// With score 1 and egg 9 stored, a single tap reaches zero.
		store(9, 1);
		Device device = new Device();
		device.tapEgg();
		Scene gameOver = device.scene();
		assertTrue(gameOver instanceof GameOverScene);
		assertSame(gameOver, device.activity.currentScene);
		assertNotNull(device.sprite(resources.congratulations_region));
		assertTrue(resources.gameMusic.isPlaying());
		assertTrue(resources.gameMusic.isLooping());
		assertEquals(0.8f, resources.gameMusic.getVolume(), 0);
		// A second later the same scene is still shown, so reaching zero switches scenes only
		// once, and the poo is still animating.
		device.frames(1000);
		assertSame(gameOver, device.scene());
		assertTrue(device.poo().isAnimationRunning());
	}

	@Test
	public void resetOnAStoredGameOverStartsAFreshGame()
	{
		store(10, 0);
		Device device = new Device();
		assertTrue(device.scene() instanceof GameOverScene);
		// The stored egg 10 alone picks GameOverScene at start, and this one down on reset both
		// rewrites the preferences and replaces the scene.
		device.touch(240, 80, MotionEvent.ACTION_DOWN);
		assertEquals(0, preferences().getInt("egg", -1));
		assertEquals(50000, preferences().getInt("highscore", -1));
		assertFalse(resources.gameMusic.isPlaying());
		assertTrue(device.scene() instanceof MainGameScene);
		assertSame(device.scene(), device.activity.currentScene);
		assertEquals("50000", device.score());
		assertEquals(0, device.egg());
	}

	@Test
	public void theBackKeyInTheGameStoresTheEggAndScore()
	{
		// One tap takes 49901 to the 49900 threshold, so egg 1 is showing when back stores it.
		store(0, 49901);
		Device device = new Device();
		device.tapEgg();
		device.pressBack();
		assertEquals(1, preferences().getInt("egg", -1));
		assertEquals(49900, preferences().getInt("highscore", -1));
	}

	@Test
	public void theBackKeyOnTheGameOverScreenStoresEggTen()
	{
		// Back on the game-over scene stores 10, the value onCreateScene checks to start on that
		// scene again.
		store(9, 1);
		Device device = new Device();
		device.tapEgg();
		device.pressBack();
		assertEquals(10, preferences().getInt("egg", -1));
	}

	@Test
	public void aNewStartGoesOnFromTheStoredScoreAndEgg()
	{
		store(6, 30001);
		Device device = new Device();
		// 30001 is above egg 6's threshold of 30000, so egg 6 showing comes from the stored egg,
		// not from the score.
		assertEquals("30001", device.score());
		assertEquals(6, device.egg());
	}

	@Test
	public void theStarAsksForARatingThatOpensTheStorePage()
	{
		Device device = new Device();
		device.touch(435, 763, MotionEvent.ACTION_DOWN);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		device.frames(16);
		Intent store = shadowOf(device.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=game.mibejo.pootamago", store.getDataString());

		// The first started intent was already taken by getNextStartedActivity, so the null at the
		// end means No, thanks started nothing.
		device.touch(435, 763, MotionEvent.ACTION_DOWN);
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		device.frames(16);
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(device.activity).getNextStartedActivity());
	}

	@Test
	public void unloadGameTexturesUnloadsOnlyTheGameAtlas()
	{
		new Device();
		assertTrue(resources.gameTextureAtlas.isLoadedToHardware());
		resources.unloadGameTextures();
		assertFalse(resources.gameTextureAtlas.isLoadedToHardware());
		assertTrue(resources.buttonTextureAtlas.isLoadedToHardware());
	}
}
