/*
 * Fills the built-in image picker and sends each tap either to a purchase dialog or to the
 * activity's reward handler. Items past position 100 are locked unless one of two unlock products
 * is owned. A locked item shows the lock icon, and a tap on it opens the buy dialog for the
 * internal unlock. Every other tap, and every tap once either product is owned, calls rewardUser
 * with the tapped position.
 */
package com.landalin.adapters;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landalin.textlib.EditorActivity;
import com.landalin.textlib.R;
import com.landalin.ui.Dialogs;
import com.landalin.utils.Graphics;

/**
 * Adapter for the grid of built-in images. Each entry of images is drawn as a thumbnail by
 * Graphics.getBmp at right_side_selector_size pixels.
 */
public class InternalAdapter extends RecyclerView.Adapter<InternalAdapter.MyViewHolder> {

    public static final int BACK_SELECT = 0;
    public static final int IMAGE_SELECT = 1;
    int[] images;
    EditorActivity editorActivity;

    public InternalAdapter(EditorActivity editorActivity, int[] images) {
        this.editorActivity=editorActivity;
        this.images = images;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView bcView;
        public ImageView lock;

        public MyViewHolder(View view) {
            super(view);
            bcView = (ImageView) view.findViewById(R.id.internalView);
            lock=view.findViewById(R.id.lock);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.internal_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        Resources r = editorActivity.getResources();

        final float size = r.getDimensionPixelSize(R.dimen.right_side_selector_size);

        holder.bcView.setImageBitmap(Graphics.getBmp(editorActivity.getResources(), images[position],(int) size));

        // Example: with no unlock owned, position 100 stays open and 101 shows the lock, so items
        // 0 to 100 are free. Visibility is set in every branch because a recycled holder keeps the
        // previous item's lock state.
        if(!editorActivity.hasProduct("com.landalin.textlab.internal.unlock") && !editorActivity.hasProduct("com.landalin.textlab.pro.unlock")) {
            if (position > 100)
                holder.lock.setVisibility(View.VISIBLE);
            else
                holder.lock.setVisibility(View.INVISIBLE);
        }
        else
            holder.lock.setVisibility(View.INVISIBLE);

        holder.bcView.setImageBitmap(Graphics.getBmp(editorActivity.getResources(), images[position],(int) size));
        holder.bcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ownership is asked again at tap time, so the current answer of hasProduct
                // decides, not the one from when the row was bound.
                if(!editorActivity.hasProduct("com.landalin.textlab.internal.unlock") && !editorActivity.hasProduct("com.landalin.textlab.pro.unlock")) {
                    if (position >100)
                        Dialogs.BuyDialog(editorActivity,"com.landalin.textlab.internal.unlock",position);
                    else
                        editorActivity.rewardUser("com.landalin.textlab.internal.unlock",position);
                }
                else
                    editorActivity.rewardUser("com.landalin.textlab.internal.unlock",position);



            }
        });



    }

    @Override
    public int getItemCount() {
        return images.length;
    }


}
