/*
 * Offers a choice between watching an interstitial ad, donating, rating the app or opening web
 * pages, and drives the ad flow. The hosting context must implement DonateListener, which onAttach
 * checks and the donate button calls. Tapping the ad button switches the panel container to the
 * feedback panel and starts an AdLoadTask. That task builds the ad request and checks a 24-hour
 * cooldown off the UI thread, then loads the interstitial and reacts to its callbacks by updating
 * the feedback text and the retry and cancel buttons. A click that leaves the app stores the
 * current time in default shared preferences, which starts the next cooldown.
 */
package cymetix.gotdns.org.supportme;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.a.donations.Resources;

public class ChooseFragment extends Fragment {

	private static final String ARG_BUGTRACKER_URL = "bt_url";
	private static final String ARG_AD_UNIT = "ad_unit";

	private String bugtrackerUrl;
    private String adUnit;
	private Button retryButton;
	private InterstitialAd interstitialAd;

	private Button cancelButton;
	private DonateListener listener;
	private AdLoadTask adTask;
	private ViewGroup panelContainer;
	private ViewGroup feedbackPanel;
	private Button donateButton;
	private TextView feedbackText;

	/**
	 * Holds the epoch milliseconds of the last ad click that left the app; it is read in the
	 * background task and written in onAdLeftApplication.
	 */
	private final String lastShownPrefKey = "pref_adLastShown";


	public static ChooseFragment newInstance(String bugtrackerUrl, String adUnit) {
		ChooseFragment fragment = new ChooseFragment();
		Bundle args = new Bundle();
		args.putString(ARG_BUGTRACKER_URL, bugtrackerUrl);
		args.putString(ARG_AD_UNIT, adUnit);
		fragment.setArguments(args);
		return fragment;
	}

	public ChooseFragment() {
		// Required empty public constructor
	}

	/**
	 * Each call makes a fresh task, because an AsyncTask can run only once; this also gives every
	 * attempt a tooSoon flag that starts as false.
	 */
	private void loadAd() {
		adTask = new AdLoadTask();
		adTask.execute();

	}
	/**
	 * Among the direct children of the panel container, the feedback panel is shown exactly when
	 * the flag is true and every other child exactly when it is false; hidden children use GONE so
	 * they take no space.
	 */
	private void showPanel(boolean showFeedbackpanel) {
		for (int i = 0; i < panelContainer.getChildCount(); i++) {
			boolean visible;
			if (panelContainer.getChildAt(i) == feedbackPanel) {
				visible = showFeedbackpanel;
			} else {
				visible = !showFeedbackpanel;
			}
			panelContainer.getChildAt(i).setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View fragmentView = inflater.inflate(Resources.LayoutRes.fragment_choose, container, false);

		feedbackPanel = (ViewGroup) fragmentView.findViewById(Resources.IdRes.feedbackPanel);
		feedbackText = (TextView) fragmentView.findViewById(Resources.IdRes.feedBackText);

		final Button showAdButton = (Button) fragmentView.findViewById(Resources.IdRes.showAdButton);
		showAdButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPanel(true);
				// Disabling the button keeps repeated taps from starting more tasks; the retry
				// button is the way to try again.
				showAdButton.setEnabled(false);
				feedbackText.setText("Thank you! Loading ad..\n\nNote: this takes a huge time as I did not want to slow down the app for normal usage due to ad initialisation. Thank you for your patience :)");
				loadAd();
			}

		});
		// default focus here.
		showAdButton.requestFocus();

		retryButton = (Button) fragmentView.findViewById(Resources.IdRes.retryButton);
		retryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				feedbackText.setText("Retrying..");
				feedbackText.requestLayout();
				loadAd();
			}

		});


		cancelButton = (Button) fragmentView.findViewById(Resources.IdRes.cancelButton);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}

		});

		// The panel container is taken as the first child of the inflated root, so the layout must
		// keep that structure for showPanel to find the feedback panel among its children.
		panelContainer = (ViewGroup)((ViewGroup)fragmentView).getChildAt(0);

		donateButton = (Button) fragmentView.findViewById(Resources.IdRes.donateButton);
		donateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				requestDonation();
			}
		});

		fragmentView.findViewById(Resources.IdRes.rateButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tries the market scheme first, and if no app handles it, falls back to the
				// store's web page in a browser.
				Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
				}
			}
		});
		fragmentView.findViewById(Resources.IdRes.websiteButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebsiteLauncher.launchWebsite(getContext(), "http://website.example/weblog/");
			}
		});

		fragmentView.findViewById(Resources.IdRes.bugtrackerButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebsiteLauncher.launchWebsite(getContext(), bugtrackerUrl);
			}
		});

		fragmentView.findViewById(Resources.IdRes.learnMore).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                WebsiteLauncher.launchWebsite(getContext(), "https://en.wikipedia.org/wiki/Pay-per-click");
			}
		});

		return fragmentView;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Created here because onAttach runs before onCreate, and onCreate sets the ad unit on
		// this object.
		interstitialAd = new InterstitialAd(context);

		try {
			// Failing at attach time means requestDonation can rely on the listener type; the
			// field is null only after onDetach, which requestDonation checks.
			listener = (DonateListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	public void requestDonation() {

		if (listener != null) {
			listener.onDonate();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			bugtrackerUrl = getArguments().getString(ARG_BUGTRACKER_URL);
			adUnit = getArguments().getString(ARG_AD_UNIT);
		}

        // If no arguments were given, adUnit stays null and is handed to the ad object as it is.
        interstitialAd.setAdUnitId(adUnit);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	public interface DonateListener {
		void onDonate();
	}

	private void setButtonsVisible(boolean visible) {
		// INVISIBLE rather than GONE keeps the buttons' space, so the layout does not shift when
		// they appear.
		retryButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		cancelButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	private class AdLoadTask extends AsyncTask<Object, Void, Integer> {
		private AdRequest adRequest;
		private SharedPreferences prefs;
		/**
		 * Only ever set to true, never reset; this works because each load uses a new task.
		 */
		private boolean tooSoon;

		/**
		 * Runs on the background thread through doInBackground; it always returns null, so
		 * onPostExecute and onAdReady receive a null result.
		 */
		protected Integer prepareAd(Object... params) {

			// TODO: before final release REMOVE all testdevices!

			adRequest = new AdRequest.Builder()
					.addTestDevice("2B82F702308CCB021A87153805B271BA")
					.addTestDevice("6F441C9C92F0697502E4F8FD35B7FEE9")
					.addTestDevice("6A8504962511A96CC7F1998D37E88332")
					.addTestDevice("DD452C5C7F39B2C03321DA1CA92117E1")
					.addTestDevice("D79C70D2745DD0738CB92CF441E65E87")
					.build();

			Log.d("ChooseFragment", "loading ad");

			prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
			long now = System.currentTimeMillis();
			long dayMillis = 24 * 60 * 60 * 1000;
			// Example: a stored time ten hours ago gives a difference of 36,000,000 ms, under the
			// 86,400,000 ms of a day, so the ad is refused; with no stored time the default 0
			// makes the difference far larger than a day.
			if (now - prefs.getLong(lastShownPrefKey, 0) < dayMillis) {
				// do not allow ads within 24 hours
				tooSoon = true;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Integer result) {
			onAdReady(result);
		}

		protected void onAdReady(Integer result) {

			// On cooldown nothing is loaded, and retry and cancel stay hidden from onPreExecute,
			// so only the message changes.
			if (tooSoon) {
				Log.d("ChooseFragment", "too early, ad cool down in progress..");
				feedbackText.setText("It seems you already clicked on an ad in the last 24 hours. Thank you for your support!");
				adTask = null;
				return;
			}

			// Runs on the UI thread after the background step; the listener attached next decides
			// what the user sees for each ad event.
			interstitialAd.loadAd(adRequest);
			interstitialAd.setAdListener(new AdListener() {

				private void showMessage(String message) {
					// TODO we have UI on back of the fragment somehow
					feedbackText.setText(message);
				}

				@Override
				public void onAdLoaded() {
					// load
					Log.d("ChooseFragment", "showing ad");
					// The ad is shown as soon as it finishes loading, with no further user action.
					interstitialAd.show();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					Log.d("ChooseFragment", "ad loading failed");
					showMessage("Ad loading failed.. are you online?");
					// Making retry and cancel visible here is what lets the user try again after a
					// failure.
					setButtonsVisible(true);
				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();
					Log.d("ChooseFragment", "ad openend");
					showMessage("Are you sure?");
					setButtonsVisible(true);
				}

				@Override
				public void onAdClosed() {
					super.onAdClosed();
					Log.d("ChooseFragment", "ad closed");
					adTask = null;
				}

				@Override
				public void onAdLeftApplication() {
					super.onAdLeftApplication();
					Log.d("ChooseFragment", "ad left application");
					setButtonsVisible(false);
					showMessage("Many thanks for clicking the ad!! :]");
					// Recording the time only here means opening and closing an ad without
					// clicking through does not start the cooldown.
					prefs.edit().putLong(lastShownPrefKey, System.currentTimeMillis()).apply();
				}

			});
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before the background step, hiding retry and cancel while a
			// load is in progress.
			setButtonsVisible(false);
		}

		@Override
		protected Integer doInBackground(Object[] params) {
			return prepareAd(params);
		}
	}

}
