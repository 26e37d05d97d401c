/*
 * Provides static slide transitions for an Android View. Each method moves the view along one axis
 * by its own current width or height with a TranslateAnimation over 300 ms, then sets it GONE when
 * sliding out or VISIBLE when sliding in.
 */
package com.landalin.animation;

import android.view.View;
import android.view.animation.TranslateAnimation;

public class Animations {
	/**
	 * Length of every slide in milliseconds, passed to setDuration.
	 */
	public static final int duration = 300; 

	public static void slideToRight( View view ){
		// Moves x from 0 to +width, so a 200 px wide view travels 200 px right; getWidth() is 0
		// before layout, which gives a zero-length move.
		TranslateAnimation anim = 
				new TranslateAnimation( 0 , view.getWidth() , 0 , 0 );
		anim.setDuration( duration );
		// With fill-after off, the drawn offset is dropped when the animation ends, so the
		// visibility set below decides what stays on screen.
		anim.setFillAfter(false);
		view.startAnimation(anim);
		view.setVisibility(View.GONE);
	}
	
	public static void slideFromRight( View view ){
		TranslateAnimation anim = 
				new TranslateAnimation( view.getWidth(), 0 , 0 , 0 );
		anim.setDuration( duration );
		anim.setFillAfter(false);
		view.startAnimation(anim);
		view.setVisibility(View.VISIBLE);
	}
	
	public static void slideToLeft( View view ){
		TranslateAnimation anim = 
				new TranslateAnimation( 0 , -view.getWidth() , 0 , 0 );
		anim.setDuration( duration );
		anim.setFillAfter(false);
		view.startAnimation(anim);
		view.setVisibility(View.GONE);
	}
	
	public static void slideFromLeft( View view ){
		TranslateAnimation anim = 
				new TranslateAnimation( -view.getWidth(), 0 , 0 , 0 );
		anim.setDuration( duration );
		anim.setFillAfter(false);
		view.startAnimation(anim);
		view.setVisibility(View.VISIBLE);
	}
	
	public static void slideToBottom( View view ){
		TranslateAnimation anim = 
				new TranslateAnimation( 0 , 0 , 0 , view.getHeight() );
		anim.setDuration( duration );
		anim.setFillAfter(false);
		view.startAnimation(anim);
		view.setVisibility(View.GONE);
	}
	
	public static void slideFromBottom( View view ){
		TranslateAnimation anim = 
				new TranslateAnimation( 0, 0 , view.getHeight() , 0 );
		anim.setDuration( duration );
		anim.setFillAfter(false);
		view.startAnimation(anim);
		view.setVisibility(View.VISIBLE);
	}
	
	public static void slideToTop( View view ){
		TranslateAnimation anim = 
				new TranslateAnimation( 0 , 0 , 0 , -view.getHeight() );
		anim.setDuration( duration );
		anim.setFillAfter(false);
		view.startAnimation(anim);
		view.setVisibility(View.GONE);
	}
}
