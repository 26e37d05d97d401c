/*
 * A button that pops in and shrinks away with scale animations and can play a shake loaded from a
 * resource. show makes it visible at once and scales it from 0, past full size, back to 1. hide
 * shrinks it to 0 and sets GONE only when that animation ends.
 */
package com.landalin.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.landalin.textlib.R;

public class AnimatedButton extends Button {
    Context ctx;
    // True from hide() until show(), so a hide that ends after a show leaves the button shown.
    boolean hiding;

    public AnimatedButton(Context context) {
        super(context);
        ctx = context;
    }

    public AnimatedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
    }

    public AnimatedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ctx = context;
    }

    public void shake() {
        // This is a view animation, separate from the property animators used by show and hide.
        Animation shake = AnimationUtils.loadAnimation(ctx, R.anim.shake);
        this.startAnimation(shake);
    }

    public void show() {
        final AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(this, "scaleX", 0, 1.3f, 1.2f, 1.1f,1.f) ,
                ObjectAnimator.ofFloat(this, "scaleY", 0, 1.3f, 1.2f, 1.1f,1.f) );
        mAnimatorSet.setDuration(500);
        mAnimatorSet.start();
        hiding = false;
        // The button is made visible right away, so the growth from scale 0 can be seen.
        this.setVisibility(VISIBLE);
    }

    public void hide() {
        final AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(this, "scaleX", 1, 1.1f, 0.9f, 0) ,
                ObjectAnimator.ofFloat(this, "scaleY", 1, 1.1f, 0.9f, 0) );
        mAnimatorSet.setDuration(500);
        // Gone once the shrink has been seen.
        hiding = true;
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (hiding) setVisibility(GONE);
            }
        });
        mAnimatorSet.start();
    }
}
