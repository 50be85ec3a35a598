// Stand-in for the ad service's SDK (com.google.android.gms.ads), which these machines cannot
// reach: only the members that ChooseFragment calls.
package com.google.android.gms.ads;

/**
 * What an ad is asked for with. The stand-in serves no ad, test or real, so the test devices are
 * not kept.
 */
public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {
        /**
         * Drops the id; the SDK records it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
