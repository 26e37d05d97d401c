/*
 * Base class for items placed on the editor canvas. It holds the shared state that subclasses read
 * when drawing: centre, angle, scale, opacity, shadow settings, selection flag and icon. Geometry,
 * hit testing, borders and drawing are left abstract. Box is the selection frame drawn around an
 * item, with optional round corner handles. setBox must run before Destroy, since Destroy calls
 * into the container.
 */
package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.landalin.utils.Mathematic;

public abstract class DynamicObject {
	/**
	 * Category codes stored in category; Back assigns BACK in its constructors.
	 */
	public static final int BACK = 0;
	public static final int TEXT = 1;
	public static final int IMAGE = 2;
	public static final int STICKER = 3;
	public static final int SHAPE = 4;
	public static final int FRAME = 5;

	/**
	 * Edge length in pixels of the square bitmap made by createIcon.
	 */
	public static final int ICON_SIZE = 150;


	public static final int MAX_SCALE = 300;
	public static final int MIN_SCALE = 30;

	/**
	 * Pixels that Back adds on each side of the selection box around the image.
	 */
	protected int boxPadding = 80;
	protected Bitmap icon;
	protected int center_x, center_y, vWidth, vHeight;
	protected Paint centerCrossPaint = new Paint();
	public float defSize;

	public int category;							
	protected int id;								// id элемента
	protected float angle = 0;						// угол наклона в градусах
	protected float absAngle = 0;
	protected boolean selected = false;				// выбрана?
	protected int alpha = 255;

	public float scaleFactor = 1;					// for scaling
	protected Mathematic math = new Mathematic();	// external Mathematic class

	protected Matrix transform = new Matrix();
	protected Box container;

	boolean shadow;
	protected int shadowSize, shadowDistance;

	public void Destroy(){
		centerCrossPaint = null;
		math = null;
		container.Destroy();
		transform = null;
		if( icon != null ){
			icon.recycle();
			icon = null;
		}
	}

	protected abstract void init();

	protected void createIcon(){
		// ARGB_4444 uses two bytes per pixel, so a 150x150 icon takes 45,000 bytes.
		icon = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_4444);
	}

	public void setIcon(Bitmap icon){
		this.icon = icon.createBitmap(icon);
	}

	public Bitmap getIcon(){
		return icon;
	}

	public void setCategory(int cat){
		category = cat;
	}

	public int getCategory(){
		return category;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void select(){
		selected = true;
	}

	public void deselect(){
		selected = false;
	}

	public void shadowOn() {
		shadow = true;
	}

	public void shadowOff() {
		shadow = false;
	}

	public void setShadow(boolean on) {
		shadow = on;		
	}

	public void setShadowParams(int r, int d) {
		// Only both values being zero turns the shadow off; (0, 5), for example, keeps it on.
		if ( r == 0 && d == 0 )
			shadow = false;
		else 
			shadow = true;
		shadowSize = r;
		shadowDistance = d;
	}

	public void setShadowSize(int shadowSize) {
		this.shadowSize = shadowSize;
	}

	public void setShadowDistance(int shadowDistance) {
		this.shadowDistance = shadowDistance;
	}

	public int getShadowSize() {
		return shadowSize;
	}

	public int getShadowDistance() {
		return shadowDistance;
	}

	/* Установка размеров экрана */
	public void setViewSize(int w, int h) {
		vWidth = w;
		vHeight = h;
	}

	public void setOpacity(int alpha) {
		this.alpha = alpha;
	}

	public int getOpacity() {
		return alpha;
	}


	public abstract void setBorder(int color, int w);

	public void setBox(int color, int w) {
		// Corner handles are always enabled here and recoloured yellow, replacing Box's white
		// default; the radius stays 15.
		container = new Box(color, w, true);
		container.setCornersParams( Color.YELLOW, 15 );
	}

	public abstract int getBorderColor();

	public abstract void setBorderColor(int color);

	public abstract int getBorderWidth();

	public abstract void setBorderWidth(int width);

	public abstract int getColor();

	public abstract void setColor(int color);

	public void setCenterCrossColor(int color){
		centerCrossPaint.setColor(color);
		centerCrossPaint.setStyle( Paint.Style.STROKE);
		centerCrossPaint.setStrokeWidth(1);
	};

	public int getCenterX() {
		return center_x;
	};

	public int getCenterY() {
		return center_y;
	};

	public void addAngle(float angle){
		// Adds without wrapping, so the angle can grow past 360.
		this.angle += angle;
	};

	public void setAngle(float angle){
		this.angle = angle;
	};

	public void setAbsAngle(float angle){
		absAngle = angle;
	};

	public float getAngle(){
		return angle;
	};

	public boolean isSelected(){
		return selected;
	}

	/**
	 * Same effect as setScaleFactor.
	 */
	public void updateScaleFactor(float sf){
		scaleFactor = sf;
	};

	public void setScaleFactor(float sf){
		scaleFactor = sf;
	};

	public void setDefSize(float size){
		defSize = size;
	}

	public float getDefSize(){
		return defSize;
	}

	public float getScaleFactor(){
		return scaleFactor;
	};

	public class Box {

		Rect rect = new Rect();
		Paint paint = new Paint();
		Paint cPaint;
		int cRadius;
		Point corners[];
		public boolean isCorners;

		public Box(int color, int w, boolean isCorners) {
			// Without corners, the corners array and cPaint stay null, and setCornersParams and
			// drawCorners do nothing.
			if( isCorners ) {
				this.isCorners = isCorners;
				corners = new Point[4];
				cPaint = new Paint();
				cPaint.setColor(Color.WHITE);
				cPaint.setStyle( Paint.Style.FILL );
				cRadius = 15;
			}
			paint.setColor(color);
			paint.setStyle( Paint.Style.STROKE);
			paint.setStrokeWidth(w);		
		}

		public void Destroy() {
			paint = null;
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

		public void setRect( Point[] corners ) {
			// Treats corners[0] as the top-left and corners[2] as the opposite corner; entries 1
			// and 3 are not read.
			rect.left = corners[0].x;
			rect.top = corners[0].y;
			rect.right = corners[2].x;
			rect.bottom = corners[2].y;
		}

		public RectF getRectF(){ 
			// After Destroy rect is null, and an empty RectF is returned instead.
			return rect != null ? new RectF( rect ) : new RectF();
		}

		public void setCorners(Point[] corners) {
			// Keeps the caller's array itself, so later changes to it show up in drawCorners.
			this.corners = corners;
		}

		public Point[] getCorners() {
			return corners;
		}

		public void setCornersParams(int color, int radius) {
			if( isCorners ) {
				cPaint.setColor(color);
				cRadius = radius;
			}
		}

		public void draw(Canvas c) {
			c.drawRect(rect, paint);
		}

		public void drawCorners(Canvas c) {
			if( isCorners )
				for( int i= 0; i<corners.length; i++){
					// Circles are drawn in whatever coordinates the canvas is using at the time of
					// the call.
					c.drawCircle(corners[i].x, corners[i].y, cRadius , cPaint);
				}
		}
	}

	public abstract Point[] getBoxCorners();						// получение axis-aligned box в повернутых координатах

	public abstract Point[] getBoxCorners(int padding);		// получение axis-aligned box в повернутых координатах

	public abstract int getSize();							// получение размера текста

	public abstract void setSize(float size);				// установка размера текста

	public abstract boolean isTouched(float x, float y);          // проверка попадания точки в текст

	public abstract void move(int dx, int dy);				// перемещение на dx, dy

	public abstract void setCenterXY(int x, int y);			// установка нового центра на x, y

	public abstract Point[] rotate(float angle, float x, float y);		// поворот axis-aligned box Text

	public abstract void draw(Canvas c, boolean isSave);						// прорисовка

}
