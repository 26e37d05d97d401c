/*
 * Fills the background toolbar with labeled icons that all share one tint, and a tap on a row
 * switches the editor's background source. The row position alone picks the action, so the icons
 * and labels arrays must list tools in the order of the COLOR to CAMERA constants. Each tap first
 * hides the editor activity's competing toolbars, then toggles the one it needs. The gallery and
 * camera rows instead start ResizeActivity for a result, passing the chosen source and the editor
 * view's current size.
 */
package com.landalin.adapters;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalin.textlib.EditorActivity;
import com.landalin.textlib.R;
import com.landalin.textlib.ResizeActivity;
import com.landalin.tools.ToolBar;
import com.landalin.utils.IO;

public class BackToolsAdapter extends RecyclerView.Adapter<BackToolsAdapter.MyViewHolder> {

    /**
     * Row positions matched in onClick: position 0 is the color tool and 5 the camera tool. RESIZE
     * is not a row; it is the request code passed to startActivityForResult.
     */
    public static final int COLOR=0;
    public static final int GRADIENT=1;
    public static final int TEXTURE=2;
    public static final int INTERNAL=3;
    public static final int GALLERY=4;
    public static final int CAMERA=5;
    public static final int RESIZE=6;

    /**
     * Tint for every icon, applied both as a multiply filter on the background drawable and as the
     * ImageView's own color filter.
     */
    int newColor;

    public boolean imageTools =false;
    EditorActivity editorActivity;
    String[] labels;
    int[] icons;
    /**
     * Source picked by the latest tap, also sent to ResizeActivity as the "source" extra, so a
     * gallery tap sends 4 and a camera tap sends 5.
     */
    int backSource;

    /**
     * labels is read with the same position as icons, so it must be at least as long as icons,
     * whose length sets the row count.
     */
    public BackToolsAdapter(EditorActivity editorActivity, int[] icons, int color, String[] labels) {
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

    /**
     * Binds one row's label and tinted icon and attaches a click handler that branches on the
     * bound position.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        float size = editorActivity.getResources().getDimensionPixelSize(R.dimen.back_selector_size);

        holder.labelView.setText(labels[position]);

        Drawable img = IO.getVectorDrawable(editorActivity.getBaseContext(), icons[position]);
        // mutate gives this row its own drawable state, so the multiply filter does not carry over
        // to other drawables loaded from the same resource.
        img = img.mutate();
        img.setColorFilter(newColor, PorterDuff.Mode.MULTIPLY);
        holder.bcView.setBackground(img);
        holder.bcView.setColorFilter(newColor);
        holder.bcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (position){
                    case COLOR:
                        backSource=COLOR;
                        // The color row leaves the back toolbar open and hides the others. It then
                        // sets the shared colors adapter to BACK_COLOR_SELECT, so a later swatch
                        // tap ends in setBack on the editor view.
                        editorActivity.hide(new ToolBar[]{editorActivity.textureSelector, editorActivity.internalSelector, editorActivity.gradientSelector, editorActivity.gradientToolbar});
                        editorActivity.colorsAdapter.colorSelect = ColorsAdapter.BACK_COLOR_SELECT;
                        editorActivity.colorSelector.switching();
                        break;
                    case GRADIENT:
                        backSource=GRADIENT;
                        // Unlike the other rows, gradient also hides the back toolbar itself,
                        // leaving only the gradient toolbar with its end-color and style choices.
                        editorActivity.hide(new ToolBar[]{editorActivity.backToolbar, editorActivity.textureSelector, editorActivity.internalSelector, editorActivity.colorSelector});
                        editorActivity.gradientToolbar.switching();
                        break;
                    case TEXTURE:
                        backSource=TEXTURE;
                        editorActivity.hide(new ToolBar[]{editorActivity.gradientSelector, editorActivity.internalSelector, editorActivity.colorSelector, editorActivity.gradientToolbar});
                        editorActivity.textureSelector.switching();
                        break;
                    case INTERNAL:
                        backSource=INTERNAL;
                        // Marks the internal selector's next pick as a background choice before
                        // that selector is toggled.
                        editorActivity.internalSelect=InternalAdapter.BACK_SELECT;
                        editorActivity.hide(new ToolBar[]{editorActivity.gradientSelector, editorActivity.textureSelector, editorActivity.colorSelector,editorActivity.gradientToolbar});
                        editorActivity.internalSelector.switching();
                        break;

                    case GALLERY:
                        backSource=GALLERY;
                        editorActivity.hide(new ToolBar[]{editorActivity.gradientSelector, editorActivity.textureSelector, editorActivity.colorSelector,editorActivity.internalSelector,editorActivity.gradientToolbar});
                        // Width and height are read at tap time, so ResizeActivity gets the editor
                        // view's current pixel size; the result comes back to the activity under
                        // request code RESIZE.
                        Intent gi = new Intent(editorActivity, ResizeActivity.class);
                        gi.putExtra("source", backSource);
                        int w=editorActivity.editorView.getWidth();
                        int h=editorActivity.editorView.getHeight();
                        gi.putExtra("width", w);
                        gi.putExtra("height", h);
                        editorActivity.startActivityForResult(gi, RESIZE);
                        break;
                    // Same flow as the gallery row except that the source extra carries CAMERA.
                    case CAMERA:
                        backSource=CAMERA;
                        editorActivity.hide(new ToolBar[]{editorActivity.gradientSelector, editorActivity.textureSelector, editorActivity.colorSelector,editorActivity.internalSelector,editorActivity.gradientToolbar});
                        Intent ci = new Intent(editorActivity, ResizeActivity.class);
                        ci.putExtra("source", backSource);
                        int wc=editorActivity.editorView.getWidth();
                        int hc=editorActivity.editorView.getHeight();
                        ci.putExtra("width", wc);
                        ci.putExtra("height", hc);
                        editorActivity.startActivityForResult(ci, RESIZE);
                        break;


                }}
        });
    }

    /**
     * Row count comes from icons, not labels.
     */
    @Override
    public int getItemCount() {
        return icons.length;
    }
}
