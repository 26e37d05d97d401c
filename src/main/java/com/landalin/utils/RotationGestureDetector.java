package com.landalin.utils;

import android.view.MotionEvent;

/**
 * Two-finger turn detector. While two pointers are down, every move reports through OnRotation
 * the turn of the line between them since the previous report, so listeners add getAngle() to
 * the object's angle. The sign follows the objects, which draw with a rotation of -angle: a
 * clockwise turn on screen gives a negative angle, so the object turns clockwise with the fingers.
 */
public class RotationGestureDetector {

    private static final int INVALID_POINTER_ID = -1;

    /**
     * Called on every move of a two-finger gesture.
     */
    public interface OnRotationGestureListener {
        boolean OnRotation(RotationGestureDetector rotationDetector);
    }

    private OnRotationGestureListener listener;
    private int ptrId1 = INVALID_POINTER_ID, ptrId2 = INVALID_POINTER_ID;
    private float lastLineAngle;    // direction of the line from pointer 1 to pointer 2, degrees
    private float angle;            // turn since the previous callback, degrees

    public RotationGestureDetector(OnRotationGestureListener listener) {
        this.listener = listener;
    }

    /**
     * Turn in degrees, in (-180, 180], since the previous callback.
     */
    public float getAngle() {
        return angle;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ptrId1 = event.getPointerId(event.getActionIndex());
                ptrId2 = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A new finger fills a free slot; the turn is measured from here on.
                int id = event.getPointerId(event.getActionIndex());
                if (ptrId1 == INVALID_POINTER_ID) ptrId1 = id;
                else if (ptrId2 == INVALID_POINTER_ID) ptrId2 = id;
                else break;
                if (ptrId2 != INVALID_POINTER_ID) {
                    angle = 0;
                    lastLineAngle = lineAngle(event);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (ptrId1 != INVALID_POINTER_ID && ptrId2 != INVALID_POINTER_ID
                        && event.findPointerIndex(ptrId1) >= 0 && event.findPointerIndex(ptrId2) >= 0) {
                    float lineAngle = lineAngle(event);
                    // atan2 grows clockwise on screen (y down), so old minus new is negative for
                    // a clockwise turn.
                    float delta = (lastLineAngle - lineAngle) % 360;
                    if (delta > 180) delta -= 360;
                    else if (delta <= -180) delta += 360;
                    angle = delta;
                    lastLineAngle = lineAngle;
                    if (listener != null) listener.OnRotation(this);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                int id = event.getPointerId(event.getActionIndex());
                if (id == ptrId1) ptrId1 = INVALID_POINTER_ID;
                else if (id == ptrId2) ptrId2 = INVALID_POINTER_ID;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ptrId1 = INVALID_POINTER_ID;
                ptrId2 = INVALID_POINTER_ID;
                break;
        }
        return true;
    }

    // Screen direction (degrees) of the line from the first tracked pointer to the second.
    private float lineAngle(MotionEvent event) {
        int i1 = event.findPointerIndex(ptrId1);
        int i2 = event.findPointerIndex(ptrId2);
        return (float) Math.toDegrees(Math.atan2(event.getY(i2) - event.getY(i1),
                event.getX(i2) - event.getX(i1)));
    }
}
