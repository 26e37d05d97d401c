/*
 * Sets up one static Paint, shared by every caller and instance, with a radial or linear gradient
 * shader sized from a width or height. draw fills a whole Canvas with that Paint, so whichever
 * setter ran last decides the fill. Each setter turns on dither and antialiasing, restores full
 * opacity and replaces the previous shader. The int codes 1 to 9 are not read anywhere in this
 * class, so a caller has to map them to the setters.
 */
package com.landalin.utils;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;

public class Gradients {

	/**радиальный градиент**/
	public static final int CENTER_CIRCLE = 1;
	public static final int DOWN_CIRCLE = 2;
	public static final int UP_CIRCLE = 3;
	/**вертикальный градиент**/
	public static final int LINE_CENTER_HOR = 4;
	public static final int LINE_CENTER_VERT = 5;
	public static final int UP_DOWN=6;
	public static final int DOWN_UP=7;
	/**горизонтальный градиент**/
	public static final int LEFT_RIGHT = 8;
	public static final int RIGHT_LEFT = 9;
	/**
	 * Until a setter has run, this Paint has no shader, and draw fills with its plain color.
	 */
	private static Paint paint = new Paint();
	public static void centerRadial(int width, int height,int inColor, int outColor){
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setAlpha(255);
		// The radius is the larger side. For 400 by 600 it is 600, centered at (200, 300). The
		// farthest corner is only about 360 away, so the corners never reach the full outColor.
		int r = width;
				if (height>width) r=height;
		int x = width/2;
		int y = height/2;
		RadialGradient shader = new RadialGradient(x,y,r,inColor,outColor, Shader.TileMode.CLAMP);
		paint.setShader(shader);
		
	}
	public static void downRadial(int width, int height,int inColor, int outColor){
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setAlpha(255);
		int r = width;
				if (height>width) r=height;
		int x = width/2;
		// This variant centers the circle on the top edge, with y at 0.
		int y = 0;
		RadialGradient shader = new RadialGradient(x,y,r,inColor,outColor, Shader.TileMode.CLAMP);
		paint.setShader(shader);
		
	}
	public static void upRadial(int width, int height,int inColor, int outColor){
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setAlpha(255);
		int r = width;
				if (height>width) r=height;
		int x = width/2;
		// This variant centers the circle on the bottom edge, with y equal to height.
		int y = height;
		RadialGradient shader = new RadialGradient(x,y,r,inColor,outColor, Shader.TileMode.CLAMP);
		paint.setShader(shader);
		
	}
	public static void centerHorizontal(int height,int inColor, int outColor){
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setAlpha(255);
		// outColor sits at both ends and inColor at the midpoint. The gradient runs along y from 0
		// to height, so for a height of 800 inColor peaks at y 400. CLAMP repeats the end color
		// past those bounds.
		int colors[] = new int[]{ outColor,inColor,outColor};
		float positions[] = new float[]{0,0.5f,1};

		LinearGradient shader = new LinearGradient(0,0,0,height,colors,positions,Shader.TileMode.CLAMP);
		paint.setShader(shader);
	}
	public static void centerVertical(int width, int inColor, int outColor){
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setAlpha(255);
		int colors[] = new int[]{ outColor,inColor,outColor};
		float positions[] = new float[]{0,0.5f,1};

		// The same three stops as centerHorizontal, but laid along x from 0 to width.
		LinearGradient shader = new LinearGradient(0,0,width,0,colors,positions,Shader.TileMode.CLAMP);
		paint.setShader(shader);
	}
	public static void upToDown(int height, int inColor, int outColor){
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setAlpha(255);
		// Runs from outColor at y 0 to inColor at y height. downToUp swaps the two colors over the
		// same span.
		int colors[] = new int[]{ outColor,inColor};
		float positions[] = new float[]{0,1};

		LinearGradient shader = new LinearGradient(0,0,0,height,colors,positions,Shader.TileMode.CLAMP);
		paint.setShader(shader);
	}
	public static void downToUp(int height, int inColor, int outColor){
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setAlpha(255);
		int colors[] = new int[]{ inColor,outColor};
		float positions[] = new float[]{0,1};

		LinearGradient shader = new LinearGradient(0,0,0,height,colors,positions,Shader.TileMode.CLAMP);
		paint.setShader(shader);
	}
	public static void leftToRight(int width, int inColor, int outColor){
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setAlpha(255);
		// Runs from outColor at x 0 to inColor at x width. rightToLeft swaps the two colors over
		// the same span.
		int colors[] = new int[]{ outColor,inColor};
		float positions[] = new float[]{0,1};

		LinearGradient shader = new LinearGradient(0,0,width,0,colors,positions,Shader.TileMode.CLAMP);
		paint.setShader(shader);
	}
	public static void rightToLeft(int width, int inColor, int outColor){
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setAlpha(255);
		int colors[] = new int[]{ inColor,outColor};
		float positions[] = new float[]{0,1};

		LinearGradient shader = new LinearGradient(0,0,width,0,colors,positions,Shader.TileMode.CLAMP);
		paint.setShader(shader);
	}
	public void gradientDraweble(){
		GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[] {0xFF616261,0xFF131313});
		gradient.setCornerRadius(0f);
	}
	/**
	 * Paints the canvas's whole clip with the shared Paint, so a gradient setter must be called
	 * first with sizes that match this canvas.
	 */
	public void draw(Canvas c){
		c.drawPaint(paint);
	}
}
