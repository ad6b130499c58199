/*
 * Drives MainActivity through its messenger, with purchases seeded into BillingClient's static
 * list, and records each status sent to Dart on the listener channel.
 */
package cyderia.com.minano_english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import d.a.c.a.Dart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private List<String> statuses;
    private int errorsLeft;

    @After
    public void emptyStore() {
        // purchases is static, so without this one test's purchase would reach the next test.
        BillingClient.purchases.clear();
    }

    private List<String> start() {
        statuses = new ArrayList<>();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Set after setup, so statuses sent during start wait in the messenger until this handler
        // is registered.
        activity.getFlutterEngine().h().setDartHandler("platform.native/listener", (call, result) -> {
            statuses.add(call.a);
            // Tests, then decrements: with errorsLeft 2, the first two statuses get busy errors
            // and the third gets ok, giving the three unpaid entries the resend test expects.
            if (errorsLeft-- > 0) result.b("busy", null, null); else result.a("ok");
        });
        return statuses;
    }

    private Object helper(String method, Object arguments) {
        return Dart.call(activity.getFlutterEngine().h(), "platform.native/helper", method, arguments);
    }

    private static Purchase buy(int state, boolean acknowledged) {
        Purchase purchase = new Purchase("minano_vocabulary_remove_ads", state, "token", acknowledged);
        BillingClient.purchases.add(purchase);
        return purchase;
    }

    @Test
    public void purchaseStatusGoesToDartAtStart() {
        assertEquals(List.of("unpaid"), start());
        buy(Purchase.PurchaseState.PURCHASED, true);
        // Each start builds a new activity and a new statuses list, so only the second start's
        // status is compared.
        assertEquals(List.of("purchasedNoAlert"), start());
    }

    @Test
    public void pendingPurchaseIsUnpaid() {
        buy(Purchase.PurchaseState.PENDING, false);
        assertEquals(List.of("unpaid"), start());
    }

    @Test
    public void statusGoesAgainWhenDartAnswersError() {
        errorsLeft = 2;
        assertEquals(List.of("unpaid", "unpaid", "unpaid"), start());
    }

    @Test
    public void mediaVolumeIsSetAndRead() {
        start();
        assertEquals(true, helper("setMediaVolumn", Map.of("currentVolume", 4)));
        assertEquals("not implemented", helper("x", null));
        assertEquals(Map.of("current_volumn", 4, "max_volumn", 15), helper("getMediaVolumn", null));
    }

    @Test
    public void purchaseRequestLaunchesBillingFlow() {
        // Drops the status sent at start.
        start().clear();
        assertEquals(null, helper("purchaseRequest", null));
        // With no purchases, BillingClient's launchBillingFlow here answers BILLING_UNAVAILABLE,
        // which the activity reports this way.
        assertEquals(List.of("cannot_launch_billing_error"), statuses);

        Purchase purchase = buy(Purchase.PurchaseState.PURCHASED, false);
        statuses.clear();
        helper("purchaseRequest", null);
        assertEquals(List.of("purchased"), statuses);
        // The purchase was bought unacknowledged, so this proves the activity acknowledged it;
        // BillingClient's acknowledgePurchase marks a purchase by its token.
        assertTrue(purchase.f());
    }
}
