/*
 * Hosts a Flutter screen that adds two native channels and an in-app purchase flow for one
 * product, removeAdsSku. When the engine is set up in z, the activity builds the billing client
 * and, once it connects with OK, queries owned in-app purchases; matches go through
 * handlePurchase, which acknowledges or reports them. Calls arriving on "platform.native/helper"
 * are routed by handleMethodCall to volume reads and writes or to launchPurchaseFlow. Every
 * purchase outcome goes back as a status string through reportPurchaseStatus on
 * "platform.native/listener", always posted to the UI thread.
 */
package cyderia.com.minano_english;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import d.a.c.a.j;

import io.flutter.embedding.android.e_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MainActivity extends e_2 {

    /**
     * Created in z; reportPurchaseStatus reads it, so no status can be sent before z has run.
     */
    private j channel;
    /**
     * Built and connected in z; queryPurchases, launchPurchaseFlow and handlePurchase all use it
     * afterwards.
     */
    private BillingClient billingClient;
    private String logTag = "MainActivity_N5N4Voca";
    /**
     * The single product ID: it is the only SKU requested in launchPurchaseFlow and the only one
     * matched when scanning owned purchases.
     */
    private String removeAdsSku = "minano_vocabulary_remove_ads";

    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            // Only a successful update with a non-null list is handled; a user cancel or any other
            // code is only logged, so no status is sent after an abandoned purchase.
            if (billingResult.a() == BillingClient.BillingResponseCode.OK  && purchases != null){
                for (Purchase purchase : purchases){
                    handlePurchase(purchase);
                }
            }else if(billingResult.a() == BillingClient.BillingResponseCode.USER_CANCELED){
                Log.d(logTag, "user canceled");
            }else {
                Log.d(logTag,"error puchased");
            }
        }
    };

    AcknowledgePurchaseResponseListener acknowledgePurchaseListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            // Only an OK acknowledgement produces "purchased"; any other result sends no status.
            if(billingResult.a() == BillingClient.BillingResponseCode.OK){
                MainActivity.super.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reportPurchaseStatus("purchased");
                    }
                });
            }
        }
    };

    // Resends the status when the Dart side answers with an error or has no handler.
    final void reportPurchaseStatus(final String status){
        final MainActivity mainActivity = this;
        this.channel.d(status, null,  new j.d_2() {
            @Override
            public void a(Object o) {
                Log.d("Results", o.toString());
            }

            @Override
            public void b(String s, String s1, Object o) {
                // The resend is posted through runOnUiThread rather than called directly, so it
                // runs on the UI thread after this callback returns.
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mainActivity.reportPurchaseStatus(status);
                    }
                });
            }

            @Override
            public void c() {
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mainActivity.reportPurchaseStatus(status);
                    }
                });
            }
        });
    }


    private PurchasesResponseListener queryPurchasesListener = new PurchasesResponseListener() {
        @Override
        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
            // Tracks whether any owned purchase lists removeAdsSku; each matching purchase goes to
            // handlePurchase, which may itself report "unpaid" if its state isn't PURCHASED.
            boolean purchaseFound = false;
            for(int i = 0; i < purchases.size(); i++){
                Purchase purchase = purchases.get(i);
                List<String> skus = purchase.e();
                Iterator<String> skuIterator = skus.iterator();

                while(skuIterator.hasNext()){
                    String sku = skuIterator.next();
                    if(sku.equals(removeAdsSku)){
                        handlePurchase(purchase);
                        purchaseFound = true;
                    }
                }
            }
            // Reached when no purchase lists the SKU, including an empty purchase list, so an
            // "unpaid" status is still sent after startup.
            if(purchaseFound == false){
                MainActivity.super.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reportPurchaseStatus("unpaid");
                    }
                });
            }
        }
    };

    /**
     * Reads the music stream's current and maximum volume into a map, e.g. {current_volumn=5,
     * max_volumn=15}; callers receive these exact key spellings.
     */
    private HashMap<String, Integer> getVolumeLevels(){
        HashMap<String, Integer> vol_level = new HashMap<>();

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int current_vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max_vol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        vol_level.put("current_volumn",current_vol);
        vol_level.put("max_volumn", max_vol);

        return vol_level;
    }

    private void queryPurchases() {
        if (!this.billingClient.b()) {
            Log.e(logTag, "queryPurchases: BillingClient is not ready");
        }
        this.billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, queryPurchasesListener);
    }

    /**
     * Compares call.a against the three names below; any other name gets result.c().
     */
    private void handleMethodCall(d.a.c.a.i call, d.a.c.a.j.d_2 result){
        if(call.a.equals("getMediaVolumn")){
            result.a(this.getVolumeLevels());
        } else if (call.a.equals("setMediaVolumn")){
            // The currentVolume argument is converted through its text, so 7 or "7" both set
            // volume 7, while text such as 7.5 makes parseInt throw; the reply is always true.
            result.a(this.setMediaVolume(Integer.parseInt(call.a("currentVolume").toString())));
        } else if (call.a.equals("purchaseRequest")){
            // The reply is sent right away with null; the purchase result arrives later as a
            // status on the listener channel.
            this.launchPurchaseFlow();
            result.a(null);
        } else {
            result.c();
        }
    }

    private void launchPurchaseFlow() {
        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.c();
        List<String> skuList = new ArrayList<>();
        skuList.add(removeAdsSku);

        skuDetailsParamsBuilder.setSkusList(skuList);
        skuDetailsParamsBuilder.setType(BillingClient.SkuType.INAPP);
        // The flow is launched only inside this callback; if no entry's b() equals removeAdsSku,
        // no flow starts and no status is sent.
        this.billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.a(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                for(int i = 0; i < list.size(); i++){
                    SkuDetails skuDetails = list.get(i);
                    if(removeAdsSku.equals(skuDetails.b())){
                        BillingFlowParams.Builder b = BillingFlowParams.b();
                        b.setSkuDetails(skuDetails);
                        BillingFlowParams params = b.a();
                        BillingResult responseCode = billingClient.launchBillingFlow(MainActivity.this, params);
                        // A failed launch is reported as "cannot_launch_billing_error"; a
                        // successful launch reports nothing here because its outcome comes through
                        // purchasesUpdatedListener.
                        if(responseCode.a() != BillingClient.BillingResponseCode.OK){
                            MainActivity.super.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    reportPurchaseStatus("cannot_launch_billing_error");
                                }
                            });
                        }
                    }
                }
            }
        });

    }

    private boolean setMediaVolume(int set_vol){
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Passes 0 as the flags argument, so no flags are requested; the method returns true
        // whatever level was passed.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, set_vol, 0);
        return true;
    }

    void handlePurchase(Purchase purchase) {
        // Three outcomes: an unacknowledged PURCHASED purchase is acknowledged and later reported
        // as "purchased", an already acknowledged one as "purchasedNoAlert", and any other state,
        // such as pending, as "unpaid".
        if (purchase.b() == Purchase.PurchaseState.PURCHASED) {

            if(!purchase.f()){

                // Acknowledge the purchase if it hasn't already been acknowledged.
                AcknowledgePurchaseParams.Builder acknowledgePurchaseParamsBuilder =  AcknowledgePurchaseParams.b();
                acknowledgePurchaseParamsBuilder.setPurchaseToken(purchase.c());
                AcknowledgePurchaseParams acknowledgePurchaseParams = acknowledgePurchaseParamsBuilder.a();
                // The "purchased" status is sent only from acknowledgePurchaseListener after an OK
                // response.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseListener);

            }else {
                MainActivity.super.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reportPurchaseStatus("purchasedNoAlert");
                    }
                });
            }

        }else {
            MainActivity.super.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reportPurchaseStatus("unpaid");
                }
            });
        }
    }


    @Override
    public void z(io.flutter.embedding.engine.b_2 flutterEngine) {
        super.z(flutterEngine);

        // Assigned before billing setup starts, since the purchase callbacks below report through
        // it.
        this.channel = new j(flutterEngine.h().h(), "platform.native/listener");

        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.setListener(this.purchasesUpdatedListener);
        builder.b();
        this.billingClient = builder.a();
        // Purchases are queried only after an OK setup; a disconnect is only logged and the
        // connection is not restarted here.
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                Log.d(logTag, "error roi day");
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if(billingResult.a() == BillingClient.BillingResponseCode.OK){
                    queryPurchases();
                }
            }
        });


        // Incoming calls on this second channel are handed to handleMethodCall, which replies
        // through result.
        j messageChanel = new j(flutterEngine.h().h(), "platform.native/helper");
        messageChanel.e((call, result) -> {
            handleMethodCall(call, result);
        });
    }
}
