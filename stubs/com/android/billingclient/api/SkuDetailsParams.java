// Stand-in for Google Play Billing's SKU details query: the SKUs asked for.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    List<String> skus;

    public static Builder c() { return new Builder(); }

    public static class Builder extends SkuDetailsParams {
        public void setSkusList(List<String> skus) { this.skus = skus; }

        /**
         * Ignored here; Play Billing keeps the type.
         */
        public void setType(String type) {}

        public SkuDetailsParams a() { return this; }
    }
}
