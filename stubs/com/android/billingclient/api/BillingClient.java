// Stand-in for Google Play's billing client (com.android.billingclient.api). It reaches no store.
// It answers as a store where nothing has been paid: no product is reported owned and every
// purchase flow ends without a purchase. Nothing in the program adds to PAID; only test code
// in this package may, and a product so recorded is then reported owned and bought.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    /** Products the store holds as paid: empty. */
    static final Set<String> PAID = new HashSet<String>();

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void endConnection() {
        ready = false;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(BillingResponseCode.SERVICE_DISCONNECTED, null);
        }
        List<Purchase> owned = new ArrayList<Purchase>();
        for (String sku : PAID) {
            owned.add(new Purchase(sku));
        }
        return new Purchase.PurchasesResult(BillingResponseCode.OK, owned);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            BillingResult result = new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
            listener.onPurchasesUpdated(result, null);
            return result;
        }
        if (PAID.contains(params.sku)) {
            List<Purchase> bought = new ArrayList<Purchase>();
            bought.add(new Purchase(params.sku));
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), bought);
        } else {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
