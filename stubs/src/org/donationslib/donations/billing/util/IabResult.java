// Stand-in for Google Play billing, which is not here and is not rebuilt: only the members that
// DonationFragment calls. It answers unpaid; see IabHelper.
package org.donationslib.donations.billing.util;

/**
 * The outcome of a billing call: a response code, 0 for success, and a message.
 */
public class IabResult {
    private final int response;
    private final String message;

    /**
     * Unlike Google's billing helper, which adds the response description to the message or uses
     * it for a blank one, this keeps the message as given.
     */
    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response: " + response + ")";
    }
}
