// Stand-in for Google Play billing, which is not here and is not rebuilt: only the members that
// DonationFragment calls. It answers unpaid: the store lists no product and nothing is owned, and a
// purchase succeeds only when the store's purchase screen answers RESULT_OK, which no screen here
// does; only a test's own call delivers one.
package org.donationslib.donations.billing.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.List;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;

    /** The store app's purchase screen, started for a result with the sku as an extra. */
    private static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
    private static final String EXTRA_SKU = "sku";

    private boolean debugLog;
    private int purchaseRequestCode;
    private String purchaseItemType;
    private String purchaseSku;
    private OnIabPurchaseFinishedListener purchaseListener;

    /**
     * Ignores the context and key; the real helper keeps the key to check purchase signatures.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
        debugLog = enable;
    }

    /**
     * Reports success at once on the calling thread; the real helper binds to the billing service
     * first.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), new Inventory());
    }

    /**
     * Starts the purchase screen by an intent action; the real helper gets a buy intent from the
     * billing service.
     */
    public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        Intent intent = new Intent(ACTION_PURCHASE).setPackage("com.android.vending").putExtra(EXTRA_SKU, sku);
        try {
            act.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "No store to buy " + sku + " from."), null);
            return;
        }
        if (debugLog) {
            Log.d("IabHelper", "purchase screen started for " + sku);
        }
        purchaseRequestCode = requestCode;
        purchaseItemType = itemType;
        purchaseSku = sku;
        purchaseListener = listener;
    }

    /**
     * Takes the result of the purchase screen that launchPurchaseFlow started, and only that one:
     * RESULT_OK is a purchase of its sku, anything else a failure.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (purchaseListener == null || requestCode != purchaseRequestCode) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        // Ignores data; the real helper reads the response code and signed purchase from it.
        if (resultCode == Activity.RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(purchaseItemType, purchaseSku));
        } else {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Purchase of " + purchaseSku + " not completed."), null);
        }
        return true;
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }
}
