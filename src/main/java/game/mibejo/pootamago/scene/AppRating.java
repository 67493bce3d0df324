/*
 * Builds a two-button dialog on the given activity and shows it. Only the positive button acts: it
 * starts an ACTION_VIEW intent for a market: link.
 */
package game.mibejo.pootamago.scene;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Asks the player to rate the game, and opens this package's store page when they agree.
 */
public class AppRating
{
	public static void showRateDialog(final Activity activity)
	{
		new AlertDialog.Builder(activity)
			.setTitle("Rate this game")
			.setMessage("If you enjoy the game, please take a moment to rate it.")
			.setPositiveButton("Rate", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					// The id comes from getPackageName at run time. If no app handles market:
					// links, startActivity throws ActivityNotFoundException.
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
				}
			})
			// A button without a listener just closes the dialog.
			.setNegativeButton("No, thanks", null)
			.show();
	}
}
