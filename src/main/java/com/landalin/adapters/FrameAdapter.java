/*
 * Shows frame thumbnails decoded from drawable resource ids and gates some of them behind
 * purchases. If the activity holds neither of the two unlock products, positions above 100 show a
 * lock and open a buy dialog on tap. Every other tap goes to rewardUser with the frame position.
 * Lock state is worked out on each bind, so it refreshes only when rows are rebound.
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

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.MyViewHolder> {
    EditorActivity editorActivity;
    int[] images;

    public FrameAdapter(EditorActivity editorActivity, int[] images) {
        this.editorActivity=editorActivity;
        this.images = images;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView bcView;
        public ImageView lock;
        public MyViewHolder(View view) {
            super(view);
            bcView = (ImageView) view.findViewById(R.id.frameView);
            lock = (ImageView) view.findViewById(R.id.lock);
        }
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.frame_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The thumbnail is decoded at the selector's pixel size, so bitmap size follows the
        // dimension resource.
        float size = editorActivity.getResources().getDimensionPixelSize(R.dimen.right_side_selector_size);
        holder.bcView.setImageBitmap(Graphics.getBmp(editorActivity.getResources(), images[position], (int)size));

        // Holding either product clears the lock on every row.
        if (editorActivity.hasProduct("com.landalin.textlab.frames.unlock") || editorActivity.hasProduct("com.landalin.textlab.pro.unlock")) {
            holder.lock.setVisibility(View.INVISIBLE);
        }else{
            // Index 101 is the first locked frame; positions 0 to 100 stay free.
            if (position>100){
                holder.lock.setVisibility(View.VISIBLE);
            }else{
                holder.lock.setVisibility(View.INVISIBLE);
            }
        }
        holder.bcView.setImageBitmap(Graphics.getBmp(editorActivity.getResources(), images[position], (int)size));

        holder.bcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click checks purchases again instead of reading the lock view, so the
                // outcome follows the products held at tap time.
                if (editorActivity.hasProduct("com.landalin.textlab.frames.unlock") || editorActivity.hasProduct("com.landalin.textlab.pro.unlock")) {
                    editorActivity.rewardUser("com.landalin.textlab.frames.unlock", position);
                }else{
                    if (position>100){
                        // For a locked frame, the buy dialog receives the frames product id and
                        // the tapped position.
                        Dialogs.BuyDialog(editorActivity, "com.landalin.textlab.frames.unlock", position);
                    }else {
                        editorActivity.rewardUser("com.landalin.textlab.frames.unlock", position);
                    }
                }
        }
        });


    }

    /**
     * One row per image resource id.
     */
    @Override
    public int getItemCount() {
        return images.length;
    }
}
