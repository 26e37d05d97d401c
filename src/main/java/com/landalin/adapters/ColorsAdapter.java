/*
 * Shows one swatch per entry in colors and applies the tapped color to whichever editor property
 * the public colorSelect field names. Other toolbar adapters set colorSelect before they open the
 * color selector, so this one instance serves text, background, gradient, border, frame and shape
 * colors. Every tap ends by invalidating the editor view so it redraws.
 */
package com.landalin.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.landalin.textlib.EditorView;
import com.landalin.textlib.R;

public class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.MyViewHolder>{

    /**
     * Values for colorSelect. The field starts at 0, which matches none of them, so a tap before
     * any tool sets it only triggers a redraw.
     */
    public static final int TEXT_COLOR_SELECT = 1;
    public static final int BACK_COLOR_SELECT = 2;
    public static final int GRADIENT_IN_COLOR_SELECT = 3;
    public static final int GRADIENT_OUT_COLOR_SELECT = 4;
    public static final int BORDER_COLOR_SELECT = 5;
    public static final int FRAME_COLOR_SELECT = 6;
    public static final int SHAPE_STROKE_COLOR_SELECT = 7;
    public static final int SHAPE_FILL_COLOR_SELECT = 8;

    /**
     * Read when a swatch is clicked, not when it is bound, so changing it retargets swatches
     * already on screen without rebinding.
     */
    public int colorSelect;

    EditorView editorView;
    int[] colors;

    public ColorsAdapter(EditorView ev, int[] colors) {
        this.editorView = ev;
        this.colors = colors;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView bcView;
        public MyViewHolder(View view) {
            super(view);
            bcView = (ImageView) view.findViewById(R.id.colorView);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.color_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The swatch shows the raw ARGB int directly as its background.
        holder.bcView.setBackgroundColor(colors[position]);
        holder.bcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (colorSelect == TEXT_COLOR_SELECT){
                    editorView.setTxtColor(colors[position]);
                }else if (colorSelect == BACK_COLOR_SELECT){
                    // Background color uses setBack with mode 0 and the color value.
                    // GradientAdapter calls the same method with mode 1 and a gradient index.
                    editorView.setBack(0, colors[position]);
                }else if (colorSelect == GRADIENT_IN_COLOR_SELECT){
                    editorView.setGradientInColor(colors[position]);
                }else if (colorSelect == GRADIENT_OUT_COLOR_SELECT){
                    editorView.setGradientOutColor(colors[position]);
                }else if (colorSelect == BORDER_COLOR_SELECT){
                    editorView.setBorderColor(colors[position]);
                }else if (colorSelect == FRAME_COLOR_SELECT){
                    editorView.setFrameColor(colors[position]);
                }else if (colorSelect == SHAPE_FILL_COLOR_SELECT){
                    Log.e("color= ", Integer.toString(colors[position]));
                    editorView.setColor(colors[position]);

                }else if (colorSelect == SHAPE_STROKE_COLOR_SELECT){
                        Log.e("color= ", Integer.toString(colors[position]));
                        editorView.setBorderColor(colors[position]);
                }
                // Runs after every branch, including when no branch matched.
                editorView.invalidate();

            }
        });
    }
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate first.
     */
    private int lastPosition = -1;

    /**
     * Animates only positions beyond any already animated. For example, after 0, 1 and 2 slide in,
     * scrolling back to 1 does not replay the slide.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(editorView.getContext(), android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
    /**
     * One row per color.
     */
    @Override
    public int getItemCount() {
        return colors.length;
    }
}
