/*
 * Runs the shape editing toolbar: each item shows an icon and label, and a tap opens the panel for
 * one tool on the selected shape. Because each shape type shows a different set of items, supplied
 * through setIcons and setLabels, getTool translates the tapped position into a fixed tool id
 * before the switch. Each case hides the shape selector and a set of other panels, then toggles
 * its own panel with switching(). When that leaves the panel shown, the panel is loaded with the
 * selected object's current value. With nothing selected, a tap only hides the shape selector.
 */
package com.landalin.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landalin.shapes.Shape;
import com.landalin.shapes.Star;
import com.landalin.textlib.EditorActivity;
import com.landalin.textlib.R;
import com.landalin.tools.ToolBar;

public class ShapeToolsAdapter extends RecyclerView.Adapter<ShapeToolsAdapter.MyViewHolder> {
    /**
     * These ids sit above the positional range 0–7, so they cannot be confused with a position
     * that getTool passes through unchanged.
     */
    final int COLOR = 10;
    final int WIDTH = 11;
    final int RAYS = 12;
    /**
     * Ids 0–7 match the item order of the square toolbar, where getTool returns the position
     * itself.
     */
    final int SIZE_ROTATE = 0;
    final int FILL = 1;
    final int BORDER = 2;
    final int SIZE = 3;
    final int ROUND = 4;
    final int SHADOW = 5;
    final int OPACITY = 6;
    final int DELETE = 7;

    int align_index = 0;
    /**
     * Indexed in parallel with icons. Item count comes from icons, so labels must be at least as
     * long.
     */
    String[] labels;
    boolean shadow = false;
    EditorActivity editorActivity;
    int[] icons;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView shapeToolView;
        public TextView labelView;
        public MyViewHolder(View view) {
            super(view);
            shapeToolView = (ImageView) view.findViewById(R.id.shapeToolbarItemView);
            labelView = (TextView) view.findViewById(R.id.shapeItemLabel);
        }
    }

    // Maps a toolbar position to a tool id, depending on the selected shape type
    private int getTool(int shape, int position) {

        // A shape type that matches no branch below always gets SIZE_ROTATE, whatever the
        // position.
        int tool =SIZE_ROTATE;
        // Squares show all eight tools in id order, so the position is the tool.
        if (shape == Shape.SQUARE) {
            tool = position;

        } else if (shape == Shape.LINE) {

            // Lines show five items: size/rotate, colour, width, opacity and delete. Position 0
            // matches none of the later tests, so it keeps SIZE_ROTATE.
            if (position==0)tool = SIZE_ROTATE;
            if (position==1) tool = COLOR;

            else if (position==2) {

                tool = WIDTH;

            }
            else if (position==3) tool = OPACITY;
            else if (position==4) tool = DELETE;
        } else if (shape == Shape.CIRCLE || shape == Shape.TRIANGLE || shape == Shape.HEART) {

            // These shapes have no ROUND item, so positions from 4 on shift up by one: 4 → SHADOW,
            // 5 → OPACITY, 6 → DELETE.
            if (position < 4) tool = position;
            else tool = position+1;

        } else if (shape == Shape.STAR) {

            // Stars put RAYS at position 3 in place of SIZE and also skip ROUND, so 4 → SHADOW, 5
            // → OPACITY, 6 → DELETE.
            if (position < 3) tool = position;
            else if (position==3) tool = RAYS;
            else tool = position+1;
        }

        // Logs the chosen tool id at error level on every tap.
        Log.e("tool= ",Integer.toString(tool));

        return tool;
    }

    public ShapeToolsAdapter(EditorActivity editorActivity, int[] icons, String[] labels) {
        this.editorActivity = editorActivity;
        this.icons = icons;
        this.labels = labels;
    }

    /**
     * Replaces the whole array and rebinds every item; labels should be swapped to a set of
     * matching length.
     */
    public void setIcons(int[] icons) {
        this.icons = icons;
        notifyDataSetChanged();
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shape_toolbar_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        float f = editorActivity.getResources().getDimensionPixelSize(R.dimen.main_tool_image_size);
        // Label and icon share the position index, so both arrays must be in the same order.
        holder.labelView.setText(labels[position]);
        holder.shapeToolView.setImageResource(icons[position]);

        holder.shapeToolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a selected object no tool can apply, so the tap only closes the shape
                // selector.
                if(!editorActivity.editorView.isObjectSelected()) {
                    editorActivity.hide(new ToolBar[]{editorActivity.shapeSelector});
                }else{
                    // Assumes the selected object is a Shape; any other selected type makes this
                    // cast throw.
                    Shape s = (Shape) editorActivity.editorView.objectCollection.getCurrentSelected();
                    // The selected shape's type decides which tool this position means.
                    int tool =getTool(s.getShape(), position);

                    switch (tool) {
                        case SIZE_ROTATE:
                            editorActivity.hide(editorActivity.shapeSelector,
                                    editorActivity.opacityPanel, editorActivity.borderPanel, editorActivity.roundPanel, editorActivity.fillPanel, editorActivity.sizePanel, editorActivity.raysPanel);

                            // The panel is anchored above the shape toolbar before it is toggled,
                            // so it appears in that place when opened.
                            editorActivity.sizeRotatePanel.placeTo(RelativeLayout.ABOVE, R.id.shape_toolbar);
                            editorActivity.sizeRotatePanel.switching();
                            // Values are loaded only when the toggle opened the panel, not when it
                            // closed it.
                            if (editorActivity.sizeRotatePanel.isShown()) {
                                editorActivity.sizeRotatePanel.setSize();
                                editorActivity.sizeRotatePanel.setRotate();
                            }
                            break;

                        case COLOR:

                            editorActivity.hide(editorActivity.shapeSelector,
                                    editorActivity.shadowPanel, editorActivity.opacityPanel, editorActivity.borderPanel, editorActivity.roundPanel, editorActivity.sizePanel, editorActivity.widthPanel, editorActivity.sizeRotatePanel);

                            // The colour mode is set before the selector toggles, so a colour
                            // picked there goes to the shape's stroke.
                            editorActivity.colorsAdapter.colorSelect = ColorsAdapter.SHAPE_STROKE_COLOR_SELECT;

                            editorActivity.colorSelector.switching();

                            break;

                        case WIDTH:

                            editorActivity.hide(editorActivity.shapeSelector,
                                    editorActivity.fillPanel, editorActivity.shadowPanel, editorActivity.opacityPanel, editorActivity.roundPanel, editorActivity.sizePanel, editorActivity.sizeRotatePanel, editorActivity.colorSelector);

                            editorActivity.widthPanel.switching();
                            if (editorActivity.widthPanel.isShown()) {
                                // The width panel shows the selected object's border width.
                                editorActivity.widthPanel.setProgress(editorActivity.editorView.objectCollection.getCurrentSelected().getBorderWidth());
                            }
                            break;
                        case FILL:

                            editorActivity.hide(editorActivity.shapeSelector,
                                    editorActivity.shadowPanel, editorActivity.opacityPanel, editorActivity.borderPanel, editorActivity.roundPanel, editorActivity.sizePanel, editorActivity.raysPanel, editorActivity.sizeRotatePanel);

                            editorActivity.fillPanel.switching();
                            // Fill opacity is loaded after the toggle whether the panel ended up
                            // shown or hidden.
                            editorActivity.fillPanel.setProgress(s.getFillOpacity());
                            break;

                        case BORDER:

                            editorActivity.hide(editorActivity.shapeSelector,
                                    editorActivity.fillPanel, editorActivity.shadowPanel, editorActivity.opacityPanel, editorActivity.roundPanel, editorActivity.sizePanel, editorActivity.raysPanel, editorActivity.sizeRotatePanel);

                            editorActivity.borderPanel.placeTo(RelativeLayout.ABOVE, R.id.shape_toolbar);
                            editorActivity.borderPanel.switching();
                            if (editorActivity.borderPanel.isShown()) {
                                // The border panel shows the same border width value as the width
                                // tool.
                                editorActivity.borderPanel.setProgress(editorActivity.editorView.objectCollection.getCurrentSelected().getBorderWidth());
                            }

                            break;
                        case ROUND:

                            editorActivity.hide(editorActivity.fillPanel,
                                    editorActivity.shapeSelector, editorActivity.opacityPanel, editorActivity.borderPanel, editorActivity.shadowPanel, editorActivity.sizePanel, editorActivity.sizeRotatePanel);
                            editorActivity.roundPanel.placeTo(RelativeLayout.ABOVE, R.id.shape_toolbar);
                            editorActivity.roundPanel.switching();
                            if (editorActivity.roundPanel.isShown()) {
                                // Roundness comes from the editor view, not from the selected
                                // shape.
                                editorActivity.roundPanel.setProgress(editorActivity.editorView.getRound());
                            }
                            break;

                        case SIZE:

                            editorActivity.hide(editorActivity.shapeSelector,
                                    editorActivity.fillPanel, editorActivity.shadowPanel, editorActivity.opacityPanel, editorActivity.roundPanel, editorActivity.borderPanel, editorActivity.sizeRotatePanel);

                            editorActivity.sizePanel.switching();
                            if (editorActivity.sizePanel.isShown()) {
                                // Both dimensions are loaded from the selected shape.
                                editorActivity.sizePanel.setWidth(s.getWidth());
                                editorActivity.sizePanel.setHeight(s.getHeight());
                            }
                            break;

                        case DELETE:
                            Log.e("DELETE","true");
                            // Delete closes the shape toolbar and all its panels, then shows the
                            // main toolbar before removing the selected object.
                            editorActivity.hide(editorActivity.shapeSelector,
                                    editorActivity.fillPanel, editorActivity.shapeToolbar, editorActivity.opacityPanel, editorActivity.borderPanel, editorActivity.roundPanel, editorActivity.shadowPanel, editorActivity.sizePanel, editorActivity.colorSelector, editorActivity.widthPanel, editorActivity.raysPanel, editorActivity.sizeRotatePanel);
                            editorActivity.mainToolbar.show();
                            editorActivity.editorView.deleteObject();
                            break;
                        case OPACITY:
                            editorActivity.hide(editorActivity.shapeSelector,
                                    editorActivity.fillPanel, editorActivity.borderPanel, editorActivity.roundPanel, editorActivity.shadowPanel, editorActivity.sizePanel, editorActivity.colorSelector, editorActivity.widthPanel, editorActivity.raysPanel, editorActivity.sizeRotatePanel);
                            editorActivity.opacityPanel.placeTo(RelativeLayout.ABOVE, R.id.shape_toolbar);

                            editorActivity.opacityPanel.switching();
                            if (editorActivity.opacityPanel.isShown()) {
                                // The panel shows the selected object's overall opacity.
                                editorActivity.opacityPanel.setProgress(editorActivity.editorView.objectCollection.getCurrentSelected().getOpacity());
                            }
                            break;
                        case SHADOW:

                            editorActivity.hide(editorActivity.shapeSelector,
                                    editorActivity.opacityPanel, editorActivity.borderPanel, editorActivity.roundPanel, editorActivity.fillPanel, editorActivity.sizePanel, editorActivity.raysPanel, editorActivity.sizeRotatePanel);

                            editorActivity.shadowPanel.placeTo(RelativeLayout.ABOVE, R.id.shape_toolbar);

                            editorActivity.shadowPanel.switching();
                            if (editorActivity.shadowPanel.isShown()) {
                                // Shadow size is loaded only when the panel opened.
                                editorActivity.shadowPanel.setSize(editorActivity.editorView.objectCollection.getCurrentSelected().getShadowSize());
                            }

                            // The shadow distance is loaded after every toggle, whether the panel
                            // is shown or hidden.
                            editorActivity.shadowPanel.setDistance(editorActivity.editorView.objectCollection.getCurrentSelected().getShadowDistance());

                            break;

                        case RAYS:

                            editorActivity.hide(editorActivity.shapeSelector,
                                    editorActivity.fillPanel, editorActivity.shadowPanel, editorActivity.opacityPanel, editorActivity.roundPanel, editorActivity.borderPanel, editorActivity.sizeRotatePanel);

                            editorActivity.raysPanel.switching();
                            if (editorActivity.raysPanel.isShown()) {
                                // This cast holds because getTool returns RAYS only for
                                // Shape.STAR.
                                Star st = (Star) s;
                                // The rays panel value is offset by MIN_RAYS, so a star with
                                // MIN_RAYS rays puts the panel at 0.
                                editorActivity.raysPanel.setRays(st.getRays() - Star.MIN_RAYS);
                                editorActivity.raysPanel.setInRadius(st.getRadiusInPersent());
                            }
                            break;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Icons decide the item count; labels are only read at the same positions.
        return icons.length;
    }
}
