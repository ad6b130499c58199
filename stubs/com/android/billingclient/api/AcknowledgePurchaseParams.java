// Stand-in for Google Play Billing's acknowledgement parameters: the purchase's token.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    String purchaseToken;

    public static Builder b() { return new Builder(); }

    public static class Builder extends AcknowledgePurchaseParams {
        public void setPurchaseToken(String purchaseToken) { this.purchaseToken = purchaseToken; }

        public AcknowledgePurchaseParams a() { return this; }
    }
}
