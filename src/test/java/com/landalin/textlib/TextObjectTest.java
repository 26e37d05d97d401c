/*
 * Each Text feature is exercised as a user reaches it: add a text with main tool 0, then tap text
 * tool bar positions, answer the edit dialog or move seek bars. The result is read back from the
 * selected Text through its getters, and through the reflected fields align and borderPaint. The
 * last two tests call Text and Mathematic directly to check box layout and hit testing.
 */
package com.landalin.textlib;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.support.v7.widget.RecyclerView;

import com.landalin.adapters.FontsAdapter;
import com.landalin.adapters.TextToolsAdapter;
import com.landalin.objects.Text;
import com.landalin.utils.Constants;
import com.landalin.utils.Mathematic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;

/**
 * The text object, each use run from EditorActivity as a person makes it, then the rules of Text
 * it rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class TextObjectTest {

    /**
     * Positions of the tools in the text tool bar, in adapter order, used with Editor.tap.
     */
    static final int EDIT = 0, SIZE = 1, FONT = 2, COLOR = 3, OUTLINE = 4, ALIGN = 5, SHADOW = 6, DELETE = 7;

    /** Starts the editor and adds a text with the main tool bar's Text tool. */
    private static EditorActivity withNewText() {
        // After this the new text is selected and on top, and the text tools are showing.
        EditorActivity a = Editor.start();
        Editor.tap(a.mainToolbar, 0);
        return a;
    }

    private static Text selected(EditorActivity a) {
        // Returns null when nothing is selected.
        return (Text) a.editorView.objectCollection.getCurrentSelected();
    }

    /** Types into the open edit dialog and presses OK. */
    private static void answerDialog(String text) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        // The dialog's content view is the EditText the user types into.
        EditText input = (EditText) Shadows.shadowOf(d).getView();
        input.setText(text);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the OK click posted before the test checks the object.
        ShadowLooper.idleMainLooper();
    }

    private static void draw(View v) {
        // Draws into a throwaway bitmap. The hit tests draw first, and again after setAngle,
        // before they touch.
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** A tap at time t (ms): down, then up 10 ms later; two taps 100 ms apart make a double tap. */
    private static void tapAt(View v, long t, float x, float y) {
        // obtain(downTime, eventTime, action, x, y, metaState); down and up share t as downTime.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void textToolAddsSelectedTextAtCentreWithTextTools() {
        EditorActivity a = withNewText();
        Text t = selected(a);
        assertEquals(2, a.editorView.objectCollection.size());
        // The new text is appended on top at index 1, not inserted below the default one.
        assertSame(a.editorView.objectCollection.get(1), t);
        assertEquals(a.getString(R.string.default_text), t.getText());
        assertEquals(a.editorView.getWidth() / 2, t.getCenterX());
        assertEquals(a.editorView.getHeight() / 2, t.getCenterY());
        // The button shows object count + 1: two objects give 3.
        assertEquals("3", a.objButton.getText().toString());
        assertEquals(View.VISIBLE, a.textToolbar.getVisibility());
        assertEquals(View.GONE, a.mainToolbar.getVisibility());
    }

    @Test
    public void editToolOkSetsTheSelectedText() {
        EditorActivity a = withNewText();
        Editor.tap(a.textToolbar, EDIT);
        answerDialog("Hello");
        assertEquals("Hello", selected(a).getText());
        // Editing changes only the selected text; the default text at index 0 keeps its wording.
        assertEquals(a.getString(R.string.default_text), ((Text) a.editorView.objectCollection.get(0)).getText());
    }

    @Test
    public void doubleTapOnTextOpensDialogAndEmptyTextDeletesIt() {
        EditorActivity a = Editor.start();
        int c = a.editorView.getWidth() / 2;
        // Two taps 100 ms apart on the default text open its edit dialog.
        tapAt(a.editorView, 0, c, c);
        tapAt(a.editorView, 100, c, c);
        answerDialog("");
        assertEquals(0, a.editorView.objectCollection.size());
        // An empty answer removes the only object, leaving 0, so the button shows 1.
        assertEquals("1", a.objButton.getText().toString());
    }

    @Test
    public void sizeRotatePanelShowsAndChangesSizeAndAngle() {
        EditorActivity a = withNewText();
        Text t = selected(a);
        Editor.tap(a.textToolbar, SIZE);
        assertEquals(View.VISIBLE, a.sizeRotatePanel.getVisibility());
        // The panel opens with size at 100 and rotation at 180.
        assertEquals(100, a.sizeRotatePanel.sizeObjectSeekBar.getProgress());
        assertEquals(180, a.sizeRotatePanel.rotateObjectSeekBar.getProgress());
        a.sizeRotatePanel.sizeObjectSeekBar.setProgress(150);
        a.sizeRotatePanel.rotateObjectSeekBar.setProgress(90);
        // Size 150 gives 1.5 times the default size, within half a point.
        assertEquals(t.getDefSize() * 1.5f, t.getTextSize(), 0.5f);
        assertEquals(90f, t.getAngle(), 0f);
    }

    @Test
    public void fontSelectorListsEveryFontAndSetsTheTapped() {
        EditorActivity a = withNewText();
        Editor.tap(a.textToolbar, FONT);
        assertEquals(View.VISIBLE, a.fontSelector.getVisibility());
        FontsAdapter fonts = (FontsAdapter) a.fontSelector.getAdapter();
        assertEquals(Constants.fonts.length, fonts.getItemCount());
        for (int i = 0; i < Constants.fonts.length; i++) {
            // Each item is bound by hand and its typeface compared by identity with the font asset
            // at that index.
            FontsAdapter.MyViewHolder h = fonts.createViewHolder(a.fontSelector, 0);
            fonts.bindViewHolder(h, i);
            assertSame(Typeface.createFromAsset(a.getAssets(), Constants.fonts[i]), h.fontView.getTypeface());
        }
        Editor.tap(a.fontSelector, 3);
        assertSame(Typeface.createFromAsset(a.getAssets(), Constants.fonts[3]), selected(a).getTypeface());
    }

    @Test
    public void colourStripsSetTextAndBorderColour() {
        EditorActivity a = withNewText();
        Editor.tap(a.textToolbar, COLOR);
        assertEquals(View.VISIBLE, a.colorSelector.getVisibility());
        Editor.tap(a.colorSelector, 4);
        // Colour strip item 4 sets material_colors[4] as the text colour.
        assertEquals(Constants.material_colors[4], selected(a).getColor());
        Editor.tap(a.textToolbar, OUTLINE);
        Editor.tap((RecyclerView) a.borderPanel.findViewById(R.id.borderColor), 2);
        assertEquals(Constants.material_colors[2], selected(a).getBorderColor());
        // Setting the border colour leaves the text colour as it was.
        assertEquals(Constants.material_colors[4], selected(a).getColor());
    }

    @Test
    public void outlinePanelSetsBorderWidth() {
        EditorActivity a = withNewText();
        Editor.tap(a.textToolbar, OUTLINE);
        assertEquals(View.VISIBLE, a.borderPanel.getVisibility());
        a.borderPanel.setProgress(12);
        // The outline panel's progress becomes the border width unchanged: 12 gives 12.
        assertEquals(12, selected(a).getBorderWidth());
    }

    @Test
    public void alignToolCyclesLeftRightCentreWithItsIcon() {
        EditorActivity a = withNewText();
        // The align tool's own bound view is clicked directly, so its background icon can be
        // checked after each click.
        ImageView tool = ((TextToolsAdapter.MyViewHolder) a.textToolbar.findViewHolderForAdapterPosition(ALIGN)).textToolView;
        // Starting from alignment 0, three clicks step through 1, 2 and back to 0. Each click's
        // icon is align_tool_icons_id at the same index.
        for (int i : new int[]{1, 2, 0}) {
            tool.performClick();
            assertSame(Text.alignment[i], ReflectionHelpers.getField(selected(a), "align"));
            Bitmap icon = BitmapFactory.decodeResource(a.getResources(), Constants.align_tool_icons_id[i]);
            assertTrue(((BitmapDrawable) tool.getBackground()).getBitmap().sameAs(icon));
        }
    }

    @Test
    public void shadowPanelPutsAShadowUnderTheText() {
        EditorActivity a = withNewText();
        Editor.tap(a.textToolbar, SHADOW);
        assertEquals(View.VISIBLE, a.shadowPanel.getVisibility());
        a.shadowPanel.shadowDistSeekBar.setProgress(6);
        a.shadowPanel.shadowSizeSeekBar.setProgress(4);
        TextPaint outline = ReflectionHelpers.getField(selected(a), "borderPaint");
        // Size 4 becomes the shadow radius and distance 6 the x offset.
        assertEquals(4f, outline.getShadowLayerRadius(), 0f);
        assertEquals(6f, outline.getShadowLayerDx(), 0f);
        a.shadowPanel.shadowDistSeekBar.setProgress(0);
        // Distance 0 removes the shadow: the radius reads 0 although size is still 4.
        assertEquals(0f, outline.getShadowLayerRadius(), 0f);
    }

    @Test
    public void deleteToolRemovesTheTextAndRestoresMainTools() {
        EditorActivity a = withNewText();
        Text t = selected(a);
        Editor.tap(a.textToolbar, DELETE);
        assertEquals(1, a.editorView.objectCollection.size());
        assertNotSame(t, a.editorView.objectCollection.get(0));
        assertEquals("2", a.objButton.getText().toString());
        assertEquals(View.VISIBLE, a.mainToolbar.getVisibility());
        assertFalse(a.textToolbar.isShown());
    }

    @Test
    public void layoutPadsShortTextAndWrapsTextWiderThanTheCanvas() {
        EditorActivity a = withNewText();
        Text t = selected(a);
        int w = a.editorView.getWidth();
        Point[] box = t.getBoxCorners();
        // Corners 0 and 1 are the top edge and corner 2 lies below corner 1, so this is the
        // one-line box height.
        int oneLine = box[2].y - box[1].y;
        // The box is the text width plus 100 plus 80, within 1 px.
        assertEquals(t.getTextRect().width() + 100 + 80, box[1].x - box[0].x, 1);
        t.setText("A text far too long to stand on one line of the canvas");
        box = t.getBoxCorners();
        // Wrapped text is laid out w - 50 wide, so the box is w - 50 + 180 wide and taller than
        // one line.
        assertEquals(w - 50 + 100 + 80, box[1].x - box[0].x, 1);
        assertTrue(box[2].y - box[1].y > oneLine);
    }

    @Test
    public void touchHitsTheDrawnBoxAndFollowsItsRotation() {
        EditorActivity a = Editor.start();
        Text t = (Text) a.editorView.objectCollection.get(0);
        int c = a.editorView.getWidth() / 2;
        draw(a.editorView);
        // The unturned default text's box reaches (10, c) on the left but not (c, 10) near the
        // top. The second down misses and deselects it.
        Editor.touch(a.editorView, MotionEvent.ACTION_DOWN, 10, c);
        assertTrue(t.isSelected());
        Editor.touch(a.editorView, MotionEvent.ACTION_DOWN, c, 10);
        assertFalse(t.isSelected());
        t.setAngle(90);
        draw(a.editorView);
        assertFalse(t.isTouched(10, c));
        // Turned 90 degrees, the box swaps which of the two points it covers.
        assertTrue(t.isTouched(c, 10));
        // A point on a slanted edge of a turned box is a hit.
        Point[] turned = {new Point(100, 100), new Point(300, 200), new Point(200, 400), new Point(0, 300)};
        // (154, 127) lies on the edge from (100, 100) to (300, 200): 100 + 54 × 0.5 = 127.
        assertTrue(new Mathematic().inPolygon(turned, 154, 127));
    }
}
