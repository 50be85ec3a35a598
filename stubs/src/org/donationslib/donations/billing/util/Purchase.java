// Stand-in for Google Play billing, which is not here and is not rebuilt: only the members that
// DonationFragment calls. It answers unpaid; see IabHelper.
package org.donationslib.donations.billing.util;

/**
 * One bought item.
 */
public class Purchase {
    private final String itemType;
    private final String sku;

    /**
     * Takes the SKU as given, unlike Google's helper, which parses it from purchase JSON with a
     * signature.
     */
    public Purchase(String itemType, String sku) {
        this.itemType = itemType;
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "Purchase(type:" + itemType + "): " + sku;
    }
}
