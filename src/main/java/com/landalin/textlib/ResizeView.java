/*
 * Shows one Image on a square view and lets the user drag it with one finger, pinch to scale it
 * and twist to rotate it; onMeasure forces the height to equal the width. Every touch event goes
 * first to the scale and rotation detectors, whose callbacks change the image's size and angle.
 * The event then reaches a switch that tracks one active pointer for dragging. mLastTouchX/Y and
 * mActivePointerId carry the drag state from ACTION_DOWN through ACTION_MOVE and
 * ACTION_POINTER_UP. While dragging, the centre snaps onto the view's middle lines and an angle
 * near zero snaps to zero.
 */
package com.landalin.textlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.landalin.objects.Image;
import com.landalin.utils.RotationGestureDetector;

public class ResizeView extends View implements RotationGestureDetector.OnRotationGestureListener {
    /**
     * Snap distance in pixels: a centre less than 15 px from a middle line is pulled onto it.
     */
    final int NEAR_CENTER = 15;
    /**
     * Snap threshold for the angle, in whatever unit the Image reports: any angle whose absolute
     * value is below 1 becomes 0.
     */
    final float NEAR_ZERO = 1;
    private ScaleGestureDetector scaleGestureDetector;
    private RotationGestureDetector mRotationDetector;
    GestureDetector gestureDetector;
    Image image;
    float mLastTouchX;
    float mLastTouchY;
    /**
     * Holds the last clamped per-event factor from the scale listener; each onScale overwrites it,
     * and it is not accumulated here.
     */
    private float scaleFactor = 1.f;
    int width;
    int height;
    /**
     * Last angle from the rotation detector, handed to image.addAngle as an increment.
     */
    float angle;
    /**
     * Passed to image.draw on every frame; it changes only through save.
     */
    boolean isSave = false;
    /**
     * Id of the pointer that drives dragging; after UP or CANCEL it is INVALID_POINTER_ID, so
     * findPointerIndex returns -1 and ACTION_MOVE does nothing.
     */
    private int mActivePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * True only while the last ACTION_DOWN landed on the image; ACTION_MOVE drags only in that
     * case.
     */
    public boolean imageSelected = false;
    Context mContext;

    public ResizeView(Context context) {
        super(context);
        init(context);
    }

    public ResizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ResizeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors share this, so both detectors exist before the first touch event
     * arrives.
     */
    private void init(Context context) {
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
        mRotationDetector = new RotationGestureDetector(this);
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is set to the measured width, so the view is square whatever height the
        // parent offers; any existing image is re-centred and selected on each measure pass.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = width;
        setMeasuredDimension(width, height);
        if(image != null){
            image.setViewSize(width,height);
            image.setCenterXY(width/2,height/2);
            image.select();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        if(image != null){
            image.setViewSize(width,height);
            image.setCenterXY(width / 2, height / 2);
            image.select();
        }
    }

    public void save(boolean save){
        this.isSave = save;
    }

    /**
     * Replaces any current image. Before the first layout, width and height are still 0, so the
     * image starts at (0, 0) until onMeasure or onSizeChanged re-centres it.
     */
    public void setImage(Bitmap bmp) {
        image = new Image(bmp);
        image.setColor(Color.WHITE);
        image.setViewSize(width,height);
        image.setBox(Color.GREEN, 2);
        image.setCenterCrossColor(Color.WHITE);
        image.setCenterXY(width/2, height/2);
        image.select();
    }

    private void toCenterX(){
        // Example: width 400 and centre x 190 gives |190 - 200| = 10 < 15, so x becomes 200; at
        // 180 the gap is 20 and x stays. width/2 is integer division, so a width of 401 also gives
        // 200.
        if((image!=null)&&(Math.abs(image.getCenterX()-width/2) < NEAR_CENTER)) {
            image.setCenterXY(width/2, image.getCenterY());
        }
    }

    private void toCenterY(){
        if((image!=null)&&(Math.abs(image.getCenterY()-height/2) < NEAR_CENTER)) {
            image.setCenterXY(image.getCenterX(), height/2);
        }
    }

    private void toZeroAngle(){
        // This is called only after drag moves, so a rotation gesture alone can leave a small
        // nonzero angle.
        if((image!=null)&&(Math.abs(image.getAngle()) < NEAR_ZERO)){
            image.setAngle(0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image != null) {
            image.draw(canvas, isSave);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        int pointerIndex;
        float x, y, dx, dy;

        // Both detectors see every event, before the switch and even with no image set, so their
        // own pointer tracking stays complete.
        scaleGestureDetector.onTouchEvent(ev);
        mRotationDetector.onTouchEvent(ev);

        // Redraws on every event, so changes from the detector callbacks show at once.
        invalidate();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                pointerIndex = MotionEventCompat.getActionIndex(ev);
                x = MotionEventCompat.getX(ev, pointerIndex);
                y = MotionEventCompat.getY(ev, pointerIndex);
                mLastTouchX = x;
                mLastTouchY = y;
                // With no picture yet there is nothing to select or drag.
                if (image == null) break;
                if (image.isTouched(x, y)) {
                    image.select();
                    imageSelected = true;
                } else {
                    image.deselect();
                    imageSelected = false;
                }
                Log.e("selectedObjectId= ", Integer.toString(pointerIndex));
                // On ACTION_DOWN, index 0 is the only pointer, so its id becomes the active one.
                mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                pointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerId);
                // A negative index means no pointer is active, or the active id is absent from
                // this event.
                if (pointerIndex >= 0) {

                    x = MotionEventCompat.getX(ev, pointerIndex);
                    y = MotionEventCompat.getY(ev, pointerIndex);

                   if(imageSelected) {
                        // Deltas are measured from the previous event and truncated to int for
                        // image.move; for example a 3.7 px step moves 3 px.
                        dx = x - mLastTouchX;
                        dy = y - mLastTouchY;
                        image.move((int) dx, (int) dy);
                        // Snapping runs after every step, so a slow drag near a middle line is
                        // pulled back onto it until a single step leaves the 15 px band.
                        this.toCenterX();
                        this.toCenterY();
                        this.toZeroAngle();
                        // The last-touch point is updated only while the image is selected, so a
                        // drag that started off the image keeps the down position.
                        mLastTouchX = x;
                        mLastTouchY = y;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                mActivePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                mActivePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {

                pointerIndex = MotionEventCompat.getActionIndex(ev);
                final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

                // When the dragging finger lifts, dragging passes to another pointer, and the
                // last-touch point moves onto that pointer so the image does not jump.
                if (pointerId == mActivePointerId) {
                    // If index 0 lifted, index 1 takes over; otherwise index 0 does.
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

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // если изображение задано
            if (image != null) {
                scaleFactor = detector.getScaleFactor();
                // Limits the factor of a single event to 0.3..2.0; for example a reported 2.5
                // becomes 2.0 and 0.1 becomes 0.3.
                scaleFactor = Math.max(0.3f, Math.min(scaleFactor, 2.0f));
                updateScaleFactor(scaleFactor);
                invalidate();
            }

            // Returning true marks the event as handled, so the detector measures the next factor
            // from this event.
            return true;
        }
    }

    public void updateScaleFactor(float sf) {
        if (image != null)
            image.updateScaleFactor(sf);
    }

    @Override
    public boolean OnRotation(RotationGestureDetector rotationDetector) {
        // Each callback adds the detector's angle to the image's current angle rather than
        // replacing it.
        angle = rotationDetector.getAngle();
        if (image != null) image.addAngle(angle);
        return true;
    }
}
