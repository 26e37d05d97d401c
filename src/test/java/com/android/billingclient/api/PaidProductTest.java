/*
 * Checks that EditorActivity answers products marked as paid in the static set BillingClient.PAID.
 * One product is paid before the activity is created, so it is already owned at start; the other
 * is paid after start and then bought through the purchase dialog's buy button. Both end with the
 * watermark gone.
 */
package com.android.billingclient.api;

import android.view.View;
import android.widget.Button;

import com.landalin.textlib.EditorActivity;
import com.landalin.textlib.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Products set paid by test code alone, in the billing stand-in's package: the editor answers
 * them through BaseBillActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidProductTest {

    @After
    public void unpay() {
        // PAID is static and lives for the whole test run, so a product added in one test would
        // still count as paid in the next test unless it is cleared here.
        BillingClient.PAID.clear();
    }

    @Test
    public void ownedProUnlockHidesTheWatermarkAtStart() {
        // Added before setup(), because the activity learns which products are owned only while it
        // is being created.
        BillingClient.PAID.add("com.landalin.textlab.pro.unlock");
        EditorActivity a = Robolectric.buildActivity(EditorActivity.class).setup().get();
        assertTrue(a.hasProduct("com.landalin.textlab.pro.unlock"));
        assertFalse(a.isWatermark);
        assertEquals(View.GONE, a.waterMark.getVisibility());
        assertEquals(View.GONE, a.removeWaterMark.getVisibility());
    }

    @Test
    public void paidPurchaseOfTheWatermarkRemovesIt() {
        EditorActivity a = Robolectric.buildActivity(EditorActivity.class).setup().get();
        assertTrue(a.isWatermark);
        // Paid before the buy button is clicked, so the purchase that the button launches goes
        // through and reaches onPurchased.
        BillingClient.PAID.add("com.landalin.textlab.wm.remove");
        a.waterMark.performClick();
        // Runs the pending main-thread work so that the dialog opened by the click exists before
        // getLatestDialog reads it.
        ShadowLooper.idleMainLooper();
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.buyButton)).performClick();
        assertTrue(a.hasProduct("com.landalin.textlab.wm.remove"));
        assertFalse(a.isWatermark);
        assertEquals(View.GONE, a.waterMark.getVisibility());
    }
}
