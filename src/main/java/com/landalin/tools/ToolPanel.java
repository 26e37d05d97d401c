/*
 * A base panel that slides up from the bottom edge and back down to it. init sets the starting
 * visibility, and placeTo anchors the panel in a RelativeLayout at full width.
 */
package com.landalin.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.landalin.animation.Animations;

public class ToolPanel extends LinearLayout {
    int direction;

    public ToolPanel(Context context) {
        super(context);
    }

    public ToolPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init(int visibility)
    {
        setVisibility(visibility);
    }

    final static public int duration = 300;

    public void show(){
        // Skipped when the panel is already on screen, so repeated show calls start no new slide.
        if(!this.isShown())
            Animations.slideFromBottom(this);
    }

    public void placeTo(int rule,int id){
        // Full width with its own height; these params replace earlier ones, so only this rule
        // applies.
        RelativeLayout.LayoutParams p=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        p.addRule(rule,id);
        setLayoutParams(p);
    }

    public void hide(){
        if(this.isShown())
            Animations.slideToBottom(this);
    }

    public void switching() {
        if(this.isShown())
            hide();
        else
            show();
    }


}
