/*
 * Opens URLs outside the calling screen. On devices not in television mode it first tries any
 * activity that handles ACTION_VIEW for the URL. It falls back to the in-app WebActivity when none
 * is found or when the device is a television. It also opens store pages through the market
 * scheme.
 */
package cymetix.gotdns.org.supportme;

import android.app.UiModeManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;

public class WebsiteLauncher {

	private static final String logTag = "b";

	public static void launchWebsite(Context context, String url) {
		launchWebsite(context, url, false);
	}

	public static void launchWebsite(final Context context, final String url, boolean newTask) {

		Log.d(logTag, "launchWebsite: " + url);

		// Television mode skips the system browser entirely, so those devices always get
		// WebActivity.
		if (((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType() != Configuration.UI_MODE_TYPE_TELEVISION) {
			try {
				launchWebsiteUsingSystemBrowser(context, url, newTask);
				return;
			} catch (ActivityNotFoundException e) {
				Log.d(logTag, "system browser not found, launch own webbrowser activity");
			}
		}
		openInWebActivity(context, url, newTask);
	}

	/**
	 * Only direct children are changed; views nested inside a child keep their state.
	 */
	public static void setChildrenEnabled(ViewGroup panel, boolean enabled) {
		for (int i = 0; i < panel.getChildCount(); i++) {
			panel.getChildAt(i).setEnabled(enabled);
		}
	}

	public static void openInWebActivity(Context context, String url, boolean newTask) {
		Intent i = new Intent(context, WebActivity.class);
		i.putExtra("url", url);
		if (newTask) {
			// FLAG_ACTIVITY_NEW_TASK is needed when the context is not an activity, such as an
			// application context.
			i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		context.startActivity(i);
	}

	public static boolean openInAppStore(Context context, String marketPackageName) {
		Uri uri = Uri.parse("market://details?id=" + marketPackageName);
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// These flags include NEW_TASK, which lets WebActivity call this with its application
		// context.
		myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

		try {
			context.startActivity(myAppLinkToMarket);
			return true;
		} catch (ActivityNotFoundException e) {
			Log.w(logTag, "app store not found");
			// TODO: show user failure?
		}
		// False tells the caller the store could not be opened, so WebActivity lets the WebView
		// load the page itself.
		return false;
	}

	public static void launchWebsiteUsingSystemBrowser(Context context, String url, boolean newTask) {

		Log.d(logTag, "launchWebsiteUsingSystemBrowser: " + url);

		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		if (newTask) {
			i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(i);
	}

}
