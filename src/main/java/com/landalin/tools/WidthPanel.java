/*
 * A panel with a single seek bar that sets the border width in the EditorView. init must run after
 * the panel's children exist, since it looks up the title and the bar by id. After that, each
 * progress change, whether from a drag or from setProgress, is written to the view and the view is
 * redrawn.
 */
package com.landalin.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.landalin.textlib.EditorView;
import com.landalin.textlib.R;

public class WidthPanel extends ToolPanel implements SeekBar.OnSeekBarChangeListener {
    EditorView editorView;

    public SeekBar widthSeekBar;
    public TextView title;
    public WidthPanel(Context context) {
        super(context);
    }

    public WidthPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidthPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init(EditorView ev,int visibility) {
        this.editorView = ev;
        setVisibility(visibility);
        title = (TextView) findViewById(R.id.widthTitle);
        title.setText( getResources().getString(R.string.border_width));
        widthSeekBar = (SeekBar) findViewById(R.id.widthSeekBar);
        widthSeekBar.setMax(100);
        // The range is 0 to 100 and the progress is passed as the width unchanged; the bar starts
        // at 10.
        widthSeekBar.setProgress(10);
        widthSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Android reports a changed progress to onProgressChanged, so this also updates the border
     * width.
     */
    public void setProgress(int v){
        widthSeekBar.setProgress(v);
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.e("progress= ", Integer.toString(progress));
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
