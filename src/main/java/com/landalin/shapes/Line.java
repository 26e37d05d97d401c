/*
 * A straight segment stored as start and end points and drawn through a translate, scale and
 * rotate transform about its center, with a padded selection box and handles. init places it
 * across the middle half of the view. move shifts the center and both points together. draw
 * recomputes the box's screen corners from the current angle and scale on every call.
 */
package com.landalin.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

public class Line extends Shape {
	/**
	 * View coordinates; draw uses only the differences between them.
	 */
	int startX, startY, endX, endY;
	
	public Line() {
		shape = LINE;
	}
	
	public Line(int color, int w) {
		shape = LINE;
		setBorder(w, color);
	}
	
	@Override
	protected void createIcon() {
		icon = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_4444);
		Canvas c = new Canvas(icon);
		int d = 37;
		float bw = borderPaint.getStrokeWidth();
		borderPaint.setStrokeWidth(2);
		c.drawLine(d, 113, 113, d, borderPaint);
		borderPaint.setStrokeWidth(bw);
	}
	
	@Override
	public void setPoints(int startX, int startY, int endX, int endY) {
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
	}
	
	/**
	 * Example: a 720 by 1280 view gives center (360, 640) and a segment from x 180 to 540, so
	 * defSize is 360.
	 */
	@Override
	public void init(int w, int h) {
		super.init(w, h);
		center_x = w / 2;
		center_y = h / 2;
		setPoints(center_x - w / 4, center_y, center_x + w / 4, center_y);
		defSize = endX - startX;
		container.setRect(startX - boxPadding, startY - boxPadding, endX + boxPadding, endY + boxPadding);
		container.setCorners(getBoxCorners());
	}
	
	@Override
	public void move(int dx, int dy) {
		center_x += dx;
		center_y += dy;
		setPoints(startX + dx, startY + dy, endX + dx, endY + dy);
	}
	
	/**
	 * Only the center changes; the box corners still come from the unchanged start and end points.
	 */
	@Override
	public void setCenterXY(int x, int y) {
		center_x = x;
		center_y = y;
		container.setCorners(getBoxCorners());
		container.setRect(getBoxCorners());
	}
	
	/**
	 * Padded rectangle around the segment; for a horizontal segment, where startY equals endY, it
	 * is axis-aligned.
	 */
	@Override
	public Point[] getBoxCorners() {
		Point[] boxCorners = {
			new Point(startX - boxPadding, startY - boxPadding), 
			new Point(endX + boxPadding, endY - boxPadding),
			new Point(endX + boxPadding, endY + boxPadding), 
			new Point(startX - boxPadding, startY + boxPadding) };
		return boxCorners;
	}

	/**
	 * scaleFactor is the ratio of the requested size to the current length: 540 for a 360 px
	 * segment gives 1.5. The points stay put, and draw applies the factor.
	 */
	@Override
	public void setSize(float size) {
		scaleFactor = size / (endX - startX);
	}

	@Override
	public int getSize() {
		return endX - startX;
	}

	@Override
	public int getFillOpacity() {
		return 0;
	}

	@Override
	public int getWidth() {
		return 0;
	}

	@Override
	public int getHeight() {
		return 0;
	}

	@Override
	public int getColor() {
		return color;
	}
	
	/**
	 * Adds scale, then rotation, about cx, cy onto the translation draw just set. The padded box
	 * in local coordinates, from (-pad, -pad) to (length + pad, pad), is mapped to screen points.
	 */
	@Override
	public Point[] rotateAndScale(float degrees, float sf, float cx, float cy) {
		float[] corners = new float[8];

		transform.postScale(sf, sf, cx, cy);
		transform.postRotate(degrees, cx, cy);
		corners[0] = -boxPadding;
		corners[1] = -boxPadding;
		corners[2] = endX - startX + boxPadding;
		corners[3] = -boxPadding;
		corners[4] = endX - startX + boxPadding;
		corners[5] = boxPadding;
		corners[6] = -boxPadding;
		corners[7] = boxPadding;
		transform.mapPoints(corners);

		Point[] points = { new Point((int) corners[0], (int) corners[1]),
				new Point((int) corners[2], (int) corners[3]),
				new Point((int) corners[4], (int) corners[5]),
				new Point((int) corners[6], (int) corners[7]) };

		return points;
	}

	@Override
	public void draw(Canvas c, boolean isSave) {
		c.save();
		int lCenterX, lCenterY;

		// For a horizontal segment lCenterY is 0, so the translation centers the segment's length
		// on center_x.
		lCenterX = (endX - startX) / 2;
		lCenterY = (endY - startY) / 2;
		transform.setTranslate(center_x - lCenterX, center_y - lCenterY);

		container.setCorners(rotateAndScale(-angle, scaleFactor, center_x, center_y));
		c.concat(transform);

		c.drawLine(0, 0, endX - startX, endY - startY, borderPaint);
		
		drawAngleCrossLines(c, lCenterX, lCenterY, angle, selected, isSave);
		
		if (selected && !isSave) {
			// The box rect is in the local frame, so the concatenated scale and rotation apply to
			// it.
			container.setRect(-boxPadding, -boxPadding, endX - startX + boxPadding, boxPadding);
			container.draw(c);
		}
		c.restore();
		
		drawCrossLines(c, selected, isSave);
		
		// Handles are drawn in screen space at the corners computed by rotateAndScale.
		if (container.isCorners && selected && !isSave)
			container.drawCorners(c);
	}

}
