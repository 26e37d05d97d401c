/*
 * Shows a bitmap as an object that can be moved, rotated and scaled on a canvas, with an optional
 * rounded border and a selection box. Each draw rebuilds the transform from center, scale factor
 * and angle, and builds a new bitmap with rounding, alpha and shadow applied. The same pass writes
 * the rotated, padded box corners into the container, and isTouched tests against those corners.
 * So a hit test matches the last drawn frame, or the plain box set by setCenterXY. The inner
 * Border class holds its own stroke paint, rect and a snapshot of the corner radius.
 */
package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

import com.landalin.utils.Graphics;
import com.landalin.utils.Mathematic;

public class Image extends DynamicObject {
	
	/**
	 * Stays null until a border is set; draw strokes a border only when this is non-null.
	 */
	RectF borderRect;
	protected Paint paint, borderPaint;
	/**
	 * Corner radius used both to round the bitmap and to round the border rect in draw; 0 means
	 * square corners.
	 */
	protected int radius = 0;
	Bitmap image;
	
	/**
	 * Unlike the bitmap constructor, this leaves image null and does not create math or transform
	 * here.
	 */
	public Image(){
		paint = new Paint();
		category = IMAGE;
	}
	
	public Image(Bitmap bmp) {
    	category = IMAGE;
    	// paint must exist before setImage, because setImage configures it.
    	paint = new Paint();
    	setImage(bmp);
    	defSize = bmp.getWidth();
		math = new Mathematic();
		transform = new Matrix();
    }
	
	@Override
	public void Destroy(){
		super.Destroy();
		paint = null;
		borderPaint = null;
		borderRect = null;
		// Recycling frees the pixel memory; nulling the field makes getSize report 0 afterwards.
		if (image != null){
			image.recycle();
			image = null;
		}
	}
	
	@Override
	protected void init() {
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
	}
	
	@Override
	protected void createIcon() {
		if (image != null)
			icon = Graphics.roundBitmap(Bitmap.createScaledBitmap(image, ICON_SIZE, ICON_SIZE, false), 75);
	}
	
	public void setImage(Bitmap bmp) {
        image = Bitmap.createBitmap(bmp);
        createIcon();
        // Replacing the image resets paint to a half-transparent white stroke and sets the
        // object's opacity back to fully opaque.
        paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAlpha(150);
		setOpacity(255);
    }
	
	@Override
	public void setOpacity(int alpha) {
		super.setOpacity(alpha);
		if (borderPaint != null)
			borderPaint.setAlpha(alpha);
	}
	
	@Override
	public void setBorder(int borderWidth, int borderColor) {
		// Builds a new Paint on every call, so settings from earlier border calls are dropped.
		// With no image yet, borderRect stays an empty rect.
		borderPaint = new Paint();
		borderPaint.setColor(borderColor);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
		borderPaint.setAlpha(alpha);
		borderRect = new RectF();
		if (image != null) 
			borderRect = getImageRect();	
		createIcon();
	}
	
	@Override
	public void setBorderWidth(int borderWidth) {
		// A lazily created paint keeps the default Paint color until setBorderColor is called.
		if (borderPaint == null)
			borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
		borderPaint.setAlpha(alpha);
		if (image != null) 
			borderRect = getImageRect();	
	}
	
	@Override
	public void setBorderColor(int borderColor) {
		if (borderPaint == null)
			borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(borderColor);
		borderPaint.setAlpha(alpha);
	}
	
	@Override
	public int getBorderWidth() {
		// The float stroke width is truncated, e.g. 2.7 becomes 2; 0 means no border paint exists.
		return (borderPaint != null ? (int)borderPaint.getStrokeWidth() : 0);
	}
	
	@Override
	public int getBorderColor() {
		return (borderPaint != null ? borderPaint.getColor() : Color.WHITE);
	}
    
    public Bitmap getImg(){
    	return image;
    }
	
	@Override
	public void setViewSize(int w, int h) {
		vWidth = w;
		vHeight = h;
	}
	
	@Override
	public void setShadow(boolean on) {
		super.setShadow(on);
	}
	
	@Override
	public void setShadowParams(int r, int d) {
		// With shadow off, zeros are forwarded in place of r and d.
		if (shadow) {
			super.setShadowParams(r, d);
		} else 
			super.setShadowParams(0, 0);
	}
	
	public void setRound(int radius) {
		this.radius = radius;
	}
	
	public int getRound() {
		return radius;
	}
	
	@Override
	public void setColor(int color) {
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
	}
	
	@Override
	public int getColor() {
		return paint.getColor();
	}
	
	@Override
	public void setCenterXY(int x, int y) {
		center_x = x;
    	center_y = y;
    	container.setCorners(getBoxCorners());
	}
	
	@Override
	public boolean isTouched(float x, float y) {
		boolean touched = false;
		if (math.inPolygon(container.getCorners(), x, y))
			touched = true;
		return touched;		
	}
	
	@Override
	public Point[] getBoxCorners() {
    	Point[] boxCorners = new Point[4];
    	int w = image.getWidth() + boxPadding;
    	int h = image.getHeight() + boxPadding;
    	boxCorners[0] = new Point(center_x - w/2, center_y - h/2);
    	boxCorners[1] = new Point(center_x + w/2, center_y - h/2);
    	boxCorners[2] = new Point(center_x + w/2, center_y + h/2);
    	boxCorners[3] = new Point(center_x - w/2, center_y + h/2);
    	return boxCorners;
    }
	
	/**
	 * The rect is in image-local coordinates with its origin at 0,0, which matches the canvas
	 * after draw concatenates the transform.
	 */
	public RectF getImageRect() {
		RectF r = new RectF();
		int w = image.getWidth();
    	int h = image.getHeight();
    	r.left = 0;
    	r.top = 0;
    	r.right = w;
    	r.bottom = h;
    	return r;
	}
	
	@Override
	public Point[] getBoxCorners(int width) {
		//Not used in this object - for other objects with text
		return getBoxCorners();
	}
	
	@Override
	public void move(int dx, int dy) {
		center_x += dx;
		center_y += dy;
	}
	
	@Override
	public void updateScaleFactor(float sf) {
		scaleFactor *= sf;
	}
	
	@Override
	public void setScaleFactor(float sf) {
		scaleFactor = sf;
	}
	
	@Override
	public Point[] rotate(float degrees, float cx, float cy) {
		float[] corners = new float[8];
		transform.postRotate(degrees, cx, cy);
		corners[0] = 0;
		corners[1] = 0;
		corners[2] = image.getWidth();
		corners[3] = 0;
		corners[4] = image.getWidth();
		corners[5] = image.getHeight();
		corners[6] = 0;
		corners[7] = image.getHeight();
		transform.mapPoints(corners);
		Point[] points = {new Point((int)corners[0], (int)corners[1]), 
				new Point((int)corners[2], (int)corners[3]), 
				new Point((int)corners[4], (int)corners[5]),
				new Point((int)corners[6], (int)corners[7])};
		return points;
	}
	
	@Override
	public void setSize(float size) {
		// The scale factor is chosen so the drawn width equals size, e.g. size 150 on a
		// 300-pixel-wide bitmap gives 0.5.
		scaleFactor = size/image.getWidth();
	}
	
	@Override
	public int getSize() {
		return (image != null ? image.getWidth() : 0);
	}
	
	/**
	 * In draw this runs right after setTranslate. The resulting order is translate, then scale
	 * about the center, then rotate about the center. It maps the padded box corners to screen
	 * coordinates.
	 */
	public Point[] rotateAndScale(float degrees, float sf, float cx, float cy) {
		float[] corners = new float[8];
		transform.postScale(sf, sf, cx, cy); /// SCALE
		transform.postRotate(degrees, cx, cy);  /// ROTATE
		corners[0] = -boxPadding; 
		corners[1] = -boxPadding;
		corners[2] = image.getWidth() + boxPadding;
		corners[3] = -boxPadding;
		corners[4] = image.getWidth() + boxPadding;
		corners[5] = image.getHeight() + boxPadding;
		corners[6] = -boxPadding;
		corners[7] = image.getHeight() + boxPadding;
		transform.mapPoints(corners);
		Point[] points = {new Point((int)corners[0], (int)corners[1]), 
				new Point((int)corners[2], (int)corners[3]), 
				new Point((int)corners[4], (int)corners[5]),
				new Point((int)corners[6], (int)corners[7])};
		return points;
	}
	
	@Override
    public void draw(Canvas c, boolean isSave) {
		c.save();
		int lCenterX = image.getWidth()/2;
		int lCenterY = image.getHeight()/2;
		// setTranslate resets the matrix each frame, so the post-scale and post-rotate in
		// rotateAndScale do not pile up across frames. The translation puts the bitmap's middle at
		// center_x, center_y.
		transform.setTranslate(center_x - lCenterX, center_y - lCenterY);
		container.setCorners(rotateAndScale(-angle, scaleFactor, center_x, center_y));
		c.concat(transform);
		Bitmap mImg = Graphics.getBitmapWithShadow(Graphics.getAlphaBitmap(Graphics.roundBitmap(image, radius), alpha), Color.BLACK, shadowSize, shadowDistance, shadowDistance);
    	c.drawBitmap(mImg, 0, 0, null);
    	if (borderRect != null)
    		c.drawRoundRect(borderRect, radius, radius, borderPaint);
    	// Drawn before restore, so these lines use image-local coordinates.
    	drawAngleCrossLines(c, lCenterX, lCenterY, angle, selected, isSave);
    	if (selected && !isSave) {
    		container.setRect(-boxPadding, -boxPadding, image.getWidth() + boxPadding, image.getHeight() + boxPadding);
    		container.draw(c);
    	}
    	c.restore();
    	// Drawn after restore, so the lines and corner handles are in screen coordinates.
    	drawCrossLines(c, selected,isSave);
    	if (container.isCorners && selected && !isSave) 
    		container.drawCorners(c);
    }
	
	/**
	 * Draws only for a selected, rotated object outside saving. The paint turns yellow for these
	 * lines and then gets its previous color back.
	 */
	protected void drawAngleCrossLines(Canvas c, int cx, int cy, float angle, boolean selected, boolean isSave){
		if (selected && !isSave) {
    		if (angle != 0) {
    			int color = centerCrossPaint.getColor();
    			centerCrossPaint.setColor(Color.YELLOW);
        		c.drawLine(-vWidth, cy, vWidth, cy, centerCrossPaint);
        		c.drawLine(cx, -vHeight, cx, vHeight, centerCrossPaint);
        		centerCrossPaint.setColor(color);
    		}
    	}
	}
	
	protected void drawCrossLines(Canvas c, boolean selected, boolean isSave){
		if (selected && !isSave) {
    		c.drawLine(0, center_y, vWidth, center_y, centerCrossPaint);
    		c.drawLine(center_x, 0, center_x, vHeight, centerCrossPaint);
    	}
	}
	
	/**
	 * The radius is copied when the Border is built or when setBorderParams runs, so a later
	 * setRound has no effect on it until then.
	 */
	protected class Border{
		Paint paint;
		RectF rect;
		int radius;
		
		public Border(int color, int w){
			paint = new Paint();
			rect = new RectF();
			paint.setColor(color);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(w);
			paint.setAlpha(alpha);
			radius = Image.this.radius;
		}
		
		public void Destroy(){
			paint = null;
			rect = null;
		}
		
		public void setRect(int l, int t, int r, int b){
			rect.left = l;
			rect.top = t;
			rect.right = r;
			rect.bottom = b;
		}
		
		public void setBorderParams(int color, int w){
			paint.setColor(color);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(w);
			paint.setAlpha(alpha);
			radius = Image.this.radius;
		}
		
		public void draw(Canvas c){
			c.drawRoundRect(rect, radius, radius, paint);
		}
	}
}
