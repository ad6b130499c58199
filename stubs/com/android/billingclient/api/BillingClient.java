// Stand-in for Google Play Billing's client: no store is here, so only a test can buy, through purchases.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final List<Purchase> purchases = new ArrayList<>();
    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK);
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public boolean b() { return ready; }

    public void startConnection(BillingClientStateListener stateListener) {
        // Reports setup finished at once, inside this call, unlike Play Billing, which connects
        // asynchronously.
        ready = true;
        stateListener.onBillingSetupFinished(OK);
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(OK, new ArrayList<>(purchases));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) details.add(new SkuDetails(sku));
        responseListener.onSkuDetailsResponse(OK, details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Shows no purchase screen: it fails on an empty list and otherwise hands every listed
        // purchase to the listener at once, unlike Play Billing, which reports later.
        if (purchases.isEmpty()) return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE);
        listener.onPurchasesUpdated(OK, new ArrayList<>(purchases));
        return OK;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : purchases) if (purchase.c().equals(params.purchaseToken)) purchase.acknowledged = true;
        responseListener.onAcknowledgePurchaseResponse(OK);
    }

    public static final class BillingResponseCode { public static final int OK = 0, USER_CANCELED = 1, BILLING_UNAVAILABLE = 3; }

    public static final class SkuType { public static final String INAPP = "inapp"; }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public void setListener(PurchasesUpdatedListener listener) { this.listener = listener; }

        public void b() {}

        public BillingClient a() { return new BillingClient(listener); }
    }
}
