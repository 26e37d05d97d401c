/*
 * Binds a colour toolbar and a fill-opacity seek bar to an EditorView. init looks up its children
 * by id, so it must follow layout inflation and come before setProgress. Each progress change
 * becomes the editor's fill opacity, followed by a redraw.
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

public class FillPanel extends ToolPanel implements SeekBar.OnSeekBarChangeListener  {
    EditorView editorView;
    public ColorsAdapter colorsAdapter;
    public SeekBar opacitySeekBar;
    ToolBar fillColor;

    public FillPanel(Context context) {
        super(context);
    }

    public FillPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(EditorView ev, int visibility) {
        editorView = ev;
        this.setVisibility(visibility);
        colorsAdapter = new ColorsAdapter(editorView, Constants.material_colors);
        // This is set before the toolbar receives the adapter.
        colorsAdapter.colorSelect = 8;
        fillColor = (ToolBar) this.findViewById(R.id.fillColor);
        fillColor.init(colorsAdapter, ToolBar.HORIZONTAL, VISIBLE);
        opacitySeekBar = (SeekBar) this.findViewById(R.id.fillOpacitySizeSeekBar);
        // The range covers the full 0..255 alpha range. It starts at 255, which is fully opaque,
        // and the listener is not yet attached, so this starting value is not sent.
        opacitySeekBar.setMax(255);
        opacitySeekBar.setProgress(255);
        opacitySeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * A changed value passes through the listener to the editor; the SeekBar clamps values outside
     * 0..255.
     */
    public void setProgress(int value){
        opacitySeekBar.setProgress(value);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.e("progress= ", Integer.toString(progress));
        // Progress is passed unchanged; for example 128 is about half of the 255 maximum.
        editorView.setFillOpacity(progress);
        editorView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
