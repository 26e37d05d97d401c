/*
 * Sets an EditorView's shape width and height from two seek bars, each with its own listener
 * field. The listeners exist from construction, but init assigns editorView before it attaches
 * them. Every change goes to the editor and triggers a redraw.
 */
package com.landalin.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.landalin.textlib.EditorView;
import com.landalin.textlib.R;

public class SizePanel extends ToolPanel{

    EditorView editorView;
    public SeekBar widthSizeSeekBar;
    public SeekBar heightSeekBar;

    public SizePanel(Context context) {
        super(context);
    }

    public SizePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(EditorView ev, int visibility) {
        editorView = ev;
        this.setVisibility(visibility);

        widthSizeSeekBar = (SeekBar) this.findViewById(R.id.widthSeekBar);
        // Width runs from 0 to 2000 and starts at 0; the listener is attached after, so this start
        // value is not sent.
        widthSizeSeekBar.setMax(2000);
        widthSizeSeekBar.setProgress(0);
        widthSizeSeekBar.setOnSeekBarChangeListener(widthChangeListener);

        heightSeekBar = (SeekBar) this.findViewById(R.id.heightSeekBar);
        // Height has the same 0..2000 range and also starts unsent at 0.
        heightSeekBar.setMax(2000);
        heightSeekBar.setProgress(0);
        heightSeekBar.setOnSeekBarChangeListener(heightChangeListener);
    }

    SeekBar.OnSeekBarChangeListener widthChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }


        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The width progress is passed unchanged to the editor.
            editorView.setShapeWidth(progress);
            editorView.invalidate();
        }
    };

    SeekBar.OnSeekBarChangeListener heightChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }


        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The height progress is passed unchanged to the editor.
            editorView.setShapeHeight(progress);
            editorView.invalidate();
        }
    };

    /**
     * A changed value reaches the editor through widthChangeListener; the SeekBar clamps values
     * above 2000.
     */
    public void setWidth(int width){
        widthSizeSeekBar.setProgress(width);
    }
    /**
     * A changed value reaches the editor through heightChangeListener; the SeekBar clamps values
     * above 2000.
     */
    public void setHeight(int height){
        heightSeekBar.setProgress(height);
    }
}
