/*
 * Lists font files from the app's assets, each row previewing its own typeface; a tap sets that
 * typeface on the editor view and redraws it. The fonts array holds asset paths, and its length
 * sets the row count.
 */
package com.landalin.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landalin.textlib.EditorView;
import com.landalin.textlib.R;

public class FontsAdapter extends RecyclerView.Adapter<FontsAdapter.MyViewHolder> {

    Activity activity;
    EditorView ev;
    String[] fonts;

    public FontsAdapter(Activity act, EditorView ev, String[] fonts) {
        this.activity = act;
        this.ev = ev;
        this.fonts = fonts;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView fontView;

        public MyViewHolder(View view) {
            super(view);
            fontView = (TextView) view.findViewById(R.id.fontView);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.font_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // The typeface is loaded from assets on every bind, including rebinds while scrolling. The
        // click handler captures the same instance, so the editor gets exactly the face shown in
        // the preview.
        final Typeface typeface = Typeface.createFromAsset(activity.getAssets(), fonts[position]);
        holder.fontView.setTypeface(typeface);
        holder.fontView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without invalidate the editor view would keep drawing the old font until some
                // other redraw.
                ev.setFont(typeface);
                ev.invalidate();
            }
        });
    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }
}
