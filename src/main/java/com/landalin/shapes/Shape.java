/*
 * Base for shapes in the image category: it names each shape kind by an int code and keeps a copy
 * of the fill color. Subclasses set shape in their constructors and supply size, box corners,
 * drawing and dimension methods. Line and Heart call init first from their own init, which applies
 * a white fill, the view size, a blue 2 px box and white cross lines.
 */
package com.landalin.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;

import com.landalin.objects.Image;

public abstract class Shape extends Image {
	/**
	 * Codes held in shape; Line, Circle and Heart set LINE, CIRCLE and HEART.
	 */
	public static final int LINE = 0;
	public static final int SQUARE = 1;
	public static final int CIRCLE = 2;
	public static final int TRIANGLE = 3;
	public static final int STAR = 4;
	public static final int HEART = 5;

	public int shape;
	int color;
	int thickness;
	
	public Shape() {
		category = SHAPE;
	}
	
	/**
	 * Creates paint if the superclass has not, since setColor below sets its style.
	 */
	public Shape(int color, int w) {
		category = SHAPE;
		if (paint == null)
			paint = new Paint();
		setColor(color);
		setBorderWidth(w);
	}
	
	public void init(int w, int h) {
		setColor(Color.WHITE);
		setViewSize(w, h);	
		setBox(Color.BLUE, 2);
		setCenterCrossColor(Color.WHITE);
	}
	
	public int getShape() {
		return shape;
	}
	
	/**
	 * Forces fill style after the superclass sets the color, and keeps the color so that getColor
	 * returns it.
	 */
	@Override
	public void setColor(int color) {
		super.setColor(color);
		paint.setStyle(Style.FILL);
		this.color = color;
	}
	
	@Override
	public int getColor() {
		return color;
	}
	
	public abstract void setSize(float size);
	
	public abstract int getSize();
	
	public abstract void setPoints(int startX, int startY, int endX, int endY);
	
	public abstract Point[] getBoxCorners();
	
	public abstract void draw(Canvas c, boolean isSave);
	
	public abstract int getWidth();
	
	public abstract int getHeight();
	
	public abstract int getFillOpacity();
}
