/*
 * Backs the frame toolbar with three tinted, labeled buttons, in position order: color, frame
 * picker and delete. Color sets the shared colors adapter to the frame target and opens the color
 * selector; frame opens the frame selector. Delete closes every frame-related toolbar and removes
 * the frame from the editor view. Color and frame each hide the other's selector, so only one
 * picker is open beside the toolbar.
 */
package com.landalin.adapters;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalin.textlib.EditorActivity;
import com.landalin.textlib.R;
import com.landalin.tools.ToolBar;
import com.landalin.utils.IO;

public class FrameToolsAdapter extends RecyclerView.Adapter<FrameToolsAdapter.MyViewHolder> {

    /**
     * Positions compared in onClick; the icons and labels arrays must follow this order.
     */
    public static final int COLOR=0;
    public static final int FRAME=1;
    public static final int DELETE=2;

    /**
     * Tint applied to every icon as a multiply filter and as the view's color filter.
     */
    int newColor;

    public boolean imageTools =false;
    EditorActivity editorActivity;
    String[] labels;
    int[] icons;

    /**
     * labels is indexed with icons' positions, so it must be at least as long as icons.
     */
    public FrameToolsAdapter(EditorActivity editorActivity, int[] icons, int color, String[] labels) {
        this.editorActivity=editorActivity;
        this.newColor=color;
        this.icons=icons;
        this.labels=labels;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView bcView;
        public TextView labelView;

        public MyViewHolder(View view) {
            super(view);
            // Reuses the background tool item layout and its view ids.
            bcView = (ImageView) view.findViewById(R.id.backToolbarItemView);
            labelView = (TextView) view.findViewById(R.id.backItemLabel);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.back_tool_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        float size = editorActivity.getResources().getDimensionPixelSize(R.dimen.back_selector_size);

        holder.labelView.setText(labels[position]);

        Drawable img = IO.getVectorDrawable(editorActivity.getBaseContext(), icons[position]);
        // mutate keeps the tint on this row's drawable from reaching other drawables loaded from
        // the same resource.
        img = img.mutate();
        img.setColorFilter(newColor, PorterDuff.Mode.MULTIPLY);
        holder.bcView.setBackground(img);
        holder.bcView.setColorFilter(newColor);
        holder.bcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (position){
                    case COLOR:
                        // Closes the frame picker first so it and the color picker are not open
                        // together.
                        editorActivity.hide(new ToolBar[]{editorActivity.frameSelector});
                        // FRAME_COLOR_SELECT makes the next swatch tap call setFrameColor.
                        editorActivity.colorsAdapter.colorSelect = ColorsAdapter.FRAME_COLOR_SELECT;
                        editorActivity.colorSelector.switching();
                        break;
                    case FRAME:
                        editorActivity.hide(new ToolBar[]{editorActivity.colorSelector});
                        editorActivity.frameSelector.switching();
                        break;
                    case DELETE:
                        Log.e("DELETE", "true");
                        // Delete also hides frameToolbar itself, closing all frame UI before the
                        // frame is removed.
                        editorActivity.hide(new ToolBar[]{editorActivity.colorSelector, editorActivity.frameSelector, editorActivity.frameToolbar});
                        editorActivity.editorView.deleteFrame();
                        break;


                }}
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
