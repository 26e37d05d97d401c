/*
 * Binds the image toolbar, a row of labelled icons whose taps act on the object selected in the
 * editor view. With nothing selected, a tap only closes the color and font selectors. Otherwise
 * the position picks a tool: 0 image source, 1 size and rotation, 2 rounding, 3 border, 4 shadow,
 * 5 opacity, 6 delete. Each panel tool first hides the other image panels, so at most one is open.
 * It then toggles its own panel and reads the current values from the editor view or the selected
 * object into it.
 */
package com.landalin.adapters;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landalin.textlib.EditorActivity;
import com.landalin.textlib.R;
import com.landalin.utils.IO;

public class ImageToolsAdapter extends RecyclerView.Adapter<ImageToolsAdapter.MyViewHolder> {

    EditorActivity editorActivity;
    int[] icons;
    String[] labels;
    int align_index=0;
    boolean shadow=false;

    public ImageToolsAdapter(EditorActivity editorActivity, int[] icons,String[] labels) {
        this.editorActivity=editorActivity;
        this.icons=icons;
        this.labels=labels;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageToolView;
        public TextView labelView;

        public MyViewHolder(View view) {
            super(view);
            imageToolView = (ImageView) view.findViewById(R.id.imageToolbarItemView);
            labelView=view.findViewById(R.id.imageItemLabel);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_toolbar_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        Resources r = editorActivity.getResources();
        final float size = r.getDimensionPixelSize(R.dimen.main_tool_image_size);

        holder.labelView.setText(labels[position]);


        final Drawable img=IO.getVectorDrawable(editorActivity.getBaseContext(),icons[position]);
        holder.imageToolView.setBackground(img);
        holder.imageToolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every tool needs a selected object; without one, the tap does no tool work at
                // all and only closes these two selectors.
                if (!editorActivity.editorView.isObjectSelected()) {
                    editorActivity.colorSelector.hide();
                    editorActivity.fontSelector.hide();
                } else {
                    switch (position) {
                        case 0:
                            // This sets isImageEdit true, while the main toolbar's image entry
                            // sets it false, so the flag records which toolbar opened the source
                            // picker.
                            editorActivity.editorView.isImageEdit = true;
                            editorActivity.hide(editorActivity.opacityPanel, editorActivity.roundPanel, editorActivity.borderPanel,editorActivity.shadowPanel, editorActivity.sizeRotatePanel);
                            // Anchors the source toolbar above this toolbar; the main toolbar
                            // anchors it above itself instead, so it is placed again on each tap.
                            editorActivity.imageSourceToolbar.placeTo(RelativeLayout.ABOVE, R.id.image_toolbar);
                            editorActivity.imageSourceToolbar.switching();
                            break;
                        case 1:
                            editorActivity.editorView.isImageEdit = true;
                            editorActivity.hide(editorActivity.opacityPanel, editorActivity.roundPanel, editorActivity.borderPanel, editorActivity.shadowPanel,editorActivity.imageSourceToolbar);
                            editorActivity.sizeRotatePanel.placeTo(RelativeLayout.ABOVE, R.id.image_toolbar);
                            editorActivity.sizeRotatePanel.switching();

                            // switching() toggles, so the panel may now be hidden; size and
                            // rotation are only pushed into it when it ended up shown.
                            if(editorActivity.sizeRotatePanel.isShown()) {
                                editorActivity.sizeRotatePanel.setSize();
                                editorActivity.sizeRotatePanel.setRotate();
                            }
                            break;
                        case 2:
                            editorActivity.hide(editorActivity.opacityPanel, editorActivity.borderPanel,editorActivity.imageSourceToolbar,editorActivity.sizeRotatePanel, editorActivity.shadowPanel);
                            editorActivity.roundPanel.placeTo(RelativeLayout.ABOVE, R.id.image_toolbar);
                            editorActivity.roundPanel.switching();

                            // The rounding value is read from the editor view, whereas the shadow
                            // and opacity values come from the selected object.
                            if(editorActivity.roundPanel.isShown())
                                editorActivity.roundPanel.setProgress(editorActivity.editorView.getRound());
                            break;
                        case 3:
                            editorActivity.hide(editorActivity.opacityPanel, editorActivity.roundPanel, editorActivity.imageSourceToolbar, editorActivity.sizeRotatePanel,editorActivity.shadowPanel);
                            editorActivity.borderPanel.placeTo(RelativeLayout.ABOVE, R.id.image_toolbar);
                            editorActivity.borderPanel.switching();
                            if(editorActivity.borderPanel.isShown())
                                editorActivity.borderPanel.setProgress(editorActivity.editorView.getBorderWidth());
                            break;
                        case 4:
                            editorActivity.hide(editorActivity.opacityPanel, editorActivity.borderPanel, editorActivity.roundPanel, editorActivity.imageSourceToolbar,editorActivity.sizeRotatePanel);
                            // Shadow and opacity are toggled without placeTo, so they keep
                            // whatever position they already have.
                            editorActivity.shadowPanel.switching();
                            // Without braces, only setSize depends on isShown(); the setDistance
                            // call below runs on every tap of this tool.
                            if(editorActivity.shadowPanel.isShown())
                                editorActivity.shadowPanel.setSize(editorActivity.editorView.objectCollection.getCurrentSelected().getShadowSize());
                            editorActivity.shadowPanel.setDistance(editorActivity.editorView.objectCollection.getCurrentSelected().getShadowDistance());
                            break;
                        case 5:
                            editorActivity.hide(editorActivity.roundPanel, editorActivity.borderPanel, editorActivity.imageSourceToolbar,editorActivity.sizeRotatePanel, editorActivity.shadowPanel);
                            editorActivity.opacityPanel.switching();
                            if(editorActivity.opacityPanel.isShown())
                                editorActivity.opacityPanel.setProgress(editorActivity.editorView.objectCollection.getCurrentSelected().getOpacity());
                            break;
                        case 6:
                            // Deleting leaves nothing selected to edit, so every image panel is
                            // closed and the image toolbar gives way to the main toolbar.
                            editorActivity.hide(editorActivity.opacityPanel, editorActivity.roundPanel, editorActivity.borderPanel, editorActivity.imageSourceToolbar,editorActivity.sizeRotatePanel,editorActivity.shadowPanel);
                            editorActivity.imageToolbar.hide();
                            editorActivity.mainToolbar.show();
                            editorActivity.editorView.deleteObject();
                            // Redraws so the deleted object disappears from the view at once.
                            editorActivity.editorView.invalidate();
                            break;
                        default:
                            break;
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Count follows icons alone; labels[position] throws if labels is shorter.
        return icons.length;
    }

}
