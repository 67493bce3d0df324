/*
 * Building a Device runs GameActivity's whole start. Touches are given in the game's 480x800
 * camera points, turned into view pixels and dispatched to the activity. Frames pass only as the
 * paused main looper's clock is moved. The read helpers search only the shown scene's direct
 * children and take the first match. The static helpers write the activity's own preferences, and
 * they must run before a Device is built to affect its first scene.
 */
package game.mibejo.pootamago;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import game.mibejo.pootamago.manager.ResourcesManager;

import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays a device's part for the tests and the example: it starts GameActivity, touches its view, lets frames
 * pass and reads what the shown scene holds.
 */
public class Device
{
	public final GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

	/** What GameActivity.getPreferences reads and writes. */
	public static SharedPreferences preferences()
	{
		// getPreferences names its file after the activity's local class name, which for
		// game.mibejo.pootamago.GameActivity is GameActivity.
		return RuntimeEnvironment.getApplication().getSharedPreferences("GameActivity", Context.MODE_PRIVATE);
	}

	public static void store(int egg, int highscore)
	{
		// commit writes synchronously, so a Device built next reads these values in onCreateScene.
		preferences().edit().putInt("egg", egg).putInt("highscore", highscore).commit();
	}

	public void frames(long millis)
	{
		// Robolectric's paused main looper runs nothing until its clock moves; idleFor moves the
		// clock and runs every task that falls due in that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Touches the view where it shows the camera's point (x, y), then lets a frame pass. */
	public void touch(float x, float y, int action)
	{
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// The camera's y grows upward and the view's y grows downward, hence 800 - y. On a
		// 960x1600 view the egg point (240, 390) becomes pixel (480, 820), which Engine.onTouch
		// maps back to (240, 390).
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * view.getWidth() / 480, (800 - y) * view.getHeight() / 800, 0));
		frames(16);
	}

	public void tapEgg()
	{
		touch(240, 390, MotionEvent.ACTION_DOWN);
		touch(240, 390, MotionEvent.ACTION_UP);
	}

	/** The scene ends the app with System.exit, which is turned into a SecurityException here. */
	public void pressBack()
	{
		SecurityManager before = System.getSecurityManager();
		// Every permission is allowed, so the game and this call run as before. Only an exit is
		// refused, which unwinds System.exit out of onBackKeyPressed as a SecurityException caught
		// below.
		System.setSecurityManager(new SecurityManager()
		{
			@Override
			public void checkPermission(Permission permission)
			{
			}

			@Override
			public void checkExit(int status)
			{
				throw new SecurityException("exit " + status);
			}
		});
		try
		{
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			throw new AssertionError("the app did not exit");
		}
		catch (SecurityException exited)
		{
		}
		finally
		{
			System.setSecurityManager(before);
		}
	}

	public Scene scene()
	{
		return activity.getEngine().getScene();
	}

	public Entity child(Predicate<Entity> which)
	{
		for (int i = 0; i < scene().getChildCount(); i++)
		{
			if (which.test(scene().getChildByIndex(i)))
			{
				return scene().getChildByIndex(i);
			}
		}
		return null;
	}

	public Entity sprite(ITextureRegion region)
	{
		return child(c -> c instanceof Sprite && ((Sprite) c).getTextureRegion() == region);
	}

	public String score()
	{
		return ((Text) child(c -> c instanceof Text)).getText().toString();
	}

	public AnimatedSprite poo()
	{
		return (AnimatedSprite) child(c -> c instanceof AnimatedSprite);
	}

	/** The index of the egg shown, or -1. */
	public int egg()
	{
		ResourcesManager r = ResourcesManager.getInstance();
		List<ITextureRegion> eggs = Arrays.asList(r.egg0_region, r.egg1_region, r.egg2_region, r.egg3_region, r.egg4_region, r.egg5_region, r.egg6_region, r.egg7_region, r.egg8_region, r.egg9_region);
		// Eggs that are attached but hidden are skipped; a visible sprite showing egg3_region
		// gives 3.
		Entity egg = child(c -> c.isVisible() && c instanceof Sprite && eggs.contains(((Sprite) c).getTextureRegion()));
		return egg == null ? -1 : eggs.indexOf(((Sprite) egg).getTextureRegion());
	}
}
