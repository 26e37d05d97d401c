// Stand-in for Google Play's billing client (com.android.billingclient.api). It reaches no store.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
