/*
 * An Image variant that draws its border differently. Instead of a stroked rectangle, it puts a
 * shadow layer in the border color on the paint passed to drawBitmap. It also skips corner
 * rounding and builds a larger fixed-size icon. Movement, box corners and hit testing come from
 * Image.
 */
package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.landalin.utils.Graphics;

public class Sticker extends Image{
	
	public Sticker() {
		super();
		category = STICKER;
	}
	
	public Sticker(Bitmap bmp){
		super(bmp);
		category = STICKER;
	}
	
	@Override
	protected void createIcon() {
		if (image != null)
			icon = Graphics.roundBitmap(Bitmap.createScaledBitmap(image, 135, 135, false), 75);
	}
	
	@Override
	public void setBorder(int borderWidth, int borderColor) {
		if (borderPaint == null)
			borderPaint = new Paint();
		// The order matters. setBorderWidth builds the shadow with the paint's old color, then
		// setBorderColor rebuilds it with the new color and the width just set.
		setBorderWidth(borderWidth);
		setBorderColor(borderColor);
		createIcon();
	}
	
	@Override
	public void setBorderWidth(int borderWidth) {
		if (borderPaint == null)
			borderPaint = new Paint();
		// The shadow radius equals the border width, and the offset is a fixed 5 pixels right and
		// down.
		borderPaint.setShadowLayer(borderWidth, 5, 5, borderPaint.getColor());
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
		borderPaint.setAlpha(alpha);
	}
	
	@Override
	public void setBorderColor(int borderColor) {
		if (borderPaint == null)
			borderPaint = new Paint();
		// The shadow radius is read from the current stroke width, so changing the color keeps the
		// width.
		borderPaint.setShadowLayer(borderPaint.getStrokeWidth(), 5, 5, borderColor);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(borderColor);
		borderPaint.setAlpha(alpha);
	}
	
	@Override
	public void draw(Canvas c, boolean isSave) {
		c.save();
		int lCenterX = image.getWidth()/2;
		int lCenterY = image.getHeight()/2;
		
		transform.setTranslate(center_x - lCenterX, center_y - lCenterY);
		container.setCorners(rotateAndScale(-angle, scaleFactor, center_x, center_y));
		c.concat(transform);
		
		// Unlike Image, the bitmap is not rounded and no border rect is stroked. The border shows
		// only through borderPaint, which may be null here.
		Bitmap mImg = Graphics.getBitmapWithShadow(Graphics.getAlphaBitmap(image, alpha), Color.BLACK, shadowSize, shadowDistance, shadowDistance);
    	c.drawBitmap(mImg, 0, 0 , borderPaint);
    	drawAngleCrossLines(c, lCenterX, lCenterY, angle, selected, isSave);		
    	if (selected && !isSave) {			
    		container.setRect(-boxPadding, -boxPadding, image.getWidth() + boxPadding, image.getHeight() + boxPadding);
    		container.draw(c);
    	}
    	c.restore();
    	drawCrossLines(c, selected, isSave);
    	if (container.isCorners && selected && !isSave) 
    		container.drawCorners(c);
    }
	
}
