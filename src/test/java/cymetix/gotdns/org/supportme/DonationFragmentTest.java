/*
 * Checks the donate panel against a billing helper whose store lists no products: one button per
 * catalog label, all enabled once the inventory answers, and the fallback price text. Purchases
 * are simulated by taking the purchase screen intent the helper started and handing back a result
 * code, so only RESULT_OK may raise the thanks dialog.
 */
package cymetix.gotdns.org.supportme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import cymetix.gotdns.org.adboverethernet.R;

@RunWith(RobolectricTestRunner.class)
public class DonationFragmentTest {

    /**
     * Idles the main looper so work posted by the donate click has run before the panel is looked
     * up.
     */
    private static ViewGroup openDonations(AdOrDonateActivity activity) {
        activity.findViewById(R.id.donateButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.buttonPanel);
    }

    /**
     * Every child must match, so the panel is either wholly locked or wholly open.
     */
    private static void assertAllEnabled(ViewGroup panel, boolean enabled) {
        for (int i = 0; i < panel.getChildCount(); i++) {
            assertEquals(enabled, panel.getChildAt(i).isEnabled());
        }
    }

    /** Clicks the first sku and answers the store's purchase screen as the store would. */
    private static void buy(AdOrDonateActivity activity, ViewGroup panel, int resultCode) {
        // The first button buys the first catalog sku; all buttons stay locked while the purchase
        // screen is open.
        panel.getChildAt(0).performClick();
        assertAllEnabled(panel, false);
        ShadowActivity.IntentForResult purchase = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("don050", purchase.intent.getStringExtra("sku"));
        // receiveResult calls the activity's onActivityResult with the purchase's own request
        // code, as the store would.
        shadowOf(activity).receiveResult(purchase.intent, resultCode, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertAllEnabled(panel, true);
    }

    @Test
    public void donateShowsOneButtonPerSkuOnceTheInventoryAnswered() {
        AdOrDonateActivity activity = ChooseFragmentTest.openSupportScreen();
        ViewGroup panel = openDonations(activity);

        String[] labels = activity.getResources().getStringArray(R.array.donation_google_catalog_values);
        assertEquals(4, panel.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((Button) panel.getChildAt(i)).getText().toString());
        }
        assertAllEnabled(panel, true);
        // The price sample needs the one-euro product, which the empty inventory never has.
        assertEquals("Unable to show example, 1 eur donation IAP not found",
                ((TextView) activity.findViewById(R.id.priceSampleText)).getText().toString());
    }

    @Test
    public void aCompletedPurchaseIsThankedAndACancelledOneIsNot() {
        AdOrDonateActivity activity = ChooseFragmentTest.openSupportScreen();
        ViewGroup panel = openDonations(activity);

        buy(activity, panel, Activity.RESULT_CANCELED);
        // A cancelled purchase must show no dialog at all; this relies on no dialog having been
        // shown earlier in the test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        buy(activity, panel, Activity.RESULT_OK);
        AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(thanks.isShowing());
        assertEquals(activity.getString(R.string.donations__thanks_dialog_title), shadowOf(thanks).getTitle().toString());
        assertEquals(activity.getString(R.string.donations__thanks_dialog), shadowOf(thanks).getMessage().toString());
        assertEquals(activity.getString(R.string.donations__button_close), thanks.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
    }
}
