// Stand-in for the ad service's SDK (com.google.android.gms.ads), which these machines cannot
// reach: only the members that ChooseFragment calls.
package com.google.android.gms.ads;

/**
 * Hears what becomes of an ad. Each callback does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
