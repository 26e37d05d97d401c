/*
 * Backs the gradient toolbar with tinted icons whose position decides the action. Positions 0 and
 * 1 choose which gradient end color the shared color selector will set; any later position toggles
 * the gradient style selector. The color positions hide the style selector and show the color
 * selector only if it is hidden, while the style position does the reverse.
 */
package com.landalin.adapters;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landalin.textlib.EditorActivity;
import com.landalin.textlib.R;
import com.landalin.utils.IO;

public class GradientToolsAdapter extends RecyclerView.Adapter<GradientToolsAdapter.MyViewHolder> {

    EditorActivity editorActivity;
    int[] icons;
    /**
     * Tint applied to every icon as a multiply filter and as the view's color filter.
     */
    int newColor;

    public GradientToolsAdapter(EditorActivity editorActivity, int[] icons, int color) {
        this.editorActivity=editorActivity;
        this.icons=icons;
        this.newColor=color;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView gradientView;

        public MyViewHolder(View view) {
            super(view);
            gradientView = (ImageView) view.findViewById(R.id.gradToolbarItemView);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gradient_tool_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        float size = editorActivity.getResources().getDimensionPixelSize(R.dimen.back_selector_size);

        Drawable img = IO.getVectorDrawable(editorActivity.getBaseContext(), icons[position]);
        // mutate keeps this row's tint from affecting other drawables loaded from the same
        // resource.
        img = img.mutate();
        img.setColorFilter(newColor, PorterDuff.Mode.MULTIPLY);
        holder.gradientView.setBackground(img);
        holder.gradientView.setColorFilter(newColor);
        holder.gradientView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position==0){
                    // Position 0 makes the next swatch tap set the inner gradient color.
                    editorActivity.colorsAdapter.colorSelect= ColorsAdapter.GRADIENT_IN_COLOR_SELECT;
                    editorActivity.gradientSelector.hide();
                    // show is called only when hidden, so moving between the inner and outer
                    // targets keeps the selector open instead of toggling it shut.
                    if (!editorActivity.colorSelector.isShown()){
                        editorActivity.colorSelector.show();
                    }
                }else if (position==1){
                    // Position 1 makes the next swatch tap set the outer gradient color.
                    editorActivity.colorsAdapter.colorSelect=ColorsAdapter.GRADIENT_OUT_COLOR_SELECT;
                    editorActivity.gradientSelector.hide();
                    if (!editorActivity.colorSelector.isShown()){
                        editorActivity.colorSelector.show();
                    }
                }else{
                    // Any position from 2 upward closes the color selector and toggles the style
                    // selector.
                    editorActivity.colorSelector.hide();
                    editorActivity.gradientSelector.switching();
                }
            }
        });
    }

    /**
     * Row count comes from icons.
     */
    @Override
    public int getItemCount() {
        return icons.length;
    }
}
