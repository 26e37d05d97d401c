/*
 * Drives EditorActivity through Robolectric as a user would, then checks what each action leaves
 * behind. Each test starts its own activity with Editor.start, taps tool bars through their
 * adapters, sends synthetic touches or clicks menu items. It then checks the activity's public
 * fields, the objects in editorView, the latest dialog or toast, the next started intent, and the
 * files written to the pictures folder. savedCards, watermarkShown and brightness at the end are
 * shared by several tests.
 */
package com.landalin.textlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.landalin.collections.ObjectCollection;
import com.landalin.objects.DynamicObject;
import com.landalin.objects.Text;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start, object list, gestures, save, share, rating, back and watermark, each run from
 * EditorActivity as a person uses it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

    /**
     * Puts pointer index 1 into the action's pointer-index bits. ORed with ACTION_POINTER_DOWN or
     * ACTION_POINTER_UP, it means the second finger went down or up. The plain action with no
     * shift means index 0.
     */
    static final int POINTER_1 = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

    @Test
    public void startShowsTitleDefaultTextAndMainTools() {
        EditorActivity a = Editor.start();
        Toolbar toolbar = (Toolbar) a.findViewById(R.id.editorToolbar);
        assertEquals(a.getString(R.string.app_name), toolbar.getTitle());
        // A fresh canvas holds exactly one object, the default text, before any tool is used.
        assertEquals(1, a.editorView.objectCollection.size());
        assertEquals(a.getString(R.string.default_text), ((Text) a.editorView.objectCollection.get(0)).getText());
        // Six main tools; position 5 is the one labelled Frame.
        assertEquals(6, a.mainToolbar.getChildCount());
        assertEquals("Frame", ((TextView) a.mainToolbar.getChildAt(5).findViewById(R.id.mainItemLabel)).getText());
        assertTrue(watermarkShown(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ad_view).getVisibility());
    }

    @Test
    public void objectListSelectsAnObjectOrTheBackground() {
        EditorActivity a = Editor.start();
        // Main tool 0 adds a text, so the collection now holds two objects and the selector should
        // list three entries.
        Editor.tap(a.mainToolbar, 0);
        DynamicObject first = a.editorView.objectCollection.get(0);
        a.objButton.performClick();
        // One entry per object plus one for the background. This matches the object button, which
        // shows size + 1 elsewhere.
        assertEquals(3, a.objectSelector.getAdapter().getItemCount());
        // The button shrinks away before it is gone.
        assertEquals(View.VISIBLE, a.objButton.getVisibility());
        // Idling 600 ms lets the shrink animation finish; only then is the button GONE.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, a.objButton.getVisibility());

        // Selector item 1 picks the object taken from collection index 0, and the text tools
        // replace the main ones.
        Editor.tap(a.objectSelector, 1);
        assertSame(first, a.editorView.objectCollection.getCurrentSelected());
        assertTrue(a.textToolbar.isShown());

        a.objButton.performClick();
        // Selector item 0 is the background: it clears the selection and brings back the main
        // tools.
        Editor.tap(a.objectSelector, 0);
        assertNull(a.editorView.objectCollection.getCurrentSelected());
        assertTrue(a.mainToolbar.isShown());
        // A pick made while the button still shrinks leaves it shown.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, a.objButton.getVisibility());
    }

    @Test
    public void collectionKeepsTheSelectedObjectOnTopAndHitsTheTopmost() {
        EditorActivity a = Editor.start();
        Editor.tap(a.mainToolbar, 0);
        // Two Text taps give three objects, and the newest, on top at index 2, is selected.
        Editor.tap(a.mainToolbar, 0);
        ObjectCollection objects = a.editorView.objectCollection;
        DynamicObject o0 = objects.get(0), o1 = objects.get(1), o2 = objects.get(2);
        assertSame(o2, objects.getCurrentSelected());

        // select(0) swaps the chosen object with the topmost one and deselects the old top. The
        // order goes from o0, o1, o2 to o2, o1, o0.
        objects.select(0);
        assertSame(o0, objects.get(2));
        assertSame(o2, objects.get(0));
        assertSame(o1, objects.get(1));
        assertFalse(o2.isSelected());
        assertSame(o0, objects.getCurrentSelected());

        // c is used for both x and y, the same point the other tests tap to hit the texts.
        int c = a.editorView.getWidth() / 2;
        objects.deselect(2);
        // getSelectedId returns the index of the topmost object under the point, here 2, and
        // selects it again.
        assertEquals(2, objects.getSelectedId(c, c));
        assertSame(o0, objects.getCurrentSelected());
        // A point that hits nothing returns -1 and also clears the current selection.
        assertEquals(-1, objects.getSelectedId(1, 1));
        assertNull(objects.getCurrentSelected());
    }

    @Test
    public void tapSelectsOrDeselectsAndDragSnapsToTheCentre() {
        EditorActivity a = Editor.start();
        EditorView v = a.editorView;
        int c = v.getWidth() / 2;
        // A down and up at the centre hit the default text, selecting it and showing the text
        // tools.
        Editor.touch(v, MotionEvent.ACTION_DOWN, c, c);
        Editor.touch(v, MotionEvent.ACTION_UP, c, c);
        ShadowLooper.idleMainLooper();
        DynamicObject text = v.objectCollection.getCurrentSelected();
        assertNotNull(text);
        assertTrue(a.textToolbar.isShown());

        Editor.touch(v, MotionEvent.ACTION_DOWN, c, c);
        Editor.touch(v, MotionEvent.ACTION_MOVE, c + 40, c + 30);
        // While dragging, the centre follows the finger's offset: down at c, move to c+40, so
        // centre x is c+40.
        assertEquals(c + 40, text.getCenterX());
        Editor.touch(v, MotionEvent.ACTION_MOVE, c + 10, c + 5);
        Editor.touch(v, MotionEvent.ACTION_UP, c + 10, c + 5);
        // Released 10 and 5 pixels off the canvas centre, the object ends exactly at (c, c).
        assertEquals(c, text.getCenterX());
        assertEquals(c, text.getCenterY());

        // The drag goes on with the finger that stays, also when the tracked finger lifts from
        // index 1, behind a finger that landed after it.
        Editor.touch(v, MotionEvent.ACTION_DOWN, c, c);
        Editor.touch(v, MotionEvent.ACTION_POINTER_DOWN | POINTER_1, c, c, c + 100, c);
        // ACTION_POINTER_UP with no index lifts index 0, the finger at c. The finger at c+100
        // stays down.
        Editor.touch(v, MotionEvent.ACTION_POINTER_UP, c, c, c + 100, c);
        Editor.touch(v, MotionEvent.ACTION_POINTER_DOWN, c - 100, c, c + 100, c);
        // Lifts index 1, the finger at c+100. The finger that landed at c-100 at index 0 is now
        // the only one left.
        Editor.touch(v, MotionEvent.ACTION_POINTER_UP | POINTER_1, c - 100, c, c + 100, c);
        Editor.touch(v, MotionEvent.ACTION_MOVE, c - 60, c + 30);
        Editor.touch(v, MotionEvent.ACTION_UP, c - 60, c + 30);
        // The remaining finger moves from c-100 to c-60, so the centre, which was at c, shifts by
        // 40 to c+40.
        assertEquals(c + 40, text.getCenterX());

        // A tap near the corner hits no object, so the selection clears and the main tools return.
        Editor.touch(v, MotionEvent.ACTION_DOWN, 2, 2);
        Editor.touch(v, MotionEvent.ACTION_UP, 2, 2);
        ShadowLooper.idleMainLooper();
        assertNull(v.objectCollection.getCurrentSelected());
        assertTrue(a.mainToolbar.isShown());
    }

    @Test
    public void twoFingersTurnAndPinchScaleTheSelectedObject() {
        EditorActivity a = Editor.start();
        EditorView v = a.editorView;
        int c = v.getWidth() / 2;
        // A down alone is enough to select the text under the finger.
        Editor.touch(v, MotionEvent.ACTION_DOWN, c, c);
        DynamicObject text = v.objectCollection.getCurrentSelected();
        // The second finger turns 40 degrees around the first, counterclockwise on screen, in
        // eight moves.
        Editor.touch(v, MotionEvent.ACTION_POINTER_DOWN | POINTER_1, c, c, c + 100, c);
        for (int i = 1; i <= 8; i++) {
            double r = Math.toRadians(-5 * i);
            // Screen y grows downward, so a negative angle puts the second finger above the line,
            // turning counterclockwise. After move 8 it is at -40 degrees.
            Editor.touch(v, MotionEvent.ACTION_MOVE, c, c, c + 100 * (float) Math.cos(r), c + 100 * (float) Math.sin(r));
        }
        // 40 counterclockwise screen degrees read back as angle +40.
        assertEquals(40, text.getAngle(), 0.01);

        float scale = text.getScaleFactor();
        Editor.touch(v, MotionEvent.ACTION_POINTER_UP | POINTER_1, c, c, c, c - 100);
        Editor.touch(v, MotionEvent.ACTION_UP, c, c);
        // The fingers start 200 apart and each move spreads them by 10 on each side. After five
        // moves they are 300 apart, which must raise the scale.
        Editor.touch(v, MotionEvent.ACTION_DOWN, c - 100, c);
        Editor.touch(v, MotionEvent.ACTION_POINTER_DOWN | POINTER_1, c - 100, c, c + 100, c);
        for (int i = 1; i <= 5; i++)
            Editor.touch(v, MotionEvent.ACTION_MOVE, c - 100 - 10 * i, c, c + 100 + 10 * i, c);
        assertTrue(text.getScaleFactor() > scale);
    }

    @Test
    public void saveWritesTheCardAndAsksForARating() {
        EditorActivity a = Editor.start();
        shadowOf(a).clickMenuItem(R.id.action_save);
        File[] cards = savedCards(a);
        assertEquals(1, cards.length);
        // The name is card_, four digits, an underscore, ten digits and .jpg.
        assertTrue(cards[0].getName().matches("card_\\d{4}_\\d{10}\\.jpg"));
        // The toast is the saved-to string followed directly by the file's full path.
        assertEquals(a.getString(R.string.image_saved_to) + cards[0], ShadowToast.getTextOfLatestToast());
        Bitmap card = BitmapFactory.decodeFile(cards[0].getPath());
        // The card is the size of the editor view, not of the screen.
        assertEquals(a.editorView.getWidth(), card.getWidth());
        assertEquals(a.editorView.getHeight(), card.getHeight());
        // Samples a pixel 12 px in from the bottom-right corner. An RGB sum above 20 counts as the
        // watermark being drawn there.
        assertTrue("watermark drawn", brightness(card, card.getWidth() - 12, card.getHeight() - 12) > 20);
        // A save also opens the rating dialog, found by its rating bar.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar));
    }

    @Test
    public void shareWritesTheImageAndOpensAChooser() {
        EditorActivity a = Editor.start();
        shadowOf(a).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared image travels as EXTRA_STREAM. Its Uri path names a non-empty shared_img.jpg.
        File shared = new File(send.<android.net.Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath());
        assertEquals("shared_img.jpg", shared.getName());
        assertTrue(shared.length() > 0);
    }

    @Test
    public void rateDialogStoresRatedAndOpensTheStoreOnlyFromFourStars() {
        EditorActivity a = Editor.start();
        shadowOf(a).clickMenuItem(R.id.action_save);
        Dialog low = ShadowDialog.getLatestDialog();
        ((RatingBar) low.findViewById(R.id.ratingBar)).setRating(3);
        assertFalse(low.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());

        shadowOf(a).clickMenuItem(R.id.action_save);
        Dialog high = ShadowDialog.getLatestDialog();
        ((RatingBar) high.findViewById(R.id.ratingBar)).setRating(4);
        assertFalse(high.isShowing());
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + a.getPackageName(), store.getDataString());
        assertTrue(a.getSharedPreferences("com.landalin.textlib", Context.MODE_PRIVATE).getBoolean("rated", false));

        shadowOf(a).clickMenuItem(R.id.action_save);
        // Once rated, a further save opens no new dialog; the latest dialog is still the four-star
        // one.
        assertSame(high, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backClosesOpenBarsThenAsksToSaveBeforeLeaving() {
        EditorActivity a = Editor.start();
        // Main tool 1 opens the back tool bar.
        Editor.tap(a.mainToolbar, 1);
        assertTrue(a.backToolbar.isShown());
        // The first back only closes the open bar and asks nothing.
        a.onBackPressed();
        assertFalse(a.backToolbar.isShown());
        assertNull(ShadowDialog.getLatestDialog());

        a.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button keeps the activity open.
        exit.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(a.isFinishing());

        a.onBackPressed();
        exit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button saves one card and then finishes.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
        assertEquals(1, savedCards(a).length);
    }

    @Test
    public void watchingTheVideoRemovesTheWatermarkFromEditorAndCard() {
        EditorActivity a = Editor.start();
        // Tapping the watermark opens the dialog with the watch, buy and premium buttons.
        a.waterMark.performClick();
        ShadowLooper.idleMainLooper();
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.watchButton)).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(a.isWatermark);
        assertFalse(watermarkShown(a));

        // Saves with the flag now false, so the card should show no watermark.
        a.saveWork(a.isWatermark);
        Bitmap card = BitmapFactory.decodeFile(savedCards(a)[0].getPath());
        // The same corner pixel must now be dark, with an RGB sum below 10.
        assertTrue("no watermark", brightness(card, card.getWidth() - 12, card.getHeight() - 12) < 10);
    }

    @Test
    public void buyAndPremiumUnlockNothingWhileUnpaid() {
        EditorActivity a = Editor.start();
        // Each button gets its own freshly opened dialog, since the watermark is tapped again
        // before each one.
        for (int button : new int[]{R.id.buyButton, R.id.premiumButton}) {
            a.waterMark.performClick();
            ShadowLooper.idleMainLooper();
            ((Button) ShadowDialog.getLatestDialog().findViewById(button)).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertTrue(a.isWatermark);
        assertTrue(watermarkShown(a));
        // Neither product id is owned after both taps, so the watermark stays.
        assertFalse(a.hasProduct("com.landalin.textlab.wm.remove"));
        assertFalse(a.hasProduct("com.landalin.textlab.pro.unlock"));
    }

    @Test
    public void resizeDismissAndHomeLeaveWithoutAPicture() {
        EditorActivity a = Editor.start();
        Editor.tap(a.mainToolbar, 1);
        // Back tool item 5 starts ResizeActivity for a result; its intent is captured to start it
        // here.
        Editor.tap(a.backToolbar, 5);
        Intent resize = shadowOf(a).getNextStartedActivityForResult().intent;
        for (int item : new int[]{R.id.action_dismiss, android.R.id.home}) {
            // A new ResizeActivity is built for each menu item. The touch makes sure leaving after
            // input still returns nothing.
            ResizeActivity r = Robolectric.buildActivity(ResizeActivity.class, resize).setup().get();
            Editor.touch(r.resizeView, MotionEvent.ACTION_DOWN, 10, 10);
            shadowOf(r).clickMenuItem(item);
            assertTrue(r.isFinishing());
            // Both dismiss and home finish with RESULT_CANCELED and no result intent.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(r).getResultCode());
            assertNull(shadowOf(r).getResultIntent());
        }
    }

    /** The cards saved into the pictures folder named by R.string.name. */
    static File[] savedCards(EditorActivity a) {
        // File.listFiles returns null when the folder does not exist, so callers index it only
        // after a save.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), a.getString(R.string.name)).listFiles();
    }

    /** The two watermark labels flip in turn: one of them shows while the watermark is on. */
    static boolean watermarkShown(EditorActivity a) {
        return a.waterMark.getVisibility() == View.VISIBLE || a.removeWaterMark.getVisibility() == View.VISIBLE;
    }

    /**
     * Adds the red, green and blue channels and ignores alpha, giving 0 to 765. White is 765 and
     * black is 0.
     */
    static int brightness(Bitmap b, int x, int y) {
        int p = b.getPixel(x, y);
        return ((p >> 16) & 0xff) + ((p >> 8) & 0xff) + (p & 0xff);
    }
}
