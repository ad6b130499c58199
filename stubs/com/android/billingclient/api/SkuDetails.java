// Stand-in for Google Play Billing's details of a SKU.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;

    public SkuDetails(String sku) { this.sku = sku; }

    public String b() { return sku; }
}
