// Stand-in for Google Play Billing's purchase.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final List<String> skus;
    private final int purchaseState;
    private final String purchaseToken;
    boolean acknowledged;

    /**
     * Takes fields; Play Billing's Purchase takes the purchase JSON and a signature.
     */
    public Purchase(String sku, int purchaseState, String purchaseToken, boolean acknowledged) {
        this.skus = List.of(sku);
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
    }

    public List<String> e() { return skus; }

    public int b() { return purchaseState; }

    public String c() { return purchaseToken; }

    public boolean f() { return acknowledged; }

    public static final class PurchaseState { public static final int PURCHASED = 1, PENDING = 2; }
}
