/*
 * Runs under Robolectric like a test but asserts nothing; it prints the scene's class, then the
 * score and egg only while the main game shows, then the poo's tile and whether the music plays.
 */
package game.mibejo.pootamago;

import game.mibejo.pootamago.manager.ResourcesManager;
import game.mibejo.pootamago.scene.MainGameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the game as a device would, taps the egg -Dtaps times (3 if not given)
 * and prints what the screen holds. Its name keeps it out of the test command.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayExample
{
	@Test
	public void play()
	{
		Device device = new Device();
		// Integer.getInteger reads the taps system property; with no stored game, three taps print
		// score 49997 and egg 0.
		for (int i = Integer.getInteger("taps", 3); i > 0; i--)
		{
			device.tapEgg();
		}
		System.out.println("scene: " + device.scene().getClass().getSimpleName());
		if (device.scene() instanceof MainGameScene)
		{
			System.out.println("score: " + device.score());
			System.out.println("egg shown: " + device.egg());
		}
		System.out.println("poo tile: " + device.poo().getCurrentTileIndex());
		System.out.println("music playing: " + ResourcesManager.getInstance().gameMusic.isPlaying());
	}
}
