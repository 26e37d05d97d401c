/*
 * Binds the text toolbar: each row pairs a label with a vector icon, and tapping the icon runs one
 * of eight actions on the selected text object, chosen by the position captured at bind time. The
 * actions are 0 edit dialog, 1 size/rotate, 2 font, 3 color, 4 border, 5 alignment, 6 shadow and 7
 * delete. Most cases close the competing selectors and panels through EditorActivity's two hide
 * overloads, one taking a ToolBar array and one taking panels. They then toggle their own panel
 * with switching() and seed it from the editor view only if it ended up shown. The alignment cycle
 * is kept in align_index on the adapter itself, so it is shared by every text object rather than
 * read from the selection.
 */
package com.landalin.adapters;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landalin.objects.Text;
import com.landalin.textlib.EditorActivity;
import com.landalin.textlib.R;
import com.landalin.tools.ToolBar;
import com.landalin.ui.Dialogs;
import com.landalin.utils.Constants;
import com.landalin.utils.IO;

public class TextToolsAdapter
        extends RecyclerView.Adapter<TextToolsAdapter.MyViewHolder> {
    EditorActivity editorActivity;
    int[] icons;
    String[] labels;
    /**
     * Index into Text.alignment. It starts at 0, and the first Align tap advances it to 1 before
     * it is applied.
     */
    int align_index = 0;
    boolean shadow = false;

    public TextToolsAdapter(EditorActivity editorActivity, int[] icons, String[] labels) {
        this.editorActivity = editorActivity;
        this.icons = icons;
        this.labels = labels;
    }

    @Override
    public TextToolsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the layout
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.text_toolbar_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // labels[position] assumes labels is at least as long as icons, which sets the item count.
        holder.labelView.setText(labels[position]);
        Drawable img = IO.getVectorDrawable(editorActivity.getBaseContext(), icons[position]);

        holder.textToolView.setBackground(img);
        // The listener captures this bind's position and holder, so after recycling the next bind
        // installs a fresh one for the new position.
        holder.textToolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("textToolView", "click");
                Log.i("position", Integer.toString(position));
                // Without a selection every action is skipped and all selectors and panels are
                // closed instead.
                if (!editorActivity.editorView.isObjectSelected()) {
                    hideAll();
                } else {
                    switch (position) {
                        case 0: // Edit Text
                            hideAll();
                            // The dialog is seeded with the editor view's current text and titled
                            // from the edit_text_dialog_title string.
                            Dialogs.EditTextDialog(editorActivity,
                                    editorActivity.getResources().getString(R.string.edit_text_dialog_title),
                                    editorActivity.editorView.getText());
                            break;
                        case 1: // Size
                            editorActivity.hide(new ToolBar[]{editorActivity.colorSelector, editorActivity.fontSelector});
                            editorActivity.hide(editorActivity.opacityPanel, editorActivity.borderPanel, editorActivity.shadowPanel);

                            // The size panel is anchored above the text toolbar before toggling.
                            // Size and rotation are only read into it when the toggle opened it.
                            editorActivity.sizeRotatePanel.placeTo(RelativeLayout.ABOVE, R.id.text_toolbar);
                            editorActivity.sizeRotatePanel.switching();

                            if (editorActivity.sizeRotatePanel.isShown()) {
                                editorActivity.sizeRotatePanel.setSize();
                                editorActivity.sizeRotatePanel.setRotate();
                            }

                            break;
                        case 2: // Font
                            editorActivity.hide(new ToolBar[]{editorActivity.colorSelector});
                            editorActivity.hide(editorActivity.opacityPanel, editorActivity.borderPanel, editorActivity.shadowPanel, editorActivity.sizeRotatePanel);
                            editorActivity.fontSelector.switching();
                            break;
                        case 3: // Color Text
                            // The shared colors adapter is switched to TEXT_COLOR_SELECT before
                            // the color selector is toggled, so its mode is set on every tap,
                            // whether the selector opens or closes.
                            editorActivity.colorsAdapter.colorSelect = ColorsAdapter.TEXT_COLOR_SELECT;
                            editorActivity.hide(new ToolBar[]{editorActivity.fontSelector});
                            editorActivity.hide(editorActivity.borderPanel, editorActivity.shadowPanel, editorActivity.sizeRotatePanel);
                            editorActivity.colorSelector.switching();
                            break;
                        case 4: // Border
                            editorActivity.hide(new ToolBar[]{editorActivity.fontSelector, editorActivity.colorSelector});
                            editorActivity.hide(editorActivity.opacityPanel, editorActivity.shadowPanel, editorActivity.sizeRotatePanel);
                            editorActivity.borderPanel.placeTo(RelativeLayout.ABOVE, R.id.text_toolbar);
                            editorActivity.borderPanel.switching();
                            if (editorActivity.borderPanel.isShown()) {
                                // The border slider takes the editor view's current border width
                                // only when this tap opened the panel.
                                editorActivity.borderPanel.setProgress(editorActivity.editorView.getBorderWidth());
                            }
                            break;

                        case 5: // Align
                            hideAll();
                            // Advance and wrap: with three alignments, taps move the index 0 to 1,
                            // 1 to 2, then 2 to 3, which resets to 0.
                            // Constants.align_tool_icons_id must have at least as many entries as
                            // Text.alignment.
                            align_index++;
                            if (align_index >= Text.alignment.length) align_index = 0;
                            // The tapped icon is swapped for the one matching the new alignment,
                            // replacing the vector drawable set at bind time.
                            holder.textToolView.setBackgroundResource(Constants.align_tool_icons_id[align_index]);
                            editorActivity.editorView.setAlignment(Text.alignment[align_index]);
                            editorActivity.editorView.invalidate();
                            break;

                        case 6: // Shadow
                            editorActivity.hide(new ToolBar[]{editorActivity.colorSelector, editorActivity.fontSelector});
                            editorActivity.hide(editorActivity.opacityPanel, editorActivity.borderPanel, editorActivity.sizeRotatePanel);
                            editorActivity.shadowPanel.placeTo(RelativeLayout.ABOVE, R.id.text_toolbar);
                            editorActivity.shadowPanel.switching();
                            if (editorActivity.shadowPanel.isShown()) {
                                editorActivity.shadowPanel.setSize(editorActivity.editorView.objectCollection.getCurrentSelected().getShadowSize());
                            }
                            // As in the other shadow handler, the distance is set even when the
                            // toggle closed the panel.
                            editorActivity.shadowPanel.setDistance(editorActivity.editorView.objectCollection.getCurrentSelected().getShadowDistance());
                            break;

                        case 7: // Delete
                            // Everything is closed and the main toolbar replaces the text toolbar
                            // before deleting, and the view is redrawn afterwards.
                            hideAll();
                            editorActivity.textToolbar.hide();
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

    /**
     * Closes the color and font selectors through the ToolBar array overload, then the border,
     * shadow and size panels through the panel overload; the opacity panel is not part of this
     * set.
     */
    private void hideAll() {
        editorActivity.hide(new ToolBar[]{editorActivity.colorSelector,
                editorActivity.fontSelector});
        editorActivity.hide(editorActivity.borderPanel,
                editorActivity.shadowPanel, editorActivity.sizeRotatePanel);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView textToolView;
        public TextView labelView;

        public MyViewHolder(View view) {
            super(view);
            // Both ids come from text_toolbar_item, which onCreateViewHolder inflates for every
            // row.
            textToolView = (ImageView) view.findViewById(R.id.textToolbarItemView);
            labelView = (TextView) view.findViewById(R.id.textItemLabel);
        }
    }
}
