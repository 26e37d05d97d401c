/*
 * Binds a colour toolbar and a border-width seek bar to an EditorView. init finds its children by
 * id, so it must run after the layout is inflated. It must also run before setProgress, which uses
 * the seek bar that init assigns. Each progress change goes straight to editorView.setBorderWidth,
 * followed by a redraw.
 */
package com.landalin.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.SeekBar;

import com.landalin.adapters.ColorsAdapter;
import com.landalin.textlib.EditorView;
import com.landalin.textlib.R;
import com.landalin.utils.Constants;

public class BorderPanel extends ToolPanel implements SeekBar.OnSeekBarChangeListener {
    public ColorsAdapter colorsAdapter;
    public SeekBar borderSizeSeekBar;
    ToolBar borderColor;
    EditorView editorView;

    public BorderPanel(Context context) {
        super(context);
    }

    public BorderPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BorderPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The listener is attached last, so the initial setProgress(0) does not reach the editor;
     * later changes in code or by touch do.
     */
    public void init(EditorView ev, int visibility) {
        editorView = ev;
        this.setVisibility(visibility);
        colorsAdapter = new ColorsAdapter(editorView, Constants.material_colors);
        // This is set before the toolbar receives the adapter.
        colorsAdapter.colorSelect = 5;
        borderColor = (ToolBar) this.findViewById(R.id.borderColor);
        borderColor.init(colorsAdapter, ToolBar.HORIZONTAL, VISIBLE);
        borderSizeSeekBar = (SeekBar) this.findViewById(R.id.borderSizeSeekBar);
        // Border width runs from 0 to 160 and is passed on unchanged.
        borderSizeSeekBar.setMax(160);
        borderSizeSeekBar.setProgress(0);
        borderSizeSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * A changed value goes through onProgressChanged, so this also updates the editor; the SeekBar
     * clamps values outside 0..160.
     */
    public void setProgress(int value){
        borderSizeSeekBar.setProgress(value);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.e("progress= ", Integer.toString(progress));
        // Called with fromUser true or false alike, so changes made in code also reach the editor.
        editorView.setBorderWidth(progress);
        editorView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
