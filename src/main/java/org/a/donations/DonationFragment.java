/*
 * Sells Google Play in-app donation products through IabHelper and reports the outcome in dialogs.
 * A host creates it with newInstance, and onCreate copies that Bundle back into the fields.
 * onActivityCreated then acts only when Google billing is enabled: it inflates a stub, adds one
 * button per product and starts the helper. The helper's setup callback queries inventory, fills a
 * price example and enables the buttons. A click disables the button panel and launches a
 * purchase; the result returns through onActivityResult to the helper, which calls
 * purchaseListener, and a successful purchase is consumed through consumeListener.
 */
package org.a.donations;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import java.util.Arrays;

import cymetix.gotdns.org.supportme.WebsiteLauncher;
import org.donationslib.donations.billing.util.IabHelper;
import org.donationslib.donations.billing.util.IabResult;
import org.donationslib.donations.billing.util.Inventory;
import org.donationslib.donations.billing.util.Purchase;
import org.donationslib.donations.billing.util.SkuDetails;

public class DonationFragment extends Fragment {
	
    // debug flag: enables logging and shows the test products
    protected boolean debug = false;

    /**
     * Public key handed to IabHelper for checking purchase signatures; onCreate replaces it with
     * the value from the arguments.
     */
    protected String googlePubkey = "";
    /**
     * Product IDs, parallel to googleCatalogValues: index i of both makes one button. The whole
     * array is also the sku list the inventory query asks details for.
     */
    protected String[] googleCatalog = new String[]{};
    /**
     * Button labels; needs at least as many entries as googleCatalog, because onActivityCreated
     * reads googleCatalogValues[i] for every catalog index.
     */
    protected String[] googleCatalogValues = new String[]{};
    /**
     * When false, onActivityCreated builds nothing and iabHelper stays null, so onActivityResult
     * and the billing callbacks return early.
     */
    protected boolean googleEnabled = false;

    // The helper object
    private IabHelper iabHelper;
    /**
     * Holds the product buttons; SkuClickListener disables its children, and onActivityResult and
     * the inventory callback enable them again.
     */
    private ViewGroup skuButtonPanel;

    /**
     * The framework re-creates fragments with the no-argument constructor and restores only their
     * arguments, so settings travel in this Bundle; its keys must match those read in onCreate.
     */
    public static DonationFragment newInstance(boolean debug, boolean googleEnabled, String googlePubkey, String[] googleCatalog, String[] googleCatalogValues) {
    	DonationFragment fragment = new DonationFragment();
    	Bundle args = new Bundle();
    	args.putBoolean("debug", debug);
    	args.putBoolean("googleEnabled", googleEnabled);
    	args.putString("googlePubkey", googlePubkey);
    	args.putStringArray("googleCatalog", googleCatalog);
    	args.putStringArray("googleCatalogValues", googleCatalogValues);
    	fragment.setArguments(args);
		return fragment;
    }
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		return inflater.inflate(Resources.LayoutRes.donations__fragment, container, false);
	}
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (debug) {
        	Log.d("DonationsLib", "onActivityResult(" + requestCode +"," + resultCode + "," + data);
        }

        // With billing disabled the method stops here, without calling super or re-enabling the
        // panel.
        if (iabHelper == null) return;

        // Pass on the activity result to the helper for handling
        if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
        	// not handled, so handle it ourselves (here's where you'd
        	// perform any handling of activity results not related to in-app
        	// billing...
            super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            if (debug) {
            	Log.d("DonationsLib", "onActivityResult handled by IABUtil.");
            }
        }
        // Runs whether or not the helper took the result, undoing the disable that
        // SkuClickListener did before the purchase flow.
        WebsiteLauncher.setChildrenEnabled(skuButtonPanel, true);
    }

    /**
     * icon and title are resource IDs while text is a literal string; back or the single neutral
     * button closes the dialog.
     */
    void showDialog(final int icon, final int title, final String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(icon);
        builder.setTitle(title);
        builder.setMessage(text);
        builder.setCancelable(true);
        builder.setNeutralButton(Resources.StringRes.donations__button_close, new DialogInterface.OnClickListener() {
        	
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Binds one product ID to its button; the panel is disabled before launching and re-enabled in
     * onActivityResult.
     */
    private class SkuClickListener implements View.OnClickListener {
    	private String sku;
    	public SkuClickListener(String sku) {
    		this.sku = sku;
    	}
		public void onClick(View v) {
		    WebsiteLauncher.setChildrenEnabled(skuButtonPanel, false);
		    purchaseSku(sku);
		}
	}

    /**
     * Needs iabHelper, which exists only after onActivityCreated ran with Google billing enabled.
     * Request code 0 is the code the purchase result carries into onActivityResult, and no extra
     * payload string is sent.
     */
    public void purchaseSku(String sku) {
        if (debug) {
            Log.d("DonationsLib", "selected sku: " + sku);
        }
        iabHelper.launchPurchaseFlow(getActivity(), sku, "inapp", 0, purchaseListener, null);
    }

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (debug) {
            	Log.d("DonationsLib", "Purchase finished: " + result + ", purchase: " + purchase);
            }

            if (iabHelper == null) return;

            // Only success is handled; a failed or canceled purchase shows no dialog.
            if (result.isSuccess()) {
            	// consume the purchase:
            	if (debug) {
            		Log.d("DonationsLib", "Purchase successful.");
            	}
            	// Consuming lets the same product be bought again; it runs asynchronously, so the
            	// thanks dialog below appears without waiting for it.
            	iabHelper.consumeAsync(purchase, consumeListener);

                showDialog(android.R.drawable.ic_dialog_info, Resources.StringRes.donations__thanks_dialog_title, getString(Resources.StringRes.donations__thanks_dialog));
            }
        }
    };

    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener consumeListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            if (debug) {
            	Log.d("DonationsLib", "Consumption finished. Purchase: " + purchase + ", result: " + result);
            }

            if (iabHelper == null) return;
            // Both outcomes end the same way: the result is only logged and no state changes.
            if (result.isSuccess()) {
                if (debug) {
                	Log.d("DonationsLib", "Consumption successful. Provisioning.");
                }
            }
            if (debug) {
            	Log.d("DonationsLib", "End consumption flow.");
            }
        }
    };

    /**
     * Reserved Google Play test product IDs with fixed responses; in debug mode they replace the
     * catalog buttons, while the inventory query still uses googleCatalog.
     */
    private static final String[] testProductIds = { "android.test.purchased", "android.test.canceled", "android.test.refunded", "android.test.item_unavailable" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is non-null only if the fragment was given arguments, as newInstance
		// does; these keys are the ones it writes.
		this.debug = getArguments().getBoolean("debug");
		this.googleEnabled = getArguments().getBoolean("googleEnabled");
		this.googlePubkey = getArguments().getString("googlePubkey");
		// Both catalog arrays must be non-null when Google billing is enabled, since
		// onActivityCreated and the inventory query read them unchecked.
		this.googleCatalog = getArguments().getStringArray("googleCatalog");
		this.googleCatalogValues = getArguments().getStringArray("googleCatalogValues");
	}
    
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		String base64EncodedPublicKey = googlePubkey;

        if (this.googleEnabled) {
        	// Searching the activity works because onActivityCreated runs after onCreateView has
        	// put this fragment's layout in place. inflate() replaces the stub, so a later lookup
        	// of this ID returns null.
        	ViewStub stub = ((ViewStub)getActivity().findViewById(Resources.IdRes.donations__google_stub));
        	stub.inflate();
        	
        	skuButtonPanel = (ViewGroup) getActivity().findViewById(Resources.IdRes.buttonPanel);
        	if (debug) {
        		for (int i = 0; i < testProductIds.length; i++) {
        			Button button = new AppCompatButton(getActivity());
            		button.setText(testProductIds[i]);
            		button.setOnClickListener(new SkuClickListener(testProductIds[i]));
            		skuButtonPanel.addView(button);
        		}
        	} else {
        		for (int i = 0; i < this.googleCatalog.length; i++) {
        			Button button = new AppCompatButton(getActivity());
            		button.setText(this.googleCatalogValues[i]);
            		button.setOnClickListener(new SkuClickListener(this.googleCatalog[i]));
            		// Catalog buttons start disabled and wait for the inventory callback; the
            		// debug buttons above start enabled.
            		button.setEnabled(false);
            		skuButtonPanel.addView(button);
            	}
        	}

            // Create the helper, passing it our context and the public key
            if (debug) {
            	Log.d("DonationsLib", "Creating IAB helper.");
            }
            // iabHelper is assigned only here, so every other use of it depends on this branch
            // having run.
            iabHelper = new IabHelper(getActivity(), base64EncodedPublicKey);

            // enable debug logging if requested
            iabHelper.enableDebugLogging(debug);

            // Start setup; the listener is called once setup completes.
            if (debug) {
            	Log.d("DonationsLib", "Starting setup.");
            }

            // Looked up before setup so the nested callbacks can capture it as a final local.
            final TextView priceSample = (TextView) getActivity().findViewById(Resources.IdRes.priceSampleText);

            iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {
                    if (debug) {
                    	Log.d("DonationsLib", "Setup finished.");
                    }

                    // After a failed setup no inventory query runs, so the catalog buttons stay
                    // disabled.
                    if (!result.isSuccess()) {
                        // Oh noes, there was a problem.
                    	showDialog(
                        		android.R.drawable.ic_dialog_alert,
                        		Resources.StringRes.donations__google_android_market_not_supported_title,
                        		getString(Resources.StringRes.donations__google_android_market_not_supported)
                        	);
                        return;
                    }

                    // Quit if there is no helper anymore.
                    if (iabHelper == null) {
                    	return;
                    }

                    // IAB is set up. Now query the inventory with the details of the catalog skus.
                    iabHelper.queryInventoryAsync(true, Arrays.asList(googleCatalog), new IabHelper.QueryInventoryFinishedListener() {
						public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
							if (result.isSuccess()) {
								for (String sku : googleCatalog) {
									Log.d("DonationsLib", "sku " + sku + ": " + inventory.getSkuDetails(sku));
								}
								// getSkuDetails returns null when the query brought back no
								// details for don100, which leads to the fallback text.
								SkuDetails euro = inventory.getSkuDetails("don100");
								if (euro != null) {
									priceSample.setText("Example: 1 EUR donation = " + euro.getPrice() + " (tax incl.) = 0.7 € (netto)");
								} else {
									 // don100 IAP not found!
									Log.e("DonationsLib", "don100 IAP not found!");
									priceSample.setText("Unable to show example, 1 eur donation IAP not found");
								}
							} else {
								priceSample.setText("Example unavailable (unable to fetch inventory)");
							}
							// Runs for both query outcomes, so a failed inventory query still
							// leaves the buttons usable.
							WebsiteLauncher.setChildrenEnabled(skuButtonPanel, true);
						}
                    });
                }
            });
        }
	}
}
