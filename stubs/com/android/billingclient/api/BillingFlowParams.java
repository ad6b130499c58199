// Stand-in for Google Play Billing's purchase flow parameters.
package com.android.billingclient.api;

public class BillingFlowParams {
    public static Builder b() { return new Builder(); }

    public static class Builder extends BillingFlowParams {
        /**
         * Ignored here; Play Billing keeps it.
         */
        public void setSkuDetails(SkuDetails skuDetails) {}

        public BillingFlowParams a() { return this; }
    }
}
