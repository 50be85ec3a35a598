/*
 * Tests WebActivity, which shows the url extra in a WebView, through Robolectric's web view
 * shadow: back navigation, store link handling and remote-control keys. History is pushed by hand,
 * since the shadow loads no pages.
 */
package cymetix.gotdns.org.supportme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cymetix.gotdns.org.adboverethernet.R;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private static final String START = "http://website.example/weblog/";
    private final Application app = RuntimeEnvironment.getApplication();

    private WebActivity open() {
        Intent intent = new Intent(app, WebActivity.class).putExtra("url", START);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private static boolean press(WebActivity activity, int action, int keyCode) {
        return activity.dispatchKeyEvent(new KeyEvent(action, keyCode));
    }

    @Test
    public void loadsTheUrlAndBackGoesBackInThePageThenLeaves() {
        WebActivity activity = open();
        WebView webView = activity.findViewById(R.id.webView);
        // getLastLoadedUrl records what loadUrl was given, proving the extra reached the view.
        assertEquals(START, shadowOf(webView).getLastLoadedUrl());

        // The pages that the web view visits, as a user follows a link.
        shadowOf(webView).pushEntryToHistory(START);
        shadowOf(webView).pushEntryToHistory("http://website.example/weblog/post");
        // With two history entries, back goes to the first page and is consumed, so the activity
        // stays open.
        assertTrue(press(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(START, webView.getOriginalUrl());
        assertFalse(activity.isFinishing());

        // No earlier page is left now, so back reaches the activity, which finishes.
        press(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storeLinksOpenTheStoreAppElseLoadInPlace() {
        WebActivity activity = open();
        WebView webView = activity.findViewById(R.id.webView);
        String storeLink = "https://play.google.com/store/apps/details?id=org.example.app";

        // Returning true means the view does not load the link itself; the store app is opened
        // with the market equivalent instead.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, storeLink));
        assertEquals("market://details?id=org.example.app", shadowOf(app).getNextStartedActivity().getDataString());
        // Ordinary links return false and load inside the view.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, START));

        // Once no app resolves market links, the store link loads in place too.
        shadowOf(app).checkActivities(true);
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, storeLink));
    }

    @Test
    public void dpadUpAndDownScrollAndLeftOrRightTogglesPassThrough() {
        WebActivity activity = open();
        WebView webView = activity.findViewById(R.id.webView);

        assertTrue(press(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        // One down press scrolls 60 pixels and one up press undoes it.
        assertEquals(60, webView.getScrollY());
        assertTrue(press(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(0, webView.getScrollY());

        // Without pass-through, key-up events are swallowed; with it, they reach the activity.
        assertTrue(press(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // Right turns pass-through on, so the next key-up is left to the activity's default
        // handling, which returns false here.
        press(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertFalse(press(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // Left turns it off again, and the key-up is swallowed once more.
        press(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(press(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
    }
}
