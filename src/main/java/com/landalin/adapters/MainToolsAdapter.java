/*
 * Binds the main toolbar, whose labelled icons open the editor's top-level tools: add text,
 * background, image, sticker, shape and frame. A tap first hides the gradient toolbar. Then, by
 * position, it hides the selectors of the other tools and toggles the one for the tapped tool.
 * Positions are matched against the constants TEXT through FRAME, so icons and labels must follow
 * that order.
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

public class MainToolsAdapter extends RecyclerView.Adapter<MainToolsAdapter.MyViewHolder> {

    public static final int TEXT = 0;
    public static final int BACKGROUND = 1;
    public static final int IMAGE = 2;
    public static final int STICKER = 3;
    public static final int SHAPE= 4;
    public static final int FRAME = 5;

    String[] labels;
    EditorActivity editorActivity;
    int[] icons;

    public MainToolsAdapter(EditorActivity editorActivity, int[] icons,String[] labels) {
        this.editorActivity=editorActivity;
        this.icons = icons;
        this.labels=labels;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView bcView;
        public TextView labelView;

        public MyViewHolder(View view) {
            super(view);
            bcView = (ImageView) view.findViewById(R.id.mainToolbarItemView);
            labelView=view.findViewById(R.id.mainItemLabel);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_tool_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        Resources r = editorActivity.getResources();
        final float size = r.getDimensionPixelSize(R.dimen.back_selector_size);


        holder.labelView.setText(labels[position]);

        final Drawable img=IO.getVectorDrawable(editorActivity.getBaseContext(),icons[position]);

        holder.bcView.setBackground(img);

        holder.bcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Runs on every tap before the switch, whichever tool was chosen; a position past
                // FRAME does only this.
                editorActivity.gradientToolbar.hide();

                switch (position) {
                    case TEXT:
                        // Text is added straight from the activity's current edit text, with no
                        // panel opened or toggled.
                        editorActivity.editorView.addText(editorActivity.currentEditText);
                        editorActivity.hide(editorActivity.textureSelector, editorActivity.internalSelector,editorActivity.gradientSelector,editorActivity.gradientToolbar,editorActivity.backToolbar,editorActivity.stickerSelector,editorActivity.frameToolbar, editorActivity.shapeSelector);
                        break;


                    case BACKGROUND:
                        editorActivity.hide(editorActivity.textureSelector, editorActivity.internalSelector, editorActivity.colorSelector,editorActivity.imageSourceToolbar,editorActivity.stickerSelector,editorActivity.frameToolbar, editorActivity.shapeSelector,editorActivity.gradientSelector);
                        // switching() toggles, so a second tap on this item closes the background
                        // toolbar again.
                        editorActivity.backToolbar.switching();
                        break;
                    case IMAGE:
                        editorActivity.hide(editorActivity.textureSelector, editorActivity.internalSelector, editorActivity.colorSelector,editorActivity.backToolbar,editorActivity.stickerSelector, editorActivity.frameToolbar, editorActivity.shapeSelector,editorActivity.gradientSelector);

                        // New params replace any earlier ones, which drops the anchor to
                        // image_toolbar set by the image toolbar's source tool and anchors the
                        // source toolbar above main_toolbar instead.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT
                        );

                        params.addRule(RelativeLayout.ABOVE, R.id.main_toolbar);
                        editorActivity.imageSourceToolbar.setLayoutParams(params);

                        editorActivity.imageSourceToolbar.switching();
                        // False marks the source picker as opened from the main toolbar; the image
                        // toolbar's source tool sets it true.
                        editorActivity.editorView.isImageEdit =false;
                        break;
                    case STICKER:
                        editorActivity.hide(editorActivity.textureSelector, editorActivity.internalSelector, editorActivity.colorSelector,editorActivity.imageSourceToolbar,editorActivity.backToolbar,editorActivity.frameToolbar, editorActivity.shapeSelector,editorActivity.gradientSelector);
                        editorActivity.stickerSelector.switching();
                        // Clears the flag the sticker toolbar sets, so a pick started here adds a
                        // sticker.
                        editorActivity.editorView.isStickerEdit = false;
                        break;
                    case SHAPE:
                        editorActivity.hide(editorActivity.textureSelector, editorActivity.internalSelector, editorActivity.colorSelector,editorActivity.imageSourceToolbar,editorActivity.backToolbar,editorActivity.stickerSelector,editorActivity.frameToolbar,editorActivity.gradientSelector);
                        editorActivity.shapeSelector.switching();
                        break;
                    case FRAME:
                        editorActivity.hide(editorActivity.textureSelector, editorActivity.internalSelector, editorActivity.colorSelector,editorActivity.imageSourceToolbar,editorActivity.backToolbar,editorActivity.stickerSelector,editorActivity.shapeSelector,editorActivity.gradientSelector);
                        editorActivity.frameToolbar.switching();
                        // setFrame runs after the toggle on every tap, whether the frame toolbar
                        // is opening or closing; as the last case it needs no break.
                        editorActivity.editorView.setFrame();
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
