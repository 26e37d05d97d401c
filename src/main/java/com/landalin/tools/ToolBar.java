/*
 * A RecyclerView used as a sliding tool strip: init picks a linear layout direction and an
 * adapter, and show, hide and their variants slide the strip in or out with the Animations
 * helpers. The direction stored by init decides which edge each slide uses, so init must run
 * before any show or hide call. Each show or hide does nothing when the bar is already in the
 * requested state, and each switching method toggles between the two.
 */
package com.landalin.tools;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.landalin.animation.Animations;

public class ToolBar extends RecyclerView {
    /**
     * HORIZONTAL and VERTICAL equal LinearLayoutManager's orientation values, so init passes them
     * straight through.
     */
    final static public int HORIZONTAL=0;
    final static public int VERTICAL=1;
    final static public int VERTICAL_LEFT=2;

    int direction;

    public ToolBar(Context context) {
        super(context);
    }

    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init(Adapter adapter,int direction,int visibility)
    {
        this.direction = direction;
        int orientation=direction;
        // VERTICAL_LEFT is laid out like VERTICAL; it only changes which side the bar slides from.
        if(direction==VERTICAL_LEFT) orientation=VERTICAL;
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext(), orientation,false);
        this.setLayoutManager(layoutManager);
        setAdapter(adapter);
        this.setVisibility(visibility);
    }

    public void placeTo(int rule,int id)
    {
        // These params replace any earlier ones, so only this one rule stays, and it takes effect
        // only under a RelativeLayout parent.
        RelativeLayout.LayoutParams p=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        p.addRule(rule,id);
        setLayoutParams(p);
    }

    public void onBackPressed() {
        this.hide();
    }

    final static public int duration=300;
    public void show(){
        // isShown is false if this view or any ancestor is not visible, so a bar inside a hidden
        // parent still runs the slide-in.
        if(!this.isShown()) {
            if(direction==VERTICAL) Animations.slideFromRight(this);
            else if(direction==VERTICAL_LEFT) Animations.slideFromLeft(this);
            else Animations.slideFromBottom(this);
        }
    }

    public void hide(){
        if(this.isShown()) {
            if(direction==VERTICAL) Animations.slideToRight(this);
            else if(direction==VERTICAL_LEFT) Animations.slideToLeft(this);
            else Animations.slideToBottom(this);

        }
    }

    public void switching() {
        if(this.isShown())
            hide();
        else
            show();
    }

    /**
     * Only VERTICAL picks a side here; VERTICAL_LEFT and HORIZONTAL both slide from the bottom.
     */
    public void showFromRight(){
        if(!this.isShown()) {
            if(direction==VERTICAL)Animations.slideFromRight(this);
            else Animations.slideFromBottom(this);
        }
    }

    public void hideToRight(){
        if(this.isShown()) {
            if(direction==VERTICAL)Animations.slideToRight(this);
            else Animations.slideToBottom(this);
        }
    }

    public void switchingToRight() {
        if(this.isShown())
            hideToRight();
        else
            showFromRight();
    }

    public void showFromLeft(){
        if(!this.isShown()) {
            if(direction==VERTICAL)Animations.slideFromLeft(this);
            else Animations.slideFromBottom(this);
        }
    }

    public void hideToLeft(){
        if(this.isShown()) {
            if(direction==VERTICAL)Animations.slideToLeft(this);
            else Animations.slideToBottom(this);
        }
    }
    public void switchingLeft() {
        if(this.isShown())
            hideToLeft();
        else
            showFromLeft();
    }
}
