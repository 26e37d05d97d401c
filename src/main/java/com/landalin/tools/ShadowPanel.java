/*
 * Sets an EditorView's shadow size and shadow distance from two seek bars. Each bar has a separate
 * listener object in a field, created at construction. init assigns editorView before it attaches
 * those listeners. Each change is sent to the editor and followed by a redraw.
 */
package com.landalin.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.landalin.textlib.EditorView;
import com.landalin.textlib.R;

public class ShadowPanel extends ToolPanel{

    EditorView editorView;
    public SeekBar shadowSizeSeekBar;
    public SeekBar shadowDistSeekBar;

    public ShadowPanel(Context context) {
        super(context);
    }

    public ShadowPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(EditorView ev, int visibility) {
        editorView = ev;
        this.setVisibility(visibility);

        shadowSizeSeekBar = (SeekBar) this.findViewById(R.id.shadowSizeSeekBar);
        // Both bars run from 0 to 60 and start at 0, set before their listeners so nothing is sent
        // at init.
        shadowSizeSeekBar.setMax(60);
        shadowSizeSeekBar.setProgress(0);
        shadowSizeSeekBar.setOnSeekBarChangeListener(sizeChangeListener);

        shadowDistSeekBar = (SeekBar) this.findViewById(R.id.shadowDistSeekBar);
        shadowDistSeekBar.setMax(60);
        shadowDistSeekBar.setProgress(0);
        shadowDistSeekBar.setOnSeekBarChangeListener(distChangeListener);
    }

    SeekBar.OnSeekBarChangeListener sizeChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }


        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The size progress is passed unchanged.
            editorView.setShadowSize(progress);
            editorView.invalidate();
        }
    };

    SeekBar.OnSeekBarChangeListener distChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }


        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The distance progress is passed unchanged.
            editorView.setShadowDistance(progress);
            editorView.invalidate();
        }
    };

    /**
     * A changed value reaches the editor through sizeChangeListener; the SeekBar clamps values
     * above 60.
     */
    public void setSize(int size){
        shadowSizeSeekBar.setProgress(size);
    }
    /**
     * A changed value reaches the editor through distChangeListener; the SeekBar clamps values
     * above 60.
     */
    public void setDistance(int distance){
        shadowDistSeekBar.setProgress(distance);
    }
}
