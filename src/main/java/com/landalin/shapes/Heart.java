/*
 * A heart built from four cubic curves scaled to a width and height, filled and optionally
 * outlined. Each draw rebuilds the path from rect and resets rect to the path's bounds.
 */
package com.landalin.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class Heart extends Square {
	Path shapePath;
	
	public Heart() {
		shape = HEART;
	}
	
	@Override
	public void setPoints(int startX, int startY, int endX, int endY) {
		
	}
	
	public Heart(int fillColor, int borderColor, int bw) {
		super(fillColor, borderColor, bw);
		shape = HEART;
	}

	/**
	 * After the base setup, defSize comes from the rect width, and the container is fitted to rect
	 * with boxPadding on each side.
	 */
	@Override
	public void init(int w, int h) {
		super.init(w, h);
		shapePath = calcPath(w / 2, h / 2);
		defSize = rect.width();
		container.setRect((int)rect.left - boxPadding, (int)rect.top - boxPadding, (int)rect.right + boxPadding, (int)rect.bottom + boxPadding);
		container.setCorners(getBoxCorners());
	}
	
	@Override
	protected void createIcon() {
		icon = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_4444);
		Canvas c = new Canvas(icon);
		float bw = borderPaint.getStrokeWidth();
		borderPaint.setStrokeWidth(2);
		// The icon heart is 75 by 75, offset by 38 on each axis.
		c.translate(38, 38);
		c.drawPath(calcPath(75, 75), borderPaint);
		borderPaint.setStrokeWidth(bw);
	}
	
	@Override
	protected void drawShape(Canvas c) {
		drawHeart(c, fillPaint);
		
		if (borderPaint != null)
			drawHeart(c, borderPaint);
	}

	/**
	 * Traces the left half from the top dip at (w/2, h/5) down to the tip at (w/2, h), then the
	 * mirrored right half back up. Integer division truncates each value: width 150 puts the first
	 * control x at 5*150/14 = 53.
	 */
	private Path calcPath(int width, int height) {
		Path path = new Path();
		
		path.moveTo(width / 2, height / 5);
		// top left side
		path.cubicTo(5 * width / 14, 0, 
		             0,              height / 15, 
		             width / 28,     2 * height / 5);
		// bottom left side
		path.cubicTo(width / 14,     2 * height / 3, 
		             3 * width / 7,  5 * height / 6, 
		             width / 2,      height);
		// bottom right side
		path.cubicTo(4 * width / 7,  5 * height / 6, 
		             13 * width / 14,2 * height / 3, 
		             27 * width / 28,2 * height / 5);
		// top right side
		path.cubicTo(width,          height / 15, 
		             9 * width / 14, 0, 
		             width / 2,             height / 5);
		
		return path;
	}
	
	private void drawHeart(Canvas c, Paint paint) {
		int width = (int)rect.width();
		int height = (int)rect.height();
		
		// With exact set to false, the bounds include control points, which reach 0 and width
		// horizontally and 0 and height vertically, so rect becomes (0, 0, width, height).
		shapePath = calcPath(width, height);
		shapePath.computeBounds(rect, false);
		c.drawPath(shapePath, paint);
	}
}
