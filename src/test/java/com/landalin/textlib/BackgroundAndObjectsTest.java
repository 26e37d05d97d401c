/*
 * Each test builds EditorActivity through Editor.start, drives it only by tapping tool bar
 * positions and moving seek bars, and then reads the editor view's background, objects or frame.
 * The helpers at the end read objectCollection and play the outside apps. shoot writes the photo
 * that a capture intent asked for, and Gallery answers the query made for a picked gallery item.
 * Editor.start leaves one object in the collection, so each count below is one more than the
 * number of objects the test added.
 */
package com.landalin.textlib;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.landalin.objects.DynamicObject;
import com.landalin.objects.Image;
import com.landalin.objects.Sticker;
import com.landalin.shapes.Square;
import com.landalin.shapes.Star;
import com.landalin.tools.ToolBar;
import com.landalin.utils.Constants;
import com.landalin.utils.Graphics;
import com.landalin.utils.MyFileContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import static com.landalin.textlib.Editor.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Background, images, stickers, shapes and frames, each run from EditorActivity by tapping its
 * tools, then the shape tool mapping they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundAndObjectsTest {

    @Test
    public void backgroundTakesColourGradientTextureAndInternalImage() {
        EditorActivity a = Editor.start();
        EditorView ev = a.editorView;
        // Position 1 of the main bar opens the background tools and position 0 of that bar opens
        // colours. Colour position 3 is the one the assert expects to be RED.
        tap(a.mainToolbar, 1); tap(a.backToolbar, 0); tap(a.colorSelector, 3);
        assertEquals(Constants.RED, ((ColorDrawable) ev.getBackground()).getColor());

        tap(a.backToolbar, 1);
        // Gradient bar positions 0 and 1 set the two end colours (8 and 4 give PINK and BLUE), and
        // position 2 picks the direction, where 7 gives LEFT_RIGHT.
        tap(a.gradientToolbar, 0); tap(a.colorSelector, 8);
        tap(a.gradientToolbar, 1); tap(a.colorSelector, 4);
        tap(a.gradientToolbar, 2); tap(a.gradientSelector, 7);
        GradientDrawable g = (GradientDrawable) ev.getBackground();
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, g.getOrientation());
        assertArrayEquals(new int[]{Constants.PINK, Constants.BLUE}, g.getColors());

        tap(a.mainToolbar, 1); tap(a.backToolbar, 2); tap(a.textureSelector, 20);
        // The background is a new drawable, so it is compared with the resource by bitmap contents
        // and not by identity.
        assertTrue(sameBitmap(ev.getBackground(), a.getDrawable(Constants.all_tex[20])));
        tap(a.backToolbar, 3); tap(a.internalSelector, 5);
        assertTrue(sameBitmap(ev.getBackground(), a.getDrawable(Constants.internal_imgs[5])));
    }

    @Test
    public void backgroundTakesCameraPicturePlacedOnResizeScreen() throws Exception {
        EditorActivity a = Editor.start();
        tap(a.mainToolbar, 1); tap(a.backToolbar, 5);
        ShadowActivity.IntentForResult resize = shadowOf(a).getNextStartedActivityForResult();
        // Background position 5 opens the resize screen for request 6, and that screen then starts
        // the camera that shoot answers.
        assertEquals(6, resize.requestCode);
        ResizeActivity r = Robolectric.buildActivity(ResizeActivity.class, resize.intent).setup().visible().get();
        // The 400x300 photo scaled to the 320-wide square is 320x240, which leaves 40 px empty
        // above it and 40 px below it.
        shoot(r, Color.GREEN);
        // The 320x240 picture, centred on the 320x320 square, is dragged 40 px up to its top.
        Editor.touch(r.resizeView, MotionEvent.ACTION_DOWN, 160, 160);
        Editor.touch(r.resizeView, MotionEvent.ACTION_MOVE, 160, 120);
        Editor.touch(r.resizeView, MotionEvent.ACTION_UP, 160, 120);
        shadowOf(r).clickMenuItem(R.id.action_apply);
        assertTrue(r.isFinishing());
        // Robolectric does not pass r's result on to a, so it is handed over here with the intent
        // that a started.
        shadowOf(a).receiveResult(resize.intent, Activity.RESULT_OK, shadowOf(r).getResultIntent());
        Bitmap back = a.editorView.backImg;
        assertNear(Color.GREEN, back.getPixel(160, 5));
        // After the 40 px drag up, rows 240 to 320 are empty and come out black, and row 300 lies
        // in that band.
        assertNear(Color.BLACK, back.getPixel(160, 300));
    }

    @Test
    public void cameraPictureIsAddedAsImage() throws Exception {
        EditorActivity a = Editor.start();
        tap(a.mainToolbar, 2); tap(a.imageSourceToolbar, 2);
        shoot(a, Color.BLUE);
        // The capture URI leads to MyFileContentProvider.openFile, so the photo is stored under
        // this name in getFilesDir().
        assertTrue(new File(a.getFilesDir(), "new_image.jpg").exists());
        assertEquals(2, count(a));
        assertNear(Color.BLUE, ((Image) selected(a)).getImg().getPixel(5, 5));
    }

    @Test
    public void galleryPictureIsAddedAsImage() throws Exception {
        Gallery.path = new File(Robolectric.setupContentProvider(Gallery.class, "media").getContext().getCacheDir(), "pick.png").getPath();
        FileOutputStream os = new FileOutputStream(Gallery.path);
        picture(Color.RED).compress(Bitmap.CompressFormat.PNG, 100, os);
        os.close();
        String picked = Gallery.path;
        EditorActivity a = Editor.start();
        tap(a.mainToolbar, 2);
        // A pick whose path the gallery does not give adds nothing.
        Gallery.path = null;
        pick(a);
        // Only the object left by Editor.start is present.
        assertEquals(1, count(a));
        Gallery.path = picked;
        pick(a);
        assertEquals(Color.RED, ((Image) selected(a)).getImg().getPixel(5, 5));
    }

    @Test
    public void imageIsReplacedRoundedBorderedShadowedAndFaded() {
        EditorActivity a = Editor.start();
        // A square's Round tool first, which puts the round panel over the shape tool bar.
        tap(a.mainToolbar, 4); tap(a.shapeSelector, 1); tap(a.shapeToolbar, 4); tap(a.shapeToolbar, 7);
        // Image source position 0 opens the internal pictures, and picture 2 is added as an Image.
        // The square was removed by position 7, which is Delete in the square's tool set, so the
        // count below is 2.
        tap(a.mainToolbar, 2); tap(a.imageSourceToolbar, 0); tap(a.internalSelector, 2);
        Image img = (Image) selected(a);
        // Image bar position 0 opens the source bar again, and while an image is selected, picking
        // picture 9 swaps its bitmap instead of adding a new image.
        tap(a.imageToolbar, 0); tap(a.imageSourceToolbar, 0); tap(a.internalSelector, 9);
        assertEquals(2, count(a));
        // The replacement is scaled to half the editor width at sample size 1, and sameAs compares
        // pixels.
        assertTrue(img.getImg().sameAs(Graphics.getScaledBitmap(a.getResources(), Constants.internal_imgs[9], a.editorView.getWidth() / 2, 1)));

        tap(a.imageToolbar, 2); a.roundPanel.roundSeekBar.setProgress(40);
        // The round panel left open by the deleted square now sits right above the image tool bar.
        assertEquals(a.imageToolbar.getTop(), a.roundPanel.getBottom());
        tap(a.imageToolbar, 3); a.borderPanel.borderSizeSeekBar.setProgress(12);
        // The border panel has its own colour bar, and position 3 on it is RED.
        tap((ToolBar) a.borderPanel.findViewById(R.id.borderColor), 3);
        assertEquals(Constants.RED, img.getBorderColor());
        tap(a.imageToolbar, 4);
        a.shadowPanel.shadowSizeSeekBar.setProgress(9);
        a.shadowPanel.shadowDistSeekBar.setProgress(4);
        tap(a.imageToolbar, 5); a.opacityPanel.opacitySeekBar.setProgress(120);
        assertEquals(40, img.getRound());
        assertEquals(12, img.getBorderWidth());
        assertEquals(9, img.getShadowSize());
        assertEquals(4, img.getShadowDistance());
        assertEquals(120, img.getOpacity());
        // Position 6 deletes the image, which brings the count back to 1 and returns to the main
        // bar.
        tap(a.imageToolbar, 6);
        assertEquals(1, count(a));
        assertFalse(a.imageToolbar.isShown());
        assertTrue(a.mainToolbar.isShown());
    }

    @Test
    public void stickerIsAddedReplacedSizedShadowedAndFaded() {
        EditorActivity a = Editor.start();
        tap(a.mainToolbar, 3); tap(a.stickerSelector, 4);
        Sticker st = (Sticker) selected(a);
        // The selection box has a yellow handle on each corner.
        Bitmap b = blank(a);
        a.editorView.draw(new Canvas(b));
        // The selection box is a private field, and ReflectionHelpers reads it by name.
        DynamicObject.Box box = ReflectionHelpers.getField(selected(a), "container");
        for (Point p : box.getCorners())
            assertEquals(0xFFFFFF00, b.getPixel(p.x, p.y));
        tap(a.stickerToolbar, 0); tap(a.stickerSelector, 6);
        // Stickers are scaled to a third of the editor width, where images use half.
        assertTrue(st.getImg().sameAs(Graphics.getScaledBitmap(a.getResources(), Constants.stickers[6], a.editorView.getWidth() / 3, 1)));
        // A size progress of 150 is expected to give a scale factor of 1.5.
        tap(a.stickerToolbar, 1); a.sizeRotatePanel.sizeObjectSeekBar.setProgress(150);
        tap(a.stickerToolbar, 2); a.shadowPanel.shadowSizeSeekBar.setProgress(7);
        tap(a.stickerToolbar, 3); a.opacityPanel.opacitySeekBar.setProgress(90);
        assertEquals(1.5f, st.getScaleFactor(), 0.01f);
        assertEquals(7, st.getShadowSize());
        assertEquals(90, st.getOpacity());
        // After a replacement the Sticker tool still adds a new one.
        deselect(a);
        tap(a.mainToolbar, 3); tap(a.stickerSelector, 1);
        // The start object plus the replaced sticker and the new one make 3.
        assertEquals(3, count(a));
        tap(a.stickerToolbar, 4);
        assertEquals(2, count(a));
        assertFalse(a.stickerToolbar.isShown());
        assertTrue(a.mainToolbar.isShown());
    }

    @Test
    public void shapesTakeFillBorderStretchRoundRaysLineAndShadowValues() {
        EditorActivity a = Editor.start();
        tap(a.mainToolbar, 4); tap(a.shapeSelector, 1);
        Square sq = (Square) selected(a);
        // Fill colour position 8 is BLUE, and an opacity of 128 is expected to give alpha 0x80.
        tap(a.shapeToolbar, 1); tap((ToolBar) a.fillPanel.findViewById(R.id.fillColor), 8);
        a.fillPanel.opacitySeekBar.setProgress(128);
        // & binds tighter than |, so this is 0x80000000 combined with BLUE's red, green and blue
        // bytes. The pixel comes from the square drawn alone on a transparent bitmap.
        assertNear(0x80000000 | Constants.BLUE & 0xFFFFFF, centrePixel(a, sq));
        tap(a.shapeToolbar, 2); a.borderPanel.borderSizeSeekBar.setProgress(6);
        tap(a.shapeToolbar, 3);
        // The stretch seek bars set width and height in the same units that getWidth and getHeight
        // return.
        a.sizePanel.widthSizeSeekBar.setProgress(100);
        a.sizePanel.heightSeekBar.setProgress(60);
        tap(a.shapeToolbar, 4); a.roundPanel.roundSeekBar.setProgress(20);
        tap(a.shapeToolbar, 5); a.shadowPanel.shadowSizeSeekBar.setProgress(5);
        tap(a.shapeToolbar, 6); a.opacityPanel.opacitySeekBar.setProgress(200);
        assertEquals(6, sq.getBorderWidth());
        assertEquals(100, sq.getWidth());
        assertEquals(60, sq.getHeight());
        assertEquals(20, sq.getRound());
        assertEquals(5, sq.getShadowSize());
        assertEquals(200, sq.getOpacity());

        deselect(a);
        // Shape kind 4 is a Star, and its position 3 is Rays rather than Stretch.
        tap(a.mainToolbar, 4); tap(a.shapeSelector, 4);
        Star star = (Star) selected(a);
        tap(a.shapeToolbar, 3);
        a.raysPanel.raysSizeSeekBar.setProgress(3);
        a.raysPanel.inRadiusSeekBar.setProgress(40);
        // A rays progress of 3 is expected to give 8 rays, so the progress is not the ray count
        // itself.
        assertEquals(8, star.getRays());
        assertEquals(40, star.getRadiusInPersent());

        deselect(a);
        tap(a.mainToolbar, 4); tap(a.shapeSelector, 0);
        DynamicObject line = selected(a);
        // For a line, position 1 is Color, and colour 12 is GREEN.
        tap(a.shapeToolbar, 1); tap(a.colorSelector, 12);
        tap(a.shapeToolbar, 2); a.widthPanel.widthSeekBar.setProgress(15);
        assertEquals(Constants.GREEN, line.getBorderColor());
        assertEquals(15, line.getBorderWidth());
        // The start object plus the square, the star and the line make 4.
        assertEquals(4, count(a));
    }

    @Test
    public void frameIsPutChosenColouredAndDeleted() {
        EditorActivity a = Editor.start();
        tap(a.mainToolbar, 5);
        // Position 5 puts frame 0 in white right away. It is compared with the same resource drawn
        // over the whole view with a MULTIPLY tint.
        assertTrue(frame(a).sameAs(drawn(a, Constants.frames[0], Color.WHITE)));
        // Frame bar position 1 chooses the frame, position 0 its colour, and position 2 removes
        // it.
        tap(a.frameToolbar, 1); tap(a.frameSelector, 28);
        tap(a.frameToolbar, 0); tap(a.colorSelector, 3);
        assertTrue(frame(a).sameAs(drawn(a, Constants.frames[28], Constants.RED)));
        tap(a.frameToolbar, 2);
        assertNull(a.editorView.frame);
    }

    /** Each shape kind shows its own tool set, and each position opens the panel its label names. */
    @Test
    public void eachShapeToolDoesWhatItsLabelSays() {
        EditorActivity a = Editor.start();
        // The panels and names lists are in the same order, so the index of the shown panel gives
        // its name.
        View[] panels = {a.sizeRotatePanel, a.colorSelector, a.widthPanel, a.fillPanel, a.borderPanel,
                a.sizePanel, a.roundPanel, a.raysPanel, a.shadowPanel, a.opacityPanel};
        List<String> names = Arrays.asList("Size", "Color", "Width", "Fill", "Border", "Stretch", "Round", "Rays", "Shadow", "Opacity");
        // Shape kinds 2, 3 and 5 share this set, which has no Round or Rays.
        String[] round = {"Size", "Fill", "Border", "Stretch", "Shadow", "Opacity", "Delete"};
        String[][] sets = {{"Size", "Color", "Width", "Opacity", "Delete"},
                {"Size", "Fill", "Border", "Stretch", "Round", "Shadow", "Opacity", "Delete"},
                round, round, {"Size", "Fill", "Border", "Rays", "Shadow", "Opacity", "Delete"}, round};
        for (int kind = 0; kind < sets.length; kind++) {
            tap(a.mainToolbar, 4); tap(a.shapeSelector, kind);
            String[] set = sets[kind];
            assertEquals(set.length, a.shapeToolbar.getAdapter().getItemCount());
            // The last position is Delete, which opens no panel, so it is tapped only after the
            // loop.
            for (int p = 0; p < set.length - 1; p++) {
                String at = "shape " + kind + " position " + p;
                assertEquals(at, set[p], label(a.shapeToolbar, p));
                tap(a.shapeToolbar, p);
                int shown = -1;
                for (int i = 0; i < panels.length; i++)
                    if (panels[i].isShown()) {
                        // Exactly one panel may be shown. If none is shown, shown stays -1 and
                        // names.get throws.
                        assertEquals(at, -1, shown);
                        shown = i;
                    }
                assertEquals(at, set[p], names.get(shown));
                // A second tap on the same position closes its panel, so each position starts with
                // no panel shown.
                tap(a.shapeToolbar, p);
            }
            tap(a.shapeToolbar, set.length - 1);
            assertEquals(1, count(a));
            assertTrue(a.mainToolbar.isShown());
        }
    }

    private static void pick(EditorActivity a) {
        tap(a.imageSourceToolbar, 1);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // Request 1 is the gallery pick. The returned uri is resolved through Gallery, which
        // returns whatever path is set at that moment.
        assertEquals(1, pick.requestCode);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
    }

    @Test
    public void anObjectIsAddedWhileAnObjectOfAnotherKindIsSelected() {
        EditorActivity a = Editor.start();
        tap(a.mainToolbar, 0);
        a.editorView.addImage(picture(Color.RED));
        a.editorView.addShape(1);
        a.editorView.addText("T");
        a.editorView.addSticker(picture(Color.BLUE));
        // The start object plus four added objects give 5, so main bar position 0 also added one.
        assertEquals(6, count(a));
        assertTrue(selected(a) instanceof Sticker);
        // The newest object is last in the collection, and only that one may be selected.
        for (int i = 0; i < count(a) - 1; i++)
            assertFalse(a.editorView.objectCollection.get(i).isSelected());
    }

    private static String label(RecyclerView bar, int position) {
        RecyclerView.Adapter adapter = bar.getAdapter();
        // A holder of view type 0 is created and bound by hand, so the label is read without
        // laying out the bar.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(bar, 0);
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.shapeItemLabel)).getText().toString();
    }

    private static int count(EditorActivity a) {
        return a.editorView.objectCollection.size();
    }

    private static DynamicObject selected(EditorActivity a) {
        return a.editorView.objectCollection.getCurrentSelected();
    }

    /** Picks the background in the object list, which leaves nothing selected. */
    private static void deselect(EditorActivity a) {
        a.objButton.performClick();
        tap(a.objectSelector, 0);
    }

    private static Bitmap blank(EditorActivity a) {
        // A new ARGB_8888 bitmap starts fully transparent, so whatever is drawn onto it shows with
        // nothing behind it.
        return Bitmap.createBitmap(a.editorView.getWidth(), a.editorView.getHeight(), Bitmap.Config.ARGB_8888);
    }

    private static Bitmap frame(EditorActivity a) {
        Bitmap b = blank(a);
        a.editorView.frame.draw(new Canvas(b));
        return b;
    }

    private static Bitmap drawn(EditorActivity a, int id, int colour) {
        Bitmap b = blank(a);
        // The drawable is mutated so that the tint does not reach other drawables of the same
        // resource, such as the one the editor shows.
        Drawable d = a.getDrawable(id).mutate();
        d.setColorFilter(colour, PorterDuff.Mode.MULTIPLY);
        d.setBounds(0, 0, b.getWidth(), b.getHeight());
        d.draw(new Canvas(b));
        return b;
    }

    private static int centrePixel(EditorActivity a, DynamicObject o) {
        Bitmap b = blank(a);
        o.draw(new Canvas(b), true);
        // Only the object is drawn, so the editor background does not mix into the centre pixel.
        return b.getPixel(o.getCenterX(), o.getCenterY());
    }

    /** Acts as the camera for the capture the activity started: writes the photo to EXTRA_OUTPUT. */
    private static void shoot(Activity a, int colour) throws Exception {
        ShadowActivity.IntentForResult cam = shadowOf(a).getNextStartedActivityForResult();
        Uri out = cam.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture must target the provider, because the activity reads the photo from the file
        // behind that uri.
        assertEquals(MyFileContentProvider.CONTENT_URI, out);
        // Opening for output uses a write mode, which makes openFile create new_image.jpg and
        // truncate it.
        OutputStream os = a.getContentResolver().openOutputStream(out);
        // JPEG at quality 95 is lossy, which is why the photo checks use assertNear.
        picture(colour).compress(Bitmap.CompressFormat.JPEG, 95, os);
        os.close();
        // Null result data is enough, because the activity reads the file and not the intent.
        shadowOf(a).receiveResult(cam.intent, Activity.RESULT_OK, null);
    }

    private static Bitmap picture(int colour) {
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        return b;
    }

    /** Each of A, R, G and B within 8 of the expected (JPEG and blending are not exact). */
    private static void assertNear(int expected, int actual) {
        // shift takes the values 0, 8, 16 and 24, covering blue, green, red and alpha. >>> keeps
        // the alpha byte from being sign-extended, and a difference of up to 7 passes.
        for (int shift = 0; shift < 32; shift += 8)
            assertTrue(Integer.toHexString(actual), Math.abs((expected >>> shift & 255) - (actual >>> shift & 255)) < 8);
    }

    private static boolean sameBitmap(Drawable a, Drawable b) {
        return ((BitmapDrawable) a).getBitmap().sameAs(((BitmapDrawable) b).getBitmap());
    }

    /** The gallery's MediaStore: any picked Uri resolves to the DATA path of one picture. */
    public static class Gallery extends ContentProvider {
        /**
         * Static and shared across tests. The gallery test sets it before each pick, and null
         * gives a row whose path is null.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // The row holds one value, so the query must ask for a single column, because
            // MatrixCursor rejects a row whose length differs from its column count.
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri u) { return "image/png"; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }
}
