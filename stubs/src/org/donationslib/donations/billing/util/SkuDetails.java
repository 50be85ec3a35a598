// Stand-in for Google Play billing, which is not here and is not rebuilt: only the members that
// DonationFragment calls. It answers unpaid; see IabHelper.
package org.donationslib.donations.billing.util;

/**
 * A product that the store lists, with its price as the store shows it.
 */
public class SkuDetails {
    private final String price;

    /**
     * Takes the price as given, unlike Google's helper, which parses it from store JSON.
     */
    public SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
