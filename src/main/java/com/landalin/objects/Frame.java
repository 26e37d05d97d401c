/*
 * Wraps a Drawable frame that is tinted by multiplying its colours with a chosen colour and
 * stretched to a given size. With no drawable, setColor and setSize are ignored and draw paints
 * nothing.
 */
package com.landalin.objects;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public class Frame{	
	Drawable frameImg;

	int color, width, height;
	public Frame() {
	}

	public Frame(Drawable d) {
		frameImg = d;
		setColor(Color.WHITE);
	}

	public Frame( Drawable d , int color) {
		frameImg = d;
		// Stores the colour without tinting; setColor is what applies it.
		this.color = color;
	}

	public Frame( Drawable d , int color, int w, int h) {
		frameImg = d;
		setColor(color);
		
		width = w; height = h;
		frameImg.setBounds(0, 0, w, h);
	}
	
	public void Destroy(){
		frameImg = null;
	}
	
	public void setImg(Drawable d) {
		frameImg = d;
	}

	public void setColor(int color) {
		if( frameImg != null ){
			this.color = color;
			// mutate() keeps the tint from reaching other drawables that share the same loaded
			// state.
			frameImg.mutate().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		}
	}
	
	public int getColor() {
		return color;
	}

	public void setSize(int w, int h) {
		if( frameImg != null ){
			width = w; height = h;
			frameImg.setBounds(0, 0, w, h);
		}
	}
	
	public void draw(Canvas c) {
		if( frameImg != null )
			frameImg.draw(c);
	}
}
