/*
 * Lays out a text string with a DynamicLayout sized from the measured text bounds and centered on
 * center_x, center_y, then draws it rotated by angle, with a selection box, corner handles and
 * cross lines when selected. setText, setTypeface and setAlignment rebuild the layout and
 * recompute four axis-aligned corners. draw replaces those corners with rotated ones from rotate,
 * and isTouched tests a point against whichever corners were computed last. setBox must be called
 * before setCenterXY, draw or Destroy, because all three use the box.
 */
package com.landalin.objects;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Layout.Alignment;
import android.text.TextPaint;

import com.landalin.utils.Mathematic;

public class TextBackup {
	int id;
	int center_x, center_y;
	/**
	 * Extra pixels added to the width passed to DynamicLayout, so the layout is 100 px wider than
	 * the measured text or the view-width cap.
	 */
	final int LAYOUT_PADDING = 100;
	TextPaint paint = new TextPaint();
	Paint rectPaint = new Paint();
	Paint centerCrossPaint = new Paint();
	String mText;
	DynamicLayout mTextLayout;
	int vWidth, vHeight;
	private float scaleFactor = 1.0f;
	/**
	 * Degrees; draw rotates the canvas and the hit corners by the negative of angle about the
	 * center.
	 */
	float angle = 0, absAngle = 0;
	/**
	 * Alignment choices in a fixed order, with center at index 0.
	 */
	public static final Layout.Alignment[] alignment = {Layout.Alignment.ALIGN_CENTER, Layout.Alignment.ALIGN_NORMAL, 
		Layout.Alignment.ALIGN_OPPOSITE};
	Layout.Alignment align = Layout.Alignment.ALIGN_CENTER;
	boolean selected = false;
	Box txtBox;
	/**
	 * Screen-space corners, clockwise from top-left before rotation; filled by setTextCorners or
	 * draw, and used for hit testing and handle positions.
	 */
	Point[] txtBoxCorners = new Point[4];
	Mathematic math = new Mathematic();
	private Matrix transform;
	
	public TextBackup()	{
		transform = new Matrix();
	}
	
	public TextBackup(String text)	{
		setText(text);
		
		math = new Mathematic();
		transform = new Matrix();
	}
	
	/**
	 * txtBox is dereferenced, so setBox must have run first; afterwards the object cannot be
	 * measured or drawn.
	 */
	public void Destroy() {
		paint = null;
		rectPaint = null;
		centerCrossPaint = null;
		mTextLayout = null;
		math = null;
		txtBox.Destroy();
		txtBoxCorners = null;
		transform = null;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public int getId() {
		return id;
	}
	
	private void init() {
		paint.setColor(Color.WHITE);
		paint.setStyle(Style.FILL);
		
		rectPaint.setColor(Color.GREEN);
		rectPaint.setStyle(Style.STROKE);
		rectPaint.setStrokeWidth(1);
	}
		
	/**
	 * mText must be non-null, since getTextRect reads its length; the layout is rebuilt from the
	 * new width, then corners are placed around the current center.
	 */
	public void setText(String txt)	{
		mText = txt;
		setLayout(getTextRect().width());
		setTextCorners(getTextRect().width());
	}
	
	public String getText() {
		return mText;
	}
	
	public void select() {
		selected = true;
	}
	
	public void deselect() {
		selected = false;
	}
	
	public void setShadow(boolean on) {
		if (on)
			paint.setShadowLayer(5, 5, 5, Color.BLACK);
		else
			paint.clearShadowLayer();
	}
	
	public void setViewSize(int w, int h) {
		vWidth = w;
		vHeight = h;
	}
	
	public void setColor(int color) {
		paint.setColor(color);
		paint.setStyle(Style.FILL);
	}
	
	/**
	 * Builds the selection outline with a fixed 2 px stroke in the given color and yellow corner
	 * handles of radius 15.
	 */
	public void setBox(int color, int w) {
		txtBox = new Box(color, 2, true);
		txtBox.setCornersParams(Color.YELLOW, 15);
	}

	public void setCenterCrossColor(int color) {
		centerCrossPaint.setColor(color);
		centerCrossPaint.setStyle(Style.STROKE);
		centerCrossPaint.setStrokeWidth(1);
	}
	
	/**
	 * Only the paint changes; the layout width and corners stay as computed until the next
	 * setText, setTypeface or setAlignment.
	 */
	public void setTextSize(float size) {
		paint.setTextSize(size);
	}
	
	public float getTextSize() {
		return paint.getTextSize();
	}

	public void setTypeface(Typeface face) {
		paint.setTypeface(face);
		setLayout(getTextRect().width());
		setTextCorners(getTextRect().width());
	}
	
	public Typeface getTypeface() {
		return paint.getTypeface();
	}
	
	public void setAlignment(Alignment align) {
		this.align = align;
		setLayout(getTextRect().width());
		setTextCorners(getTextRect().width());
	}
	
	/**
	 * Copies the fresh unrotated corners into the box so the handles follow the new center.
	 */
	public void setCenterXY(int x, int y) {
		center_x = x;
		center_y = y;
		setTextCorners(getTextRect().width());
		txtBox.setCorners(txtBoxCorners);
	}
	
	public int getCenterX() {
		return center_x;
	}
	
	public int getCenterY() {
		return center_y;
	}
	
	public void addAngle(float angle) {
		this.angle += angle;
	}
	
	public void setAngle(float angle) {
		this.angle = angle;
	}
	
	public void setAbsAngle(float angle) {
		absAngle = angle;
	}
	
	public float getAngle() {
		return angle;
	}
	
    /**
     * The width is capped at the view width once setViewSize has given a nonzero width, then
     * LAYOUT_PADDING is added. Example: text 900 px wide in a 720 px view gives an 820 px layout;
     * with no view size set it gives 1000.
     */
    public void setLayout(int w) {
    	int lWidth = w;
    	
    	if (vWidth != 0 && w > vWidth)
    		lWidth = vWidth;
  
    	mTextLayout = null;        
    	mTextLayout = new DynamicLayout(mText, paint, lWidth + LAYOUT_PADDING, 
        	align, 1.0f, 0.0f, false);
    }
    
    /**
     * Builds the layout on first use, then places an axis-aligned rectangle of the layout's size
     * around the center. Integer halves drop a pixel on odd sizes: width 301 at center 200 spans x
     * 50 to 350.
     */
    public void setTextCorners(int width) {
    	if (mTextLayout == null)
    		setLayout(width);
    		
    	int w = mTextLayout.getWidth();
    	int h = mTextLayout.getHeight();
    	
    	txtBoxCorners[0] = new Point(center_x - w / 2, center_y - h / 2);
    	txtBoxCorners[1] = new Point(center_x + w / 2, center_y - h / 2);
    	txtBoxCorners[2] = new Point(center_x + w / 2, center_y + h / 2);
    	txtBoxCorners[3] = new Point(center_x - w / 2, center_y + h / 2);
    }
    
    /**
     * After draw has run, the corners are rotated, so hits follow the drawn angle.
     */
    public boolean isTouched(float x, float y) {
    	boolean touched = false;
    	if (math.inPolygon(txtBoxCorners, x, y))
    		touched = true;
    	return touched;
    }
    
    public boolean isSelected() {
    	return selected;
    }
	
    public void move(int dx, int dy) {
        center_x += dx;
        center_y += dy;
        setTextCorners(getTextRect().width());
    }
    
    /**
     * The bounds are relative to the baseline, so callers here use only the width.
     */
    public Rect getTextRect() {
    	Rect txtRect = new Rect();
		int l = mText.length();
		paint.getTextBounds(mText, 0, l, txtRect);
		return txtRect;
    }
    
    /**
     * Adds the rotation onto whatever transform already holds, which is why draw resets it with
     * setTranslate first. The layout's local corners, (0,0) to (width,height), are translated and
     * then rotated into screen points, truncated to int.
     */
    public Point[] rotate(float degrees, float cx, float cy) {
    	float corners[] = new float[8];
    	
		transform.postRotate(degrees, cx, cy);
		corners[0] = 0;
		corners[1] = 0;
		corners[2] = mTextLayout.getWidth();
		corners[3] = 0;
		corners[4] = mTextLayout.getWidth();
		corners[5] = mTextLayout.getHeight();
		corners[6] = 0;
		corners[7] = mTextLayout.getHeight();
		transform.mapPoints(corners); 
		
		Point[] points = {
			new Point((int)corners[0], (int)corners[1]),
			new Point((int)corners[2], (int)corners[3]),
			new Point((int)corners[4], (int)corners[5]),
			new Point((int)corners[6], (int)corners[7]) };
		
		return points;
    }
    
	/**
	 * When isSave is true, all selection decorations are skipped and only the text is drawn.
	 */
	public void draw(Canvas c, boolean isSave) {
		int lCenterX, lCenterY;
		c.save();
	
		// The translation puts the layout's center on center_x, center_y.
		lCenterX = mTextLayout.getWidth() / 2;
		lCenterY = mTextLayout.getHeight() / 2;
		transform.setTranslate(center_x - lCenterX, center_y - lCenterY);
		
		// The rotation is folded into transform here, so the same matrix moves the hit corners
		// and, after concat, rotates the canvas.
		txtBoxCorners = rotate(-angle, center_x, center_y);
		txtBox.setCorners(txtBoxCorners);

		c.concat(transform);
		mTextLayout.draw(c);
		
		if (selected && !isSave) {
			// These lines are in the rotated frame, through the layout center and reaching the
			// view size both ways; the paint color is switched to yellow and then restored.
			if (angle != 0) {
				int color = centerCrossPaint.getColor();
				centerCrossPaint.setColor(Color.YELLOW);
				c.drawLine(-vWidth, lCenterY, vWidth, lCenterY, centerCrossPaint);
				c.drawLine(lCenterX, -vHeight, lCenterX, vHeight, centerCrossPaint);
				centerCrossPaint.setColor(color);
			}
			// The rect is given in layout-local coordinates, so the canvas rotation turns the box
			// with the text.
			txtBox.setRect(0, 0, mTextLayout.getWidth(), mTextLayout.getHeight());
			txtBox.draw(c);
		}
		
		// Restoring here makes the following crosses and handles screen-aligned.
		c.restore();

		if (selected && !isSave) {
			c.drawLine(0, center_y, vWidth, center_y, centerCrossPaint);
			c.drawLine(center_x, 0, center_x, vHeight, centerCrossPaint);
		}
		if (txtBox.isCorners && selected && !isSave) {
			txtBox.drawCorners(c);
		}
	}
	
	/**
	 * Outline rectangle plus optional round handles; the rect is drawn in the current canvas
	 * frame, while corners hold screen points.
	 */
	private class Box {
		Paint paint = new Paint();
		Rect rect = new Rect();
		boolean isCorners;
		Point corners[];
		Paint cPaint;
		int cRadius;
		
		public Box(int color, int w, boolean isCorners) {
			if (isCorners) {
				this.isCorners = isCorners;
				corners = new Point[4];
				cPaint = new Paint();
				cPaint.setColor(Color.WHITE);
				cPaint.setStyle(Paint.Style.FILL);
			
				cRadius = 15;
			}
			
			paint.setColor(color);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(w);
		}
		
		public void Destroy() {
			cPaint = null;
			rect = null;
			corners = null;
		}
		
		public void setRect(int l, int t, int r, int b) {
			rect.left = l;
			rect.top = t;
			rect.right = r;
			rect.bottom = b;
		}
		
		/**
		 * Each point is copied, so later changes to the caller's array do not move the handles.
		 */
		public void setCorners(Point corners[]) {
			this.corners = new Point[corners.length];
			for (int i = 0; i < this.corners.length; i++)
				this.corners[i] = new Point(corners[i].x, corners[i].y);
		}
		
		/**
		 * Has no effect on a box built without corners, where cPaint is null.
		 */
		public void setCornersParams(int color, int radius) {
			if (isCorners) {
				cPaint.setColor(color);
				cRadius = radius;
			}
		}
		
		public void draw(Canvas c) {
			c.drawRect(rect, paint);
		}
		
		public void drawCorners(Canvas c) {
			if (isCorners) {
				for (int i = 0; i < corners.length; i++)
					c.drawCircle(corners[i].x, corners[i].y, cRadius, cPaint);
			}
		}
	}

}
