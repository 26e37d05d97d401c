package com.landalin.textlib;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper: starts the editor and taps it as a person would.
 */
class Editor {

    static EditorActivity start() {
        EditorActivity a = Robolectric.buildActivity(EditorActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** Taps the item at position of a tool bar or selector, through the bar's own adapter. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static void tap(RecyclerView bar, int position) {
        RecyclerView.Adapter adapter = bar.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(bar, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        clickable(holder.itemView).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = clickable(g.getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    /** Sends one touch event to the canvas at (x, y) for each pointer given as x, y pairs. */
    static void touch(View view, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        MotionEvent e = MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }
}
