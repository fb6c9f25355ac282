/*
 * Sends the user to this app's store page and supplies the text for a review prompt.
 * redirectToAppStore first tries a market: URI. If no activity can handle it, the same intent is
 * retried with an https store page, and if that fails too a short toast is shown. The
 * constructor's context must be an Activity, because it is cast to one to start activities.
 */
package in.veltafen.spice.game.sdk.implemation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import in.veltafen.feedbackHelper.FeedBackHelper;

public class AndroidFeedBackHelper implements FeedBackHelper {
	private Context context;

	public AndroidFeedBackHelper(Context context) {
		this.context = context;
	}

	@Override
	public void redirectToAppStore() {
		// Throws ClassCastException if the context given to the constructor is not an Activity.
		Activity currentActivity = (Activity) context;

		String packageName = context.getPackageName();
		System.out.println(packageName);
		String url = "market://details?id=" + packageName;

		Intent redirectToAppStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

		System.err.println(url);
		if (!startActivity(redirectToAppStoreIntent, currentActivity)) {
			url = "https://play.google.com/store/apps/details?id=" + packageName;
			System.err.println(url);
			redirectToAppStoreIntent.setData(Uri.parse(url));
			if (!startActivity(redirectToAppStoreIntent, currentActivity)) {
				Toast.makeText(context, "Connection Failed", Toast.LENGTH_SHORT).show();
			}
		}

	}

	// helper method for redirectToAppStore
	private boolean startActivity(Intent aIntent, Activity activity) {

		// Gives false only when no activity can handle the intent. Any other exception from
		// startActivity passes to the caller.
		boolean result = false;
		try {
			activity.startActivity(aIntent);
			result = true;
		} catch (ActivityNotFoundException e) {
		}
		return result;

	}

	
	private String popUpText="Enjoying the game?\n\nLeave us a nice review!";

	@Override
	public String getPopupText() {
		return popUpText;
	}

}
