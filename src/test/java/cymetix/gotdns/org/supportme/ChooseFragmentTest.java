/*
 * Exercises the support screen reached from MainActivity's about button: its choice buttons, the
 * links they open, and the interstitial ad flow. Link tests read the intents the application
 * recorded instead of starting real apps; once checkActivities is on, an intent that no installed
 * activity takes is refused, which sends the code down its fallback paths. Ad results arrive later
 * on the main looper, so those tests poll with waitFor and then check the feedback text and which
 * buttons are shown.
 */
package cymetix.gotdns.org.supportme;

import static cymetix.gotdns.org.adboverethernet.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.UiModeManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cymetix.gotdns.org.adboverethernet.MainActivity;
import cymetix.gotdns.org.adboverethernet.R;

@RunWith(RobolectricTestRunner.class)
public class ChooseFragmentTest {
    /**
     * Robolectric builds a fresh application for each test, so intents recorded by one test never
     * reach another.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The support screen as the about button on the main screen opens it. */
    static AdOrDonateActivity openSupportScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.aboutButton).performClick();
        // The activity is built with the exact intent the about button started, so its extras
        // reach AdOrDonateActivity as they would in the app.
        return Robolectric.buildActivity(AdOrDonateActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private Intent nextView() {
        // Takes and removes the oldest recorded start, so successive calls match successive clicks
        // in order; it fails if that click opened no ACTION_VIEW.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent;
    }

    private static String feedback(AdOrDonateActivity activity) {
        return ((TextView) activity.findViewById(R.id.feedBackText)).getText().toString();
    }

    private static boolean shown(AdOrDonateActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A browser that takes http and https links. */
    private void installBrowser() {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // The DEFAULT category is needed because startActivity resolves implicit intents only
        // against filters that include it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    @Test
    public void supportScreenShowsTheChoicesAndOpensTheLinks() {
        AdOrDonateActivity activity = openSupportScreen();
        for (int id : new int[] {R.id.showAdButton, R.id.donateButton, R.id.rateButton, R.id.websiteButton, R.id.bugtrackerButton, R.id.learnMore}) {
            assertTrue(shown(activity, id));
        }
        assertFalse(shown(activity, R.id.feedbackPanel));

        activity.findViewById(R.id.websiteButton).performClick();
        assertEquals("http://website.example/weblog/", nextView().getDataString());
        activity.findViewById(R.id.bugtrackerButton).performClick();
        assertEquals("https://bitbucket.org/example-user/adboverethernet/issues?status=new&status=open", nextView().getDataString());
        activity.findViewById(R.id.learnMore).performClick();
        assertEquals("https://en.wikipedia.org/wiki/Pay-per-click", nextView().getDataString());
        activity.findViewById(R.id.rateButton).performClick();
        // Without checkActivities every start is recorded whether or not anything could open it,
        // so the market link is kept as is.
        assertEquals("market://details?id=cymetix.gotdns.org.adboverethernet", nextView().getDataString());
    }

    @Test
    public void withoutBrowserLinksOpenInWebActivityAndWithoutStoreRateOpensTheStorePage() {
        AdOrDonateActivity activity = openSupportScreen();
        // From here on, only an activity that resolves takes an intent.
        shadowOf(app).checkActivities(true);

        // No browser is installed yet, so the website link falls back to WebActivity with the
        // address in the url extra.
        activity.findViewById(R.id.websiteButton).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://website.example/weblog/", web.getStringExtra("url"));

        // A browser now exists but still no app for market links, so rating falls back to the
        // store's web page.
        installBrowser();
        activity.findViewById(R.id.rateButton).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=cymetix.gotdns.org.adboverethernet", nextView().getDataString());
    }

    @Test
    public void helpOpensTheHelpPageInTheBrowserOrOnATvInWebActivity() {
        // Here checkActivities is off, so the help link is recorded as a plain view intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.helpButton).performClick();
        assertEquals("http://help-site.example/weblog/adb-over-ethernet-help/", nextView().getDataString());

        // Switching the UI mode to television makes help open in WebActivity instead, even though
        // no check on resolving activities is made.
        shadowOf(app.getSystemService(UiModeManager.class)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        main.findViewById(R.id.helpButton).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://help-site.example/weblog/adb-over-ethernet-help/", web.getStringExtra("url"));
    }

    @Test
    public void showAdLoadsAndOpensTheAd() throws Exception {
        AdOrDonateActivity activity = openSupportScreen();

        activity.findViewById(R.id.showAdButton).performClick();
        // Right after the click, before the ad answers, the panel is shown, donate is hidden and
        // the ad button is disabled.
        assertTrue(shown(activity, R.id.feedbackPanel));
        assertFalse(shown(activity, R.id.donateButton));
        assertFalse(activity.findViewById(R.id.showAdButton).isEnabled());
        // The question appears only after the ad answers on the main looper, hence the polling.
        waitFor(() -> feedback(activity).equals("Are you sure?"));

        assertTrue(shown(activity, R.id.retryButton));
        assertTrue(shown(activity, R.id.cancelButton));
        activity.findViewById(R.id.cancelButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAdClickLessThanADayAgoHoldsTheNextAdBack() throws Exception {
        long hour = 60 * 60 * 1000;
        // A click one hour ago lies inside the 24-hour window, so the ad is held back and retry is
        // not offered.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("pref_adLastShown", System.currentTimeMillis() - hour).commit();
        AdOrDonateActivity activity = openSupportScreen();
        activity.findViewById(R.id.showAdButton).performClick();
        waitFor(() -> feedback(activity).contains("already clicked on an ad in the last 24 hours"));
        assertFalse(shown(activity, R.id.retryButton));

        // Twenty-five hours ago lies outside the window, so a newly opened screen loads the ad
        // again.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("pref_adLastShown", System.currentTimeMillis() - 25 * hour).commit();
        AdOrDonateActivity later = openSupportScreen();
        later.findViewById(R.id.showAdButton).performClick();
        waitFor(() -> feedback(later).equals("Are you sure?"));
    }

    @Test
    public void withoutAdUnitTheFailureShowsAndRetryTriesAgain() throws Exception {
        // Built directly with only a bugtracker extra, unlike the about button's intent, so no ad
        // unit reaches the activity and loading fails.
        Intent intent = new Intent(app, AdOrDonateActivity.class).putExtra("bugtrackerURL", "https://bugs.example/");
        AdOrDonateActivity activity = Robolectric.buildActivity(AdOrDonateActivity.class, intent).setup().get();

        activity.findViewById(R.id.showAdButton).performClick();
        waitFor(() -> feedback(activity).equals("Ad loading failed.. are you online?"));
        assertTrue(shown(activity, R.id.retryButton));

        activity.findViewById(R.id.retryButton).performClick();
        // Retry shows Retrying.. and hides itself at once, before the reload answers.
        assertEquals("Retrying..", feedback(activity));
        assertFalse(shown(activity, R.id.retryButton));
        waitFor(() -> feedback(activity).equals("Ad loading failed.. are you online?"));
        assertTrue(shown(activity, R.id.retryButton));
    }
}
