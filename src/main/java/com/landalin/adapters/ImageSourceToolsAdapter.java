/*
 * Binds a row of image-source buttons, each an icon tinted with the given color above a label, and
 * sends a tap to the built-in picker, the system gallery or the camera according to its position.
 * The position doubles as the source code, so icons and labels must be ordered to match INTERNAL,
 * GALLERY and CAMERA, and the row length comes from icons alone. The chosen source is kept in
 * imageSource. Gallery and camera picks finish in the activity's result handler, keyed by the same
 * numbers, which are used as request codes.
 */
package com.landalin.adapters;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalin.textlib.EditorActivity;
import com.landalin.textlib.R;
import com.landalin.utils.IO;
import com.landalin.utils.MyFileContentProvider;

public class ImageSourceToolsAdapter extends RecyclerView.Adapter<ImageSourceToolsAdapter.MyViewHolder> {

    public static final int INTERNAL = 0;
    public static final int GALLERY = 1;
    public static final int CAMERA = 2;

    public boolean imageTools=false;

    EditorActivity editorActivity;
    int newColor;
    int[] icons;
    String[] labels;
    /**
     * Last source tapped, one of INTERNAL, GALLERY or CAMERA; as an int it starts at 0, so it
     * reads as INTERNAL until the first tap.
     */
    int imageSource;

    public ImageSourceToolsAdapter(EditorActivity editorActivity,int[] icons, int color,String[] labels) {
        this.editorActivity=editorActivity;
        newColor=color;
        this.icons=icons;
        this.labels=labels;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView bcView;
        public TextView labelView;

        public MyViewHolder(View view) {
            super(view);
            bcView = (ImageView) view.findViewById(R.id.backToolbarItemView);
            labelView=view.findViewById(R.id.backItemLabel);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.back_tool_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {


        Resources r = editorActivity.getResources();
        final float size = r.getDimensionPixelSize(R.dimen.back_selector_size);


        holder.labelView.setText(labels[position]);

        final Drawable img=IO.getVectorDrawable(editorActivity.getBaseContext(),icons[position]);
        // mutate() gives this drawable its own state, so the MULTIPLY tint does not carry over to
        // other drawables loaded from the same resource.
        img.mutate().setColorFilter(newColor, PorterDuff.Mode.MULTIPLY);

        holder.bcView.setBackground(img);
        holder.bcView.setColorFilter(newColor);
        holder.bcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is compared directly against the source constants, so any item past
                // CAMERA falls into default and does nothing.
                switch (position) {
                    case INTERNAL:
                        imageSource = INTERNAL;
                        // Puts the built-in picker in IMAGE_SELECT mode rather than BACK_SELECT
                        // before toggling it.
                        editorActivity.internalSelect = InternalAdapter.IMAGE_SELECT;
                        editorActivity.hide(editorActivity.gradientToolbar, editorActivity.textureSelector, editorActivity.colorSelector);
                        editorActivity.internalSelector.switching();
                        break;
                    case GALLERY:
                        imageSource = GALLERY;
                        // Gallery and camera also close the built-in picker, since the image comes
                        // back from another activity instead.
                        editorActivity.hide(editorActivity.gradientToolbar, editorActivity.textureSelector, editorActivity.colorSelector,editorActivity.internalSelector);
                        Intent iImageSelect = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Request code GALLERY marks a gallery pick. It must stay distinct from
                        // the camera's so the activity's result can tell the two apart.
                        editorActivity.startActivityForResult(iImageSelect, GALLERY);
                        break;
                    case CAMERA:
                        imageSource = CAMERA;

                        editorActivity.hide(editorActivity.gradientToolbar, editorActivity.textureSelector, editorActivity.colorSelector,editorActivity.internalSelector);

                        Intent iCameraSelect = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // EXTRA_OUTPUT asks the camera app to write the full photo to the
                        // provider's URI rather than return only a small thumbnail in the result.
                        iCameraSelect.putExtra(MediaStore.EXTRA_OUTPUT, MyFileContentProvider.CONTENT_URI);
                        editorActivity.startActivityForResult(iCameraSelect, CAMERA);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return icons.length;
    }


}
