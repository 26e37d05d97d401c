/*
 * Shows gradient previews, one per style index, each drawn with the editor view's current inner
 * and outer gradient colors; a tap sets that index as the editor's background in gradient mode.
 * The count is fixed at 9 rather than taken from an array, so MyGradientDrawable.getGradient is
 * called with indices 0 to 8.
 */
package com.landalin.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landalin.textlib.EditorActivity;
import com.landalin.textlib.R;
import com.landalin.utils.MyGradientDrawable;

public class GradientAdapter extends RecyclerView.Adapter<GradientAdapter.MyViewHolder> {

    EditorActivity editorActivity;
    int gradientCount;

    public GradientAdapter(EditorActivity editorActivity) {
        this.editorActivity=editorActivity;
        // Fixed number of gradient styles, returned by getItemCount.
        this.gradientCount=9;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView bcView;

        public MyViewHolder(View view) {
            super(view);
            bcView = (ImageView) view.findViewById(R.id.gradientView);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gradient_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        float size = editorActivity.getResources().getDimensionPixelSize(R.dimen.right_side_selector_size);

        // The colors are read at bind time, so previews show new gradient colors only after rows
        // are rebound.
        holder.bcView.setBackground(MyGradientDrawable.getGradient(position, (int) size, (int) size, editorActivity.editorView.gradientInColor, editorActivity.editorView.gradientOutColor));
        holder.bcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 1 passes the position as a gradient index; ColorsAdapter uses mode 0 with a
                // color value.
                editorActivity.editorView.setBack(1, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return gradientCount;
    }
}
