/*
 * Drives an EditorView's corner rounding from one titled seek bar. init finds its children by id,
 * so it must follow layout inflation and come before setProgress. Each progress change goes to
 * editorView.setRound and triggers a redraw.
 */
package com.landalin.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.landalin.textlib.EditorView;
import com.landalin.textlib.R;

public class RoundPanel extends ToolPanel implements SeekBar.OnSeekBarChangeListener  {
    EditorView editorView;
    public TextView title;
    public SeekBar roundSeekBar;

    public RoundPanel(Context context) {
        super(context);
    }

    public RoundPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(EditorView ev, int visibility) {
        editorView = ev;
        this.setVisibility(visibility);
        title = (TextView)findViewById(R.id.roundTitle);
        // The title comes from a string resource.
        title.setText(getResources().getString(R.string.rounded_label));
        roundSeekBar = (SeekBar) findViewById(R.id.roundSeekBar);
        // Rounding runs from 0 to 200 and starts at 0; the listener is attached after, so the
        // start value is not sent.
        roundSeekBar.setMax(200);
        roundSeekBar.setProgress(0);
        roundSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * A changed value flows through the listener to the editor; the SeekBar clamps values outside
     * 0..200.
     */
    public void setProgress(int value){
        roundSeekBar.setProgress(value);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.e("progress= ", Integer.toString(progress));
        // Progress is passed unchanged as the rounding value.
        editorView.setRound(progress);
        editorView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
