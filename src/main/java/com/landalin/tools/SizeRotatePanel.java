/*
 * Links two seek bars to the object editing view: one scales the selected object and the other
 * rotates it. init must run first, since it finds both bars among the panel's children, sets their
 * ranges and attaches the listeners. Moving a bar writes a size or an angle into the EditorView
 * and redraws it. setSize and setRotate work the other way, moving the bars to match the selected
 * object; Android reports that progress change to the listener, which writes the value back into
 * the view.
 */
package com.landalin.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.SeekBar;

import com.landalin.objects.DynamicObject;
import com.landalin.textlib.EditorView;
import com.landalin.textlib.R;

public class SizeRotatePanel extends ToolPanel {
    EditorView editorView;
    float scaleFactor;
    public SeekBar sizeObjectSeekBar;
    public SeekBar rotateObjectSeekBar;

    public SizeRotatePanel(Context context) {
        super(context);
    }

    public SizeRotatePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeRotatePanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init(EditorView ev, int visibility) {
        this.editorView = ev;
        setVisibility(visibility);
        sizeObjectSeekBar = (SeekBar) findViewById(R.id.objectSizeSeekBar);
        // Progress is a percentage of the default size, so 0 to 300 runs from nothing up to three
        // times the default.
        sizeObjectSeekBar.setMax(300);
        sizeObjectSeekBar.setProgress(0);
        sizeObjectSeekBar.setOnSeekBarChangeListener(sizeChangeListener);

        rotateObjectSeekBar = (SeekBar) findViewById(R.id.objectRotateSeekBar);
        rotateObjectSeekBar.setMax(360);
        // 180 is the middle of 0 to 360 and stands for no rotation.
        rotateObjectSeekBar.setProgress(180);
        rotateObjectSeekBar.setOnSeekBarChangeListener(rotateChangeListener);
    }

    int startProgress;
    int endProgress;
    SeekBar.OnSeekBarChangeListener sizeChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            endProgress = seekBar.getProgress();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            startProgress = seekBar.getProgress();
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            // Progress 150 gives one and a half times getDefSize, and progress 0 gives size 0.
            float size = editorView.getDefSize() * progress / 100;
            Log.e("size= ", Float.toString(size));
            editorView.setSize(size);
            editorView.invalidate();
        }
    };

    SeekBar.OnSeekBarChangeListener rotateChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // This is the inverse of setRotate: progress 270 gives angle -90, and progress 90
            // gives angle 90.
            int angle=-(progress-180);
            Log.e("angle= ", Float.toString(angle));
            Log.e("progress= ", Float.toString(progress));
            editorView.setAngle(angle);
            editorView.invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    public void setSize(){
        float defSize = editorView.getDefSize();
        // progress as a percentage of the current scale factor
        int startPro = Math.round(editorView.getScaleFactor() * 100);

        // Text objects take their progress from the text size relative to defSize, so size 30 with
        // defSize 20 gives 150. Other objects use the view's scale factor.
        if (editorView.objectCollection.getCurrentSelected().getCategory() == DynamicObject.TEXT) {
            float size = editorView.getSize();
            //текстовый размер относительно defSize
            int progress = Math.round(size*100 / defSize);
            sizeObjectSeekBar.setProgress(progress);
        }
        else {
            sizeObjectSeekBar.setProgress(startPro);
        }
    }

    public void setRotate(){
        //180 градусов нулевой угол
        float angle = editorView.objectCollection.getCurrentSelected().getAngle();
        // Angle 45 gives progress 135, and onProgressChanged maps that back to 45.
        int progress = Math.round(180 - angle);
        rotateObjectSeekBar.setProgress(progress);
    }
}
