package com.landalin.helper;

import android.support.v7.widget.RecyclerView;

/**
 * Told when the user starts dragging an item of a list.
 */
public interface OnStartDragListener {

    /**
     * viewHolder is the item that is being dragged.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
