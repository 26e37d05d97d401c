/*
 * Shows shape thumbnails from drawable resource ids, each on a palette background colour. A tap
 * adds the shape at that position to the editor.
 */
package com.landalin.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landalin.textlib.EditorActivity;
import com.landalin.textlib.R;
import com.landalin.utils.Constants;

public class ShapesAdapter extends RecyclerView.Adapter<ShapesAdapter.MyViewHolder> {
    EditorActivity editorActivity;

    int[] images;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView bcView;
        public MyViewHolder(View view) {
            super(view);
            bcView = (ImageView) view.findViewById(R.id.shapeView);
        }
    }


    /**
     * The order of the images array must match the shape indices that addShape takes.
     */
    public ShapesAdapter(EditorActivity eA, int[] images) {
        editorActivity = eA;
        this.images = images;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shape_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.bcView.setImageResource(images[position]);
        // Offset by 3 to skip the first three palette colors. The palette needs at least
        // images.length + 3 entries, or binding throws.
        holder.bcView.setBackgroundColor(Constants.material_colors[position+3]);
        holder.bcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is passed unchanged as the shape index.
                editorActivity.editorView.addShape(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One item per image resource.
        return images.length;
    }
}
