package com.landalin.util;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * An activity that talks to the store's billing client. It learns which products the user owns
 * when it is created, answers hasProduct from what the store reported, and starts purchases.
 * A product counts as owned only when the store reports it as purchased.
 */
public abstract class BaseBillActivity extends AppCompatActivity {

    /** The item whose purchase prompt led to buying the pro unlock (see EditorActivity.onPurchased). */
    public String currentRewardedItem;

    private final Set<String> ownedProducts = new HashSet<String>();
    private BillingClient billingClient;

    private final PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        ownedProducts.add(purchase.getSku());
                        onPurchased(purchase.getSku());
                    }
                }
            }
        }
    };

    /** A purchase went through: the store reported it as purchased just now. */
    public abstract void onPurchased(String sku);

    /** The store reported this product as owned when the activity asked for the owned products. */
    public abstract void onGot(String sku);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billingClient = BillingClient.newBuilder(this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadOwnedProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Nothing to do: owned products already learned stay known, and a purchase
                // started while disconnected is answered by the client as not bought.
            }
        });
    }

    @Override
    protected void onDestroy() {
        billingClient.endConnection();
        super.onDestroy();
    }

    public boolean hasProduct(String sku) {
        return ownedProducts.contains(sku);
    }

    /** Starts the store's purchase flow; the answer comes to the purchases-updated listener. */
    public void purchase(String sku) {
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSku(sku)
                .setType(BillingClient.SkuType.INAPP)
                .build();
        billingClient.launchBillingFlow(this, params);
    }

    private void loadOwnedProducts() {
        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK
                || result.getPurchasesList() == null) {
            return;
        }
        for (Purchase purchase : result.getPurchasesList()) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                ownedProducts.add(purchase.getSku());
                onGot(purchase.getSku());
            }
        }
    }
}
