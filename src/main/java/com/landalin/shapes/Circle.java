/*
 * A shape that fills and then outlines the oval inscribed in the inherited rect, with its own
 * outline icon.
 */
package com.landalin.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

public class Circle extends Square {

	public Circle() {
		shape = CIRCLE;
	}
	
	@Override
	protected void createIcon() {
		// The icon oval spans 37 to 113 on both axes, a 76 px circle centered at 75; the stroke is
		// set to 2 for the icon and then restored.
		icon = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_4444);
		Canvas c = new Canvas(icon);
		int d = 37;
		float bw = borderPaint.getStrokeWidth();
		borderPaint.setStrokeWidth(2);
		RectF r = new RectF(d, d, 113, 113);
		c.drawOval(r, borderPaint);
		borderPaint.setStrokeWidth(bw);
	}
	
	@Override
	public void setPoints(int startX, int startY, int endX, int endY) {

	}
	
	public Circle(int fillColor, int borderColor, int bw) {
		super(fillColor, borderColor, bw);
		shape = CIRCLE;
	}

	@Override
	protected void drawShape(Canvas c) {
		c.drawOval(rect, fillPaint);
		
		// The outline is drawn only when a border paint exists; the fill is always drawn.
		if (borderPaint != null)
			c.drawOval(rect, borderPaint);
	}
}
