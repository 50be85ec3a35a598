/*
 * Hosts the support screen: on first creation it places a ChooseFragment, built from the
 * "bugtrackerURL" and "adUnit" intent extras, into the holder view. When that fragment calls
 * onDonate, a DonationFragment is stacked over it under a fixed tag. Activity results that arrive
 * here are forwarded to that tagged donation fragment, so the tag used in onDonate and in
 * onActivityResult must stay the same.
 */
package cymetix.gotdns.org.supportme;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import cymetix.gotdns.org.supportme.ads.DonationHelper;
import cymetix.gotdns.org.supportme.ads.TextSource;
import org.a.donations.DonationFragment;
import org.a.donations.Resources;

public class AdOrDonateActivity extends AppCompatActivity implements ChooseFragment.DonateListener {

	private static final String[] donationSkus = new String[] {"don050", "don070", "don085", "don100" };

	private View fragmentHolder;

	@Override
	public void onDonate() {
		// load donations fragment..
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		DonationFragment donations = DonationFragment.newInstance(false, true, DonationHelper.fromTables(((TextSource) getApplication()).getTables()), donationSkus, getResources().getStringArray(Resources.ArrayRes.donation_google_catalog_values));
		fragmentTransaction.add(Resources.IdRes.holder, donations, "donationsFragment");
		// Adding to the back stack lets the back key remove the donation fragment and return to
		// the chooser instead of closing the activity.
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Looked up by the same tag given in onDonate; before any donation was started it is null
		// and the result is only logged.
		Fragment donationFragment = getSupportFragmentManager().findFragmentByTag("donationsFragment");
		if (donationFragment != null) {
			donationFragment.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d("AddOrDonate", "fragment not found");
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("AddOrDonate", "Create");
		super.onCreate(savedInstanceState);
		setContentView(Resources.LayoutRes.activity_ad_or_donate);

		// On recreation the fragment manager restores the fragments it already held, so adding a
		// new ChooseFragment here would stack a duplicate.
		if (savedInstanceState != null) {
			return;
		}
        Fragment fragment = ChooseFragment.newInstance(getIntent().getStringExtra("bugtrackerURL"), getIntent().getStringExtra("adUnit"));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragmentHolder = findViewById(Resources.IdRes.holder);

        transaction.add(fragmentHolder.getId(), fragment);
        transaction.commit();
    }

}
