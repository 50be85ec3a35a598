// Stand-in for Google Play billing, which is not here and is not rebuilt: only the members that
// DonationFragment calls. It answers unpaid; see IabHelper.
package org.donationslib.donations.billing.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The product details that the store lists: none in the stand-in.
 */
public class Inventory {
    /**
     * Nothing ever fills this map, so getSkuDetails always gives null.
     */
    private final Map<String, SkuDetails> skuDetails = new HashMap<>();

    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }
}
