/*
 * Drives an EditorView's opacity from one seek bar with a titled label. init must follow layout
 * inflation because it finds the title and seek bar by id. Each progress change goes to
 * editorView.setOpacity and triggers a redraw.
 */
package com.landalin.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.landalin.textlib.EditorView;
import com.landalin.textlib.R;

public class OpacityPanel extends ToolPanel  implements SeekBar.OnSeekBarChangeListener  {
    EditorView editorView;
    public TextView title;
    public SeekBar opacitySeekBar;

    public OpacityPanel(Context context) {
        super(context);
    }

    public OpacityPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpacityPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(EditorView ev, int visibility) {
        editorView = ev;
        this.setVisibility(visibility);
        title = (TextView)findViewById(R.id.opacityTitle);
        // The label text comes from a string resource, so it follows the device locale.
        title.setText(getResources().getString(R.string.opacity_label));
        opacitySeekBar = (SeekBar) findViewById(R.id.opacitySeekBar);
        opacitySeekBar.setMax(255);
        // Starts at 100 of 255; the listener is attached afterwards, so this value is not sent to
        // the editor.
        opacitySeekBar.setProgress(100);
        opacitySeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * A changed value reaches the editor through the listener; the SeekBar clamps out-of-range
     * values.
     */
    public void setProgress(int value){
        opacitySeekBar.setProgress(value);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.e("progress= ", Integer.toString(progress));
        // Progress 0..255 is passed unchanged.
        editorView.setOpacity(progress);
        editorView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
