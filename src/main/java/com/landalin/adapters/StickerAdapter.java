/*
 * Shows sticker images, each scaled to the side selector size. Unless either unlock product is
 * owned, stickers past position 100 carry a lock icon, and tapping one opens a purchase dialog.
 * Every other tap passes the sticker's position to rewardUser.
 */
package com.landalin.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landalin.textlib.EditorActivity;
import com.landalin.textlib.R;
import com.landalin.ui.Dialogs;
import com.landalin.utils.Graphics;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {
    EditorActivity editorActivity;
    int[] images;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView bcView;
        public ImageView lock;

        public MyViewHolder(View view) {
            super(view);
            bcView = (ImageView) view.findViewById(R.id.stickerView);
            lock = (ImageView) view.findViewById(R.id.lock);
        }
    }


    public StickerAdapter(EditorActivity eA, int[] images) {
        editorActivity = eA;

        this.images = images;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sticker_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Target size in pixels, used to scale the sticker bitmap below.
        float f = editorActivity.getResources().getDimensionPixelSize(R.dimen.right_side_selector_size);
        // Stickers past index 100 are locked unless a stickers or pro product is owned
        if (!editorActivity.hasProduct("com.landalin.textlab.stickers.unlock") && !editorActivity.hasProduct("com.landalin.textlab.pro.unlock")) {
            // Position 100 is still free, so the first locked sticker is 101. Each branch sets the
            // lock visibility explicitly because holders are recycled and may still show a lock
            // from an earlier item.
            if (position>100) holder.lock.setVisibility(View.VISIBLE);
            else holder.lock.setVisibility(View.INVISIBLE);
        }else holder.lock.setVisibility(View.INVISIBLE);


        // The bitmap is decoded and scaled from the resource on every bind.
        holder.bcView.setImageBitmap(Graphics.getBmp(editorActivity.getResources(), images[position], (int) f));
        holder.bcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ownership is checked again at tap time, so a purchase made after binding unlocks
                // the sticker without a rebind.
                if (!editorActivity.hasProduct("com.landalin.textlab.stickers.unlock") && !editorActivity.hasProduct("com.landalin.textlab.pro.unlock")) {
                    // A locked sticker opens the buy dialog for the sticker product with its
                    // position; any other tap goes to rewardUser with the same product id and
                    // position.
                    if (position>100) Dialogs.BuyDialog(editorActivity, "com.landalin.textlab.stickers.unlock",position);
                    else editorActivity.rewardUser("com.landalin.textlab.stickers.unlock",position);
                } else
                    editorActivity.rewardUser("com.landalin.textlab.stickers.unlock",position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One item per sticker resource.
        return images.length;
    }
}
