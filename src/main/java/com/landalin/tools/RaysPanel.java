/*
 * Sets an EditorView's ray count and inner radius from two seek bars. Each bar has its own
 * anonymous listener held in a field, created at construction before init runs. init sets
 * editorView before attaching those listeners, so no callback can reach a null editor. Every
 * change is sent to the editor and followed by a redraw.
 */
package com.landalin.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.landalin.textlib.EditorView;
import com.landalin.textlib.R;

public class RaysPanel extends ToolPanel{

    EditorView editorView;
    public SeekBar raysSizeSeekBar;
    public SeekBar inRadiusSeekBar;
    /**
     * Offset added to progress, so progress 0..20 gives 5..25 rays.
     */
    int minRays=5;

    public RaysPanel(Context context) {
        super(context);
    }

    public RaysPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RaysPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(EditorView ev, int visibility) {
        editorView = ev;
        this.setVisibility(visibility);

        raysSizeSeekBar = (SeekBar) this.findViewById(R.id.raysSeekBar);
        raysSizeSeekBar.setMax(20);
        // Set before the listener is attached, so the editor is not told the starting count.
        raysSizeSeekBar.setProgress(0);
        raysSizeSeekBar.setOnSeekBarChangeListener(raysChangeListener);

        inRadiusSeekBar = (SeekBar) this.findViewById(R.id.inRadiusSeekBar);
        inRadiusSeekBar.setMax(100);
        // Inner radius runs from 0 to 100 and starts at 50, which is not sent at init.
        inRadiusSeekBar.setProgress(50);
        inRadiusSeekBar.setOnSeekBarChangeListener(inRadiusChangeListener);
    }

    SeekBar.OnSeekBarChangeListener raysChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }


        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Example: progress 3 sends 8 rays.
            editorView.setRays(minRays+progress);
            editorView.invalidate();
        }
    };

    SeekBar.OnSeekBarChangeListener inRadiusChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }


        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            editorView.setInRadius(progress);
            editorView.invalidate();
        }
    };

    /**
     * Takes a progress value, not a ray count: setRays(8) sets progress 8, and the listener sends
     * 13 to the editor.
     */
    public void setRays(int size){
        raysSizeSeekBar.setProgress(size);
    }
    /**
     * The value passes unchanged to the editor through the listener; the SeekBar clamps it to
     * 0..100.
     */
    public void setInRadius(int inRadius){
        inRadiusSeekBar.setProgress(inRadius);
    }
}
