/*
 * Binds the sticker toolbar: each row shows the label and vector icon found at the same index of
 * the two arrays, and tapping the icon drives EditorActivity's panels for the selected object. The
 * click handler keeps the position it was bound with, so the order of the arrays decides the
 * action: 0 stickers, 1 size/rotate, 2 shadow, 3 opacity, 4 delete. Opening a panel first closes
 * the competing ones through editorActivity.hide. It then toggles the chosen panel with
 * switching() and, if that left it shown, loads the current object's values into it. With nothing
 * selected, a tap only closes the color and font selectors.
 */
package com.landalin.adapters;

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

/**
 * Holds no selection state of its own; every action reads and writes through the editorActivity
 * reference given to the constructor.
 */
public class StickerToolsAdapter
        extends RecyclerView.Adapter<StickerToolsAdapter.MyViewHolder> {
    EditorActivity editorActivity;
    int[] icons;
    String[] labels;
    int align_index = 0;
    boolean shadow = false;

    /**
     * The two arrays are indexed together. getItemCount uses icons.length, so labels needs at
     * least that many entries or binding throws ArrayIndexOutOfBoundsException.
     */
    public StickerToolsAdapter(EditorActivity editorActivity, int[] icons, String[] labels) {
        this.editorActivity = editorActivity;
        this.icons = icons;
        this.labels = labels;
    }

    @Override
    public StickerToolsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the layout
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_toolbar_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        float iconSizePx = editorActivity.getResources().getDimensionPixelSize(R.dimen.main_tool_image_size);

        holder.labelView.setText(labels[position]);
        // The icon is loaded from the resource id as a vector drawable and set as the view's
        // background rather than its image.
        Drawable img = IO.getVectorDrawable(editorActivity.getBaseContext(), icons[position]);

        holder.imageToolView.setBackground(img);
        // A new listener is attached on every bind, replacing the one a recycled holder had. It
        // closes over the position passed to this bind, which selects the case below.
        holder.imageToolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editorActivity.editorView.isObjectSelected()) {
                    editorActivity.colorSelector.hide();
                    editorActivity.fontSelector.hide();
                } else {
                    switch (position) {
                        case 0: // Stickers
                            // The sticker-edit flag is set on every tap of this item, whether
                            // switching() then opens or closes the selector.
                            editorActivity.editorView.isStickerEdit = true;
                            editorActivity.hide(editorActivity.opacityPanel, editorActivity.borderPanel, editorActivity.shadowPanel, editorActivity.sizeRotatePanel);
                            editorActivity.stickerSelector.switching();

                            break;
                        case 1: // Size
                            editorActivity.hide(editorActivity.opacityPanel, editorActivity.borderPanel, editorActivity.shadowPanel, editorActivity.stickerSelector);

                            // The panel is anchored above the sticker toolbar before it is
                            // toggled. isShown() afterwards tells whether this tap opened or
                            // closed it, and size and rotation are only loaded when it opened.
                            editorActivity.sizeRotatePanel.placeTo(RelativeLayout.ABOVE, R.id.sticker_toolbar);
                            editorActivity.sizeRotatePanel.switching();
                            if (editorActivity.sizeRotatePanel.isShown()) {
                                editorActivity.sizeRotatePanel.setSize();
                                editorActivity.sizeRotatePanel.setRotate();
                            }

                            break;

                        case 2: // Shadow
                            editorActivity.hide(editorActivity.opacityPanel, editorActivity.borderPanel, editorActivity.imageSourceToolbar, editorActivity.sizeRotatePanel);
                            editorActivity.shadowPanel.placeTo(RelativeLayout.ABOVE, R.id.sticker_toolbar);
                            editorActivity.shadowPanel.switching();
                            if (editorActivity.shadowPanel.isShown()) {
                                editorActivity.shadowPanel.setSize(editorActivity.editorView.objectCollection.getCurrentSelected().getShadowSize());
                            }
                            // The distance is pushed to the panel whether or not the toggle left
                            // it shown, while the size above is only pushed when it is shown.
                            editorActivity.shadowPanel.setDistance(editorActivity.editorView.objectCollection.getCurrentSelected().getShadowDistance());

                            break;

                        case 3: // Opacity
                            editorActivity.hide(editorActivity.borderPanel, editorActivity.imageSourceToolbar, editorActivity.shadowPanel, editorActivity.sizeRotatePanel);
                            editorActivity.opacityPanel.placeTo(RelativeLayout.ABOVE, R.id.sticker_toolbar);
                            editorActivity.opacityPanel.switching();

                            // Only an opened panel is seeded with the selected object's opacity; a
                            // closing tap leaves its progress untouched.
                            if (editorActivity.opacityPanel.isShown())
                                editorActivity.opacityPanel.setProgress(editorActivity.editorView.objectCollection.getCurrentSelected().getOpacity());

                            break;


                        case 4: // Delete
                            // All panels are closed and the main toolbar replaces this one before
                            // the object is removed; invalidate() then makes the editor view
                            // redraw without it.
                            editorActivity.hide(editorActivity.opacityPanel, editorActivity.borderPanel, editorActivity.imageSourceToolbar, editorActivity.shadowPanel, editorActivity.sizeRotatePanel);
                            editorActivity.stickerToolbar.hide();
                            editorActivity.mainToolbar.show();
                            editorActivity.editorView.deleteObject();
                            editorActivity.editorView.invalidate();
                            break;
                    }
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return icons.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageToolView;
        public TextView labelView;

        public MyViewHolder(View view) {
            super(view);
            // The ids are looked up once per holder, so rebinding a recycled row reuses these
            // references.
            imageToolView = (ImageView) view.findViewById(R.id.imageToolbarItemView);
            labelView = (TextView) view.findViewById(R.id.imageItemLabel);
        }
    }
}
