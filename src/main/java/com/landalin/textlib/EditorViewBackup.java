/*
 * Draws a square editing surface with a background (colour, drawable resource, gradient or bitmap)
 * under a collection of Text items, and lets the user drag, pinch-resize and rotate whichever text
 * the collection reports as selected. Every touch event is first fed to the tap, scale and
 * rotation detectors, then to a drag loop that hit-tests on down, shifts the text on each move and
 * snaps it to the centre lines and a zero angle. Double-tapping a selected text opens a dialog
 * whose result replaces it. A placeholder Text is added at index 0 during construction, and
 * onSizeChanged and initText then configure it in place.
 */
package com.landalin.textlib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.view.ContextThemeWrapper;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.landalin.collections.ObjectCollection;
import com.landalin.objects.Text;
import com.landalin.utils.Graphics;
import com.landalin.utils.MyGradientDrawable;
import com.landalin.utils.RotationGestureDetector;

public class EditorViewBackup extends View implements RotationGestureDetector.OnRotationGestureListener {

    Context mContext;
    float angle;
    GestureDetector gestureDetector;
    /**
     * Pixel distance under which a dragged text's centre snaps to the view's centre line; with
     * width 600, a centre x of 290 gives |290 - 300| = 10 < 15, so it snaps to 300.
     */
    final int NEAR_CENTER = 15;
    /**
     * Rotation under which toZeroAngle resets the selected text's angle to 0, in the same units as
     * Text.getAngle.
     */
    final float NEAR_ZERO = 1;
    /**
     * width and height are set in onMeasure and are equal; the three circle gradients and the
     * centring code read them, so they are 0 until the view has been measured.
     */
    int height, width, color;
    Paint centerLinesPaint;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Last per-event pinch factor after clamping to the range 0.3 to 2.0.
     */
    private float scaleFactor = 1f;
    public boolean doubleTap = false;
    private RotationGestureDetector mRotationDetector;
    /**
     * gradientType starts as DOWN_CIRCLE, so setGradientColor redraws that shape until setGradient
     * or setGradientType picks another.
     */
    int backType, backSource = 0, gradientType = MyGradientDrawable.DOWN_CIRCLE;
    /**
     * Holds every Text that is drawn; index 0 is the placeholder created in init.
     */
    ObjectCollection textCollection = new ObjectCollection();
    /**
     * Bitmap drawn by onDraw before the texts, on top of the background.
     */
    Bitmap backImg = null;
    private boolean isSave = false;
    /**
     * Outer colour of the gradient; the inner colour is this colour passed through
     * Graphics.colorOffset with 160.
     */
    int gradientOutColor = Color.BLACK;

    //Touch events
    float mLastTouchX;
    /**
     * mLastTouchX and mLastTouchY hold the active pointer's previous position, so each move event
     * applies only the distance since the last one.
     */
    float mLastTouchY;
    /**
     * Pointer that drives dragging; reset to INVALID_POINTER_ID on up or cancel.
     */
    private int mActivePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Id the collection returned for the last down event; -1 disables dragging, and the edit
     * dialog's Ok writes to this id.
     */
    int selectedTextId = -1;


    public EditorViewBackup(Context context) {
        super(context);
        init(context);
    }

    public EditorViewBackup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditorViewBackup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Sets the flag here and in the collection; while it is true onDraw leaves out the magenta
     * guide lines.
     */
    public void save(boolean save) {
        isSave = save;
        textCollection.isSave = save;
    }

    public void setTxt(int id, String text) {
        Text t = (Text) textCollection.get(id);
        t.setText(text);
    }

    /**
     * Removes only the current selection and does nothing when none is selected.
     */
    public void deleteTxt() {
        Text t = (Text) textCollection.getCurrentSelected();
        if (t != null)
            textCollection.delete(t);
    }

    /**
     * Code 0 treats id as a colour, codes 2 to 4 as a drawable resource id, and any other code is
     * ignored; the parameter shadows the field of the same name, so the field is left as it was.
     */
    public void setBack(int backSource, int id) {
        switch (backSource) {
            case 0:
                setBackgroundColor(id);
                break;
            case 2:
                setBackgroundResource(id);
                break;
            case 3:
                setBackgroundResource(id);
                break;
            case 4:
                setBackgroundResource(id);
                break;
            default:
                break;
        }
    }

    /**
     * A black background goes behind the bitmap; the result of Bitmap.createBitmap(bmp) is kept
     * for onDraw to position.
     */
    public void setBackImg(Bitmap bmp) {
        setBackgroundColor(Color.BLACK);
        backImg = Bitmap.createBitmap(bmp);
    }


    /**
     * Only stores the type; the background changes on the next setGradient or setGradientColor
     * call.
     */
    public void setGradientType(int grType) {
        gradientType = grType;
    }

    public int getGradientType() {
        return gradientType;
    }

    /**
     * Re-runs setGradient with the stored type so the new colour shows at once.
     */
    public void setGradientColor(int color) {
        gradientOutColor = color;
        setGradient(gradientType);
    }

    /**
     * Marks the background source as 1 and stores the type even when it matches no case, in which
     * case the current background stays; the circle variants need width and height, so call this
     * after measurement.
     */
    public void setGradient(int grType) {
        backSource = 1;
        gradientType = grType;
        switch (grType) {
            case MyGradientDrawable.CENTER_CIRCLE:
                setBackground(MyGradientDrawable.centerRadial(
                        width,
                        height,
                        Graphics.colorOffset(gradientOutColor, 160),
                        gradientOutColor));
                break;
            case MyGradientDrawable.DOWN_CIRCLE:
                setBackground(MyGradientDrawable.downRadial(
                        width,
                        height,
                        Graphics.colorOffset(gradientOutColor, 160),
                        gradientOutColor));
                break;
            case MyGradientDrawable.UP_CIRCLE:
                setBackground(MyGradientDrawable.upRadial(
                        width,
                        height,
                        Graphics.colorOffset(gradientOutColor, 160),
                        gradientOutColor));
                break;
            case MyGradientDrawable.LINE_CENTER_HOR:
                setBackground(MyGradientDrawable.centerHorizontal(
                        Graphics.colorOffset(gradientOutColor, 160),
                        gradientOutColor));
                break;
            case MyGradientDrawable.LINE_CENTER_VERT:
                setBackground(MyGradientDrawable.centerVertical(
                        Graphics.colorOffset(gradientOutColor, 160),
                        gradientOutColor));
                break;
            case MyGradientDrawable.UP_DOWN:
                setBackground(MyGradientDrawable.upToDown(
                        Graphics.colorOffset(gradientOutColor, 160),
                        gradientOutColor));
                break;
            case MyGradientDrawable.DOWN_UP:
                setBackground(MyGradientDrawable.downToUp(
                        Graphics.colorOffset(gradientOutColor, 160),
                        gradientOutColor));
                break;
            case MyGradientDrawable.LEFT_RIGHT:
                setBackground(MyGradientDrawable.leftToRight(
                        Graphics.colorOffset(gradientOutColor, 160),
                        gradientOutColor));
                break;
            case MyGradientDrawable.RIGHT_LEFT:
                setBackground(MyGradientDrawable.rightToLeft(
                        Graphics.colorOffset(gradientOutColor, 160),
                        gradientOutColor));
                break;
        }

    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * The view itself is the rotation listener, and the Text added here must exist before
     * onSizeChanged and initText, which both fetch index 0.
     */
    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
        mRotationDetector = new RotationGestureDetector(this);
        mContext = context;
        // Clickable, so the base view takes the down event and the move and up events follow.
        setClickable(true);
        textCollection.add(new Text());

        // One-pixel magenta stroke for the horizontal and vertical centre guides.
        centerLinesPaint = new Paint();
        centerLinesPaint.setStyle(Paint.Style.STROKE);
        centerLinesPaint.setStrokeWidth(1);
        centerLinesPaint.setColor(Color.MAGENTA);
    }

    /**
     * Deselects the current text before adding, so the new one, selected and centred using width
     * and height, takes over dragging and editing.
     */
    public void addText(String t) {
        Text selectedText = (Text) textCollection.getCurrentSelected();
        if (selectedText != null)
            textCollection.deselect(selectedText.getId());

        Text txt = new Text();
        txt.setColor(Color.WHITE);
        txt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_def_size));
        txt.setText(t);
        txt.setViewSize(width, height);
        txt.setBox(Color.GREEN, 2);
        txt.setCenterCrossColor(Color.WHITE);
        txt.setCenterXY(width / 2, height / 2);
        txt.select();
        textCollection.add(txt);
        invalidate();
    }


    /**
     * Forces a square: the height spec is ignored and height copies the width, so a width spec of
     * 720 yields 720 by 720.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = View.MeasureSpec.getSize(widthMeasureSpec);
        height = width;
        setMeasuredDimension(width, height);
    }

    /**
     * Resizes and re-centres the placeholder text on each size change; the centre comes from the
     * width and height fields set in onMeasure rather than from w and h.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.i("onSize= ", "true");

        Text firstText = (Text) textCollection.get(0);
        firstText.setViewSize(w, h);
        firstText.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_def_size));
        firstText.setBox(Color.GREEN, 2);
        firstText.setCenterCrossColor(Color.WHITE);
        firstText.setCenterXY(width / 2, height / 2);
        textCollection.update(firstText);
    }

    /**
     * Changes the placeholder text in place without calling update or invalidate, so it shows on
     * the next redraw.
     */
    public void initText(String txt, float size, int color) {
        Text firstText = (Text) textCollection.get(0);
        firstText.setTextSize(size);
        firstText.setText(txt);
        firstText.setColor(color);
    }

    /**
     * Requires a current selection; the double-tap path checks for one before calling this.
     */
    public String getText() {
        Text t = (Text) textCollection.getCurrentSelected();
        return t.getText();
    }

    /**
     * Like setShadow, this needs a current selection because the result of getCurrentSelected is
     * used without a check.
     */
    public void setAlignment(Layout.Alignment align) {
        Text t = (Text) textCollection.getCurrentSelected();
        t.setAlignment(align);
        textCollection.update(t);
    }

    public void setShadow(boolean on) {

        Text t = (Text) textCollection.getCurrentSelected();
        textCollection.getCurrentSelected().setShadow(on);
        textCollection.update(t);
    }

    /**
     * Example: with width 600, a centre x of 310 is 10 away from 300, which is under NEAR_CENTER,
     * so x becomes 300 and y is kept.
     */
    private void toCenterX() {

        Text t = (Text) textCollection.getCurrentSelected();
        if ((Math.abs(t.getCenterX() - width / 2)) < NEAR_CENTER) {
            t.setCenterXY(width / 2, t.getCenterY());
        }

        textCollection.update(t);
    }

    /**
     * Same snap as toCenterX on the vertical axis, keeping the current x.
     */
    private void toCenterY() {

        Text t = ((Text) textCollection.getCurrentSelected());
        if ((Math.abs(t.getCenterY() - height / 2)) < NEAR_CENTER) {
            t.setCenterXY(t.getCenterX(), height / 2);
        }

        textCollection.update(t);

    }

    /**
     * Called on every drag move, so a text rotated by less than NEAR_ZERO is straightened as soon
     * as it is dragged.
     */
    private void toZeroAngle() {

        Text t = ((Text) textCollection.getCurrentSelected());
        if (Math.abs(t.getAngle()) < NEAR_ZERO) {
            t.setAngle(0);
        }

        textCollection.update(t);
    }

    /**
     * The typeface is applied only when a text is selected.
     */
    public void setFont(Typeface tf)

    {
        Text t = ((Text) textCollection.getCurrentSelected());
        if (t != null)
            t.setTypeface(tf);
        textCollection.update(t);
    }

    public void setTxtColor(int color) {
        Text t = ((Text) textCollection.getCurrentSelected());
        if (t != null)
            t.setColor(color);
        textCollection.update(t);
    }

    public void setTxtSize(float size) {
        Text t = ((Text) textCollection.getCurrentSelected());
        if (t != null)
            t.setTextSize(size);
        textCollection.update(t);
    }

    /**
     * Returns 0 when nothing is selected instead of failing.
     */
    public float getTxtSize() {
        float textSize = 0;

        if (textCollection.getCurrentSelected() != null) {
            Text t = ((Text) textCollection.getCurrentSelected());
            textSize = t.getTextSize();
        }
        return textSize;
    }

    public boolean isTxtSelected() {
        return (textCollection.getCurrentSelected() != null);
    }

    /**
     * A wider-than-tall bitmap is pinned to the left and centred vertically, any other to the top
     * and centred horizontally; a 600 by 400 image in a 600 view is drawn at y = 300 - 200 = 100.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backImg != null) {
            if (backImg.getWidth() > backImg.getHeight()) {
                canvas.drawBitmap(backImg, 0, height / 2 - backImg.getHeight() / 2, null);
            } else {
                canvas.drawBitmap(backImg, width / 2 - backImg.getWidth() / 2, 0, null);
            }
        }
        textCollection.draw(canvas);
        // The centre guides appear only while a text is selected and no save is in progress.
        if (textCollection.getCurrentSelected() != null && (!isSave)) {
            canvas.drawLine(0, height / 2, width, height / 2, centerLinesPaint);
            canvas.drawLine(width / 2, 0, width / 2, height, centerLinesPaint);
        }
    }


    /**
     * Each event reaches all three detectors and triggers a redraw before the drag logic runs; the
     * result of super is returned, and because init made the view clickable the move and up events
     * keep coming.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        scaleGestureDetector.onTouchEvent(ev);
        mRotationDetector.onTouchEvent(ev);
        invalidate();
        final int action = MotionEventCompat.getActionMasked(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                final float x = MotionEventCompat.getX(ev, pointerIndex);
                final float y = MotionEventCompat.getY(ev, pointerIndex);

                // Hit-tests the down point against the collection; the id decides whether the
                // following moves drag anything.
                selectedTextId = textCollection.getSelectedId((int) x, (int) y);
                // Remember where we started (for dragging)
                mLastTouchX = x;
                // The down event's pointer id is stored next, so later moves look up that finger's
                // position.
                mLastTouchY = y;
                // Save the ID of this pointer (for dragging)
                mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Find the index of the active pointer and fetch its position
                final int pointerIndex =
                        MotionEventCompat.findPointerIndex(ev, mActivePointerId);
                final float x = MotionEventCompat.getX(ev, pointerIndex);
                final float y = MotionEventCompat.getY(ev, pointerIndex);

                // Calculate the distance moved
                if (selectedTextId != -1) {
                    // Deltas are cut to int before moving, and the last touch is then set to the
                    // raw position, so a move from 100.7 to 103.2 shifts the text by 2.
                    final float dx = x - mLastTouchX;
                    final float dy = y - mLastTouchY;
                    // Relies on a current selection whenever the hit test returned an id other
                    // than -1.
                    textCollection.getCurrentSelected().move((int) dx, (int) dy);

                    // Snapping runs after every move, so a text within range of a centre line or
                    // zero angle stays locked there.
                    toCenterX();
                    toCenterY();
                    toZeroAngle();
                    // Remember this touch position for the next move event
                    mLastTouchX = x;
                    mLastTouchY = y;
                }
                break;
            }

            // Releasing the last finger stops tracking; a following move has no valid pointer
            // until the next down.
            case MotionEvent.ACTION_UP: {
                mActivePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                mActivePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }

            // When a second finger is down, either finger may lift; only the tracked one needs a
            // hand-off.
            case MotionEvent.ACTION_POINTER_UP: {

                final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

                // The tracked finger lifted: switch to the other of the first two pointers (index
                // 0 lifting picks index 1) and reset the last position to it, so the next move
                // adds no jump.
                if (pointerId == mActivePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    mLastTouchX = MotionEventCompat.getX(ev, newPointerIndex);
                    mLastTouchY = MotionEventCompat.getY(ev, newPointerIndex);
                    mActivePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
                }
                break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Multiplies the text size and relays the text at its rect width; a size of 40 with factor 1.1
     * becomes 44.
     */
    public void updateScaleFactor(float sf) {
        if (textCollection.getCurrentSelected() != null) {
            Text t = ((Text) textCollection.getCurrentSelected());
            t.setTextSize(t.getTextSize() * sf);
            t.setLayout(t.getTextRect().width());
        }
    }

    /**
     * Scales the selected text on each pinch step; without a selection the gesture does nothing.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (textCollection.getCurrentSelected() != null) {
                scaleFactor = detector.getScaleFactor();
                // Limits one step to between 0.3 and 2.0, so a reported 2.5 is applied as 2.0.
                scaleFactor = Math.max(0.3f, Math.min(scaleFactor, 2.0f));
                updateScaleFactor(scaleFactor);
                invalidate();
            }
            // Returning true marks the step as handled, so each new factor is relative to the
            // previous event and the multiplications build up.
            return true;
        }
    }

    @Override
    public boolean OnRotation(RotationGestureDetector rotationDetector) {
        // The detector's angle is added to the selected text's current angle on each callback.
        angle = rotationDetector.getAngle();
        Text t = ((Text) textCollection.getCurrentSelected());
        if (t != null)
            t.addAngle(angle);
        return true;
    }

    //Dialog to edit the selected text
    public void EditTextDialog(String title, String txt) {

        // Builds a themed dialog with an EditText prefilled with txt; Ok writes to selectedTextId
        // from the last down event, and Cancel changes nothing.
        ContextThemeWrapper w = new ContextThemeWrapper(mContext, R.style.AlertDialog);
        android.app.AlertDialog.Builder adb = new android.app.AlertDialog.Builder(w);
        adb.setTitle(title);
        final EditText input = new EditText(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        input.setLayoutParams(lp);
        input.setText(txt);
        adb.setView(input);
        adb.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The redraw is needed because setTxt does not invalidate the view.
                setTxt(selectedTextId, input.getText().toString());
                invalidate();
            }
        });
        adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        adb.show();
    }

    /**
     * Double-tap opens the edit dialog only when a text is selected, because getText needs one.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (textCollection.getCurrentSelected() != null)
                EditTextDialog(getResources().getString(R.string.edit_text_dialog_title), getText());
            return true;
        }

    }
}
