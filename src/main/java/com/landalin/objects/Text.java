/*
 * Draws editable text as an object that can be moved, rotated and resized. It uses two
 * DynamicLayouts over the same string: an outline layout built with borderPaint, which can also
 * carry the shadow, is drawn first, and the fill layout is drawn on top. Changes to text,
 * typeface, alignment, size or scale rebuild both layouts through setLayout, using the measured
 * text bounds. Layout size sets the selection box and hit polygon, which draw recomputes each
 * frame. The icon is the first letter, tinted by id.
 */
package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Layout.Alignment;
import android.text.TextPaint;

import com.landalin.utils.Constants;
import com.landalin.utils.Graphics;
import com.landalin.utils.Mathematic;

public class Text extends DynamicObject{

	/**
	 * Extra width added to each layout, so text near the measured width does not wrap.
	 */
	final int LAYOUT_PADDING = 100;
	String mText;
	public static final Alignment[] alignment = new Alignment[] { Alignment.ALIGN_CENTER, Alignment.ALIGN_NORMAL,
			Alignment.ALIGN_OPPOSITE };
	TextPaint paint = new TextPaint();
	protected TextPaint borderPaint = new TextPaint();
	Paint rectPaint = new Paint();
	DynamicLayout mTextLayout;
	DynamicLayout txtBorderLayout;
	Layout.Alignment align = Alignment.ALIGN_CENTER;
    
    /**
     * Leaves mText, both layouts, math and transform unset.
     */
    public Text( ) {
    	super();
    	category = TEXT;
    }
    
    public Text(String text) {
    	super();
    	category = TEXT;
		setText(text);
		math = new Mathematic();
		transform = new Matrix();
		createIcon();
	}
    
    @Override
    public void Destroy() {
    	super.Destroy();
    	paint = null;
		rectPaint = null;
		mTextLayout = null;
		borderPaint = null;
    }
    
    @Override
	protected void createIcon() {
    	if (mText != null) {
			TextPaint txtPaint = new TextPaint();
			txtPaint.setTextSize(75);
			txtPaint.setTypeface(Typeface.DEFAULT_BOLD);
			// id must be a valid index into Constants.material_colors.
			txtPaint.setColor(Constants.material_colors[id]);
			txtPaint.setTextAlign(Align.CENTER);
			icon = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_4444);
			Canvas c = new Canvas(icon);
			// Empty text gives an empty icon.
			String txt = mText.substring(0, Math.min(1, mText.length()));  //first letter as icon
			Graphics.drawCenterText(txt, c, txtPaint);
		}
	}	
    
    @Override
	public void setIcon(Bitmap icon) {
		
	}
    
    @Override
	protected void init() {
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		// Gives new text a 1-pixel white outline by default.
		setBorder(1, Color.WHITE);
		rectPaint.setColor(Color.GREEN);
		rectPaint.setStyle(Paint.Style.STROKE);
    	rectPaint.setStrokeWidth(1);
	}

	public void setText(String txt) {
		mText = txt;
		createIcon();
		setLayout(getTextRect().width());
	}
	
	public String getText() {
		return mText;
	}
	
	@Override
	public void setShadow(boolean on) {
		super.setShadow(on);
	}
	
	@Override
	public void setShadowParams(int r, int d) {
		super.setShadowParams(r,d);			
		if (shadow) 
			borderPaint.setShadowLayer(r, d, d, Color.BLACK);				
		else			
			borderPaint.clearShadowLayer();
	}
	
	@Override
	public void setShadowSize(int shadowSize) {
		super.setShadowSize(shadowSize);		
		// A zero distance switches the flag off but leaves any shadow layer already on
		// borderPaint.
		if (shadowDistance == 0)
			shadow = false;
		else
			borderPaint.setShadowLayer(shadowSize, shadowDistance, shadowDistance, Color.BLACK);				
	}
	@Override
	public void setShadowDistance(int shadowDistance) {
		super.setShadowDistance(shadowDistance);
		if (shadowDistance == 0) {
			shadow = false;
			borderPaint.clearShadowLayer();
		} else
			borderPaint.setShadowLayer(shadowSize, shadowDistance, shadowDistance, Color.BLACK);												
	}
	
	@Override
	public int getShadowSize() {
		return shadowSize;
	}
	
	@Override
	public int getShadowDistance() {
		return shadowDistance;
	}
	
	@Override
	public void setBorder(int borderWidth, int borderColor) {
		borderPaint.setColor(borderColor);
		// FILL_AND_STROKE makes the outline glyphs fatter copies of the fill glyphs, showing
		// around them as a rim of the stroke width.
		borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		borderPaint.setStrokeWidth(borderWidth);
		borderPaint.setAlpha(alpha);
		createIcon();
	}
	
	@Override
	public void setColor(int color) {
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
	}
	
	@Override
	public void setBorderWidth(int borderWidth) {
		if (borderPaint == null)
			borderPaint = new TextPaint();
		borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		borderPaint.setStrokeWidth(borderWidth);
		borderPaint.setAlpha(alpha);
	}
	
	@Override
	public void setBorderColor(int borderColor) {
		if (borderPaint == null)
			borderPaint = new TextPaint();
		borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		borderPaint.setColor(borderColor);
		borderPaint.setAlpha(alpha);
	}
	
	@Override
	public int getBorderWidth() {
		return (borderPaint != null ? (int)borderPaint.getStrokeWidth() : 0);
	}
	
	@Override
	public int getBorderColor() {
		return (borderPaint != null ? borderPaint.getColor() : Color.WHITE);
	}
	
	@Override
	public int getColor () {
		return paint.getColor();
	}
	
	public void setTextSize(float size) {
		paint.setTextSize(size);
		// Both paints get the same size so the two layouts line up; the layout itself is not
		// rebuilt here.
		borderPaint.setTextSize(size);
	}
	
	public float getTextSize() {
		return paint.getTextSize();		
	}
	
	public void setTypeface(Typeface face) {
		paint.setTypeface(face);	
		borderPaint.setTypeface(face);	
		setLayout(getTextRect().width());
	}
	
	public Typeface getTypeface() {
		return paint.getTypeface();		
	}
	
	public void setAlignment(Alignment align) {
		this.align = align;
		setLayout(getTextRect().width());
	}
	
	@Override
	public void setCenterXY(int x, int y) {
		center_x = x;
    	center_y = y;
    	container.setCorners(getBoxCorners(getTextRect().width()));
	}
	
	@Override
	public Point[] getBoxCorners() {
    	return getBoxCorners(getTextRect().width());
    }
	
	/**
	 * The width is clamped to the view when the view size is known (vWidth not 0). Example: vWidth
	 * 1080 and text width 1500 give lWidth 1030 and a layout 1130 wide; text width 400 gives 500.
	 * Both layouts share width and alignment so the outline stays under the fill.
	 */
	public void setLayout(int w) {
		int lWidth = w;
		if (vWidth != 0 && w > vWidth) 
			lWidth = vWidth - LAYOUT_PADDING/2;		
		mTextLayout = null;
		mTextLayout = new DynamicLayout(mText, paint, lWidth + LAYOUT_PADDING, align, 1, 0, false);
		txtBorderLayout = null;
		if (borderPaint == null)
			borderPaint = new TextPaint();
		txtBorderLayout = new DynamicLayout(mText, borderPaint, lWidth + LAYOUT_PADDING, align, 1, 0, false);
	}
	
	@Override
	public boolean isTouched(float x, float y) {
		boolean touched = false;		
		if (math.inPolygon(container.getCorners(), x, y))
			touched = true;
		return touched;		
	}
	
	@Override
	public Point[] getBoxCorners(int width) {
    	Point[] boxCorners = new Point[4];
    	// The width argument is used only when no layout exists yet. The box follows the layout,
    	// so it includes LAYOUT_PADDING.
    	if (mTextLayout == null)
    		setLayout(width);
    	int w = mTextLayout.getWidth() + boxPadding;
    	int h = mTextLayout.getHeight() + boxPadding;
    	boxCorners[0] = new Point(center_x - w/2, center_y - h/2); 
    	boxCorners[1] = new Point(center_x + w/2, center_y - h/2); 
    	boxCorners[2] = new Point(center_x + w/2, center_y + h/2);
    	boxCorners[3] = new Point(center_x - w/2, center_y + h/2);
    	return boxCorners;
    }
	
	@Override
	public void move(int dx, int dy) {
		center_x += dx;
		center_y += dy;
	}
	
	/**
	 * Tight glyph bounds from the fill paint; mText must be non-null.
	 */
	public Rect getTextRect() {
		Rect txtRect = new Rect();
		paint.getTextBounds(mText, 0, mText.length(), txtRect);
		return txtRect;
	}
	
	@Override
	public void updateScaleFactor(float sf) {
		super.updateScaleFactor(sf);
		// Multiplies the current text size by scaleFactor as left by super.updateScaleFactor, then
		// rebuilds the layouts.
		setTextSize(getTextSize() * scaleFactor);
		setLayout(getTextRect().width());
	}
	
	@Override
	public void setSize(float value) {
		// value is a text size in pixels, and getSize returns it truncated.
		setTextSize(value);
		setLayout(getTextRect().width());
	}	
	
	@Override
	public int getSize() {
		return (int)paint.getTextSize();
	}
	
	@Override
	public Point[] rotate(float degrees, float cx, float cy) {
		float[] corners = new float[8];
		transform.postRotate(degrees, cx, cy);
		corners[0] = -boxPadding;
		corners[1] = -boxPadding;
		corners[2] = mTextLayout.getWidth() + boxPadding;
		corners[3] = -boxPadding;
		corners[4] = mTextLayout.getWidth() + boxPadding;
		corners[5] = mTextLayout.getHeight() + boxPadding;
		corners[6] = -boxPadding;
		corners[7] = mTextLayout.getHeight() + boxPadding;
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
		int lCenterX = mTextLayout.getWidth()/2;
    	int lCenterY = mTextLayout.getHeight()/2;
		// Scale is not in the matrix, because text scales through its size. setTranslate resets
		// the matrix each frame so that the rotation from rotate does not pile up.
		transform.setTranslate(center_x - lCenterX, center_y - lCenterY);
		container.setCorners(rotate(-angle, center_x, center_y));
		c.concat(transform);						
    	// The outline is drawn first so the fill covers its inside.
    	txtBorderLayout.draw(c);    	
    	mTextLayout.draw(c);    	
    	if (selected && !isSave) {
    		if (angle != 0) {
    			int color = centerCrossPaint.getColor();
    			centerCrossPaint.setColor(Color.YELLOW);
        		c.drawLine(-vWidth, lCenterY, vWidth, lCenterY, centerCrossPaint);
        		c.drawLine(lCenterX, -vHeight, lCenterX, vHeight, centerCrossPaint);
        		centerCrossPaint.setColor(color);
    		}
    		container.setRect(-boxPadding, -boxPadding, mTextLayout.getWidth() + boxPadding, mTextLayout.getHeight() + boxPadding);
    		container.draw(c);
    	}
    	c.restore();
    	if (selected && !isSave) {
    		c.drawLine(0, center_y, vWidth, center_y, centerCrossPaint);
    		c.drawLine(center_x, 0, center_x, vHeight, centerCrossPaint);
    	}
    	if (container.isCorners && selected && !isSave) 
    		container.drawCorners(c);
    }	
}
