/*
 * Shows object icon bitmaps in a RecyclerView and turns a tap into a selection change in the
 * editor's object collection. Position 0 clears the current selection, and every other position p
 * selects object p - 1. After a tap the toolbars are switched and the editor view is redrawn. Each
 * bound item gets a palette background from a counter shared across all binds, so an item's colour
 * depends on the order of binding, not on its position.
 */
package com.landalin.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.landalin.textlib.EditorActivity;
import com.landalin.textlib.R;
import com.landalin.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class ObjectAdapter extends RecyclerView.Adapter<ObjectAdapter.MyViewHolder> {
    EditorActivity editorActivity;
    List<Bitmap> iconsList = new ArrayList<>();
    /**
     * Starts at -1 so that the first call to setAnimation, even for position 0, passes the
     * position > lastPosition test.
     */
    private int lastPosition = -1;
    /**
     * Shared palette cursor. Each bind advances it before use, so the first bind uses index 4.
     * With a 10-colour palette, binds use 4, 5, …, 9, then wrap to 3, 4, and so on.
     */
    int index = 3;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView bcView;
        public MyViewHolder(View view) {
            super(view);
            bcView = (ImageView) view.findViewById(R.id.objectView);
        }
    }


    public ObjectAdapter(EditorActivity ea, List<Bitmap> icons) {
        editorActivity = ea;
        iconsList = icons;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.object_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Cycle through the palette, skipping the first three colors
        index++;

        if (index >= Constants.material_colors.length)
            index = 3;

        // The icon comes from the list given to the constructor, at the same position that
        // getItemCount counts.
        holder.bcView.setImageBitmap(iconsList.get(position));

        // The object_item background must be a GradientDrawable, or this cast throws. It is
        // mutated so that each item keeps its own colour.
        GradientDrawable drawable = (GradientDrawable) holder.bcView.getBackground().mutate();
        drawable.setColor(Constants.material_colors[index]);
        holder.bcView.setBackground(drawable);

        holder.bcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Position 0 is a deselect entry. It acts only when something is selected, and it
                // passes the last object index (getCount() - 1) to deselect.
                if (position == 0) {
                    if (editorActivity.editorView.objectCollection.getCurrentSelectedId() != -1) {
                        editorActivity.editorView.objectCollection.deselect(editorActivity.editorView.objectCollection.getCount() - 1);
                    }
                } else {
                    // The offset skips the deselect entry: tapping position 3 selects object 2.
                    editorActivity.editorView.objectCollection.select(position - 1);
                }

                // Toolbars change after the selection does, and invalidate then redraws the editor
                // with the new selection state.
                editorActivity.switchToolbars();
                editorActivity.editorView.invalidate();
            }
        });
    }

    private ShapeDrawable getDrawable() {

        // The oval uses the ShapeDrawable's default paint; no colour or size is set here.
        ShapeDrawable d = new ShapeDrawable(new OvalShape());

        return d;
    }

    private void setFadeAnimation(View view) {
        // Fades the view from fully transparent to opaque over 1000 ms.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(1000);
        view.startAnimation(anim);
    }

    @Override
    public int getItemCount() {
        return iconsList.size();
    }

    private void setAnimation(View viewToAnimate, int position) {
        // Only positions past the highest one animated so far slide in, so scrolling back to
        // earlier items does not replay the animation.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(editorActivity, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
}
