/*
 * Shows a page in a WebView that is driven by key events. Back walks the page history until the
 * start URL is reached and then leaves. Up and down scroll, and left or right toggles whether key
 * events also reach the default handling. Store page links followed inside the view are handed to
 * the app store through WebsiteLauncher.
 */
package cymetix.gotdns.org.supportme;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.a.donations.Resources;

public class WebActivity extends Activity {

	private WebView webView;
	private String startUrl;
	private boolean passThrough = false;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only key-down events are acted on; other actions, such as key-up, are swallowed unless
		// passThrough is on.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_DPAD_LEFT:
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					passThrough = !passThrough;
					Log.d("keycode", "passthru = " + passThrough);
					break;
				case KeyEvent.KEYCODE_BACK:
					String orig = webView.getOriginalUrl();
					Log.d("WebActivity", "orig url = " + orig);
					// getOriginalUrl is null before the first page has loaded, so a back press
					// then leaves the activity.
					if (orig == null) {
						Log.d("WebActivity", "receiving back button event before webview has been fully initialized -> go to previous activity");
						onBackPressed();
					} else if (orig.equals(startUrl)) {
						Log.d("WebActivity", "back where we started, go to previous activity");
						onBackPressed();
					} else {
						Log.d("WebActivity", "go back in browser");
						webView.goBack();
					}
					return true;
				case KeyEvent.KEYCODE_DPAD_UP:
					// Scrolls by a fixed 60 pixels per key press; with passThrough off the event
					// goes no further.
					webView.scrollBy(0, -60);
					if (passThrough) {
						return super.dispatchKeyEvent(event);
					}
					return true;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					webView.scrollBy(0, 60);
					if (passThrough) {
						return super.dispatchKeyEvent(event);
					}
					return true;
				default:
					return super.dispatchKeyEvent(event);
			}
		}
		if (passThrough) {
			return super.dispatchKeyEvent(event);
		} else {
			return true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(Resources.LayoutRes.activity_web);

		webView = (WebView) findViewById(Resources.IdRes.webView);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// important: intercept market urls here!

				if (url.startsWith("https://play.google.com/store/apps/details?id=")) {
					Log.d("WebActivity", "intercepting market url, open in app store");
					// Example: the prefix followed by "com.example.app" yields "com.example.app";
					// returning true marks the URL as handled, while false lets the WebView load
					// the page itself.
					String packageName = url.substring("https://play.google.com/store/apps/details?id=".length());
					return WebsiteLauncher.openInAppStore(getApplicationContext(), packageName);
				} else {
					return super.shouldOverrideUrlLoading(view, url);
				}

			}
		});
		if (getIntent().getExtras() != null) {
			startUrl = getIntent().getStringExtra("url");
			webView.loadUrl(startUrl);
		}

	}

}
