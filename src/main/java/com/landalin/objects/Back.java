/*
 * Image variant with category BACK that draws its bitmap rounded, faded by alpha and shadowed,
 * centred on (center_x, center_y).
 */
package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.landalin.utils.Graphics;

public class Back extends Image {

	// constructor
	public Back() {
		super();
		super.category = BACK;
	}

	// constructor
	public Back(Bitmap bmp) {
		super(bmp);
		super.category = BACK;
	}

	@Override
	public void draw(Canvas c, boolean isSave) {

		c.save();								// save canvas state
		int lCenterX = image.getWidth() / 2;
		int lCenterY = image.getHeight() / 2;

		// setTranslate replaces the whole matrix, so only the centring offset applies: a 200x100
		// image at (500,400) is drawn from (400,350).
		transform.setTranslate(center_x - lCenterX, center_y - lCenterY);
		container.setCorners(rotateAndScale(-angle, scaleFactor, center_x, center_y));

		c.concat(transform);
		c.drawBitmap( Graphics.getBitmapWithShadow(Graphics.getAlphaBitmap(Graphics.roundBitmap(image, radius), alpha), Color.BLACK, shadowSize, shadowDistance, shadowDistance ), 0, 0, null);

		if( borderRect != null ) {
			c.drawRoundRect( borderRect, radius, radius, borderPaint);
		}

		drawAngleCrossLines(c, lCenterX, lCenterY, angle, selected, isSave);

		if ( selected && !isSave) {
			// The box is set in translated image coordinates and padded by boxPadding on each
			// side. Cross lines and corner handles come after restore, in canvas coordinates.
			container.setRect( -boxPadding, -boxPadding, image.getWidth() + boxPadding, image.getHeight() + boxPadding);
			container.draw(c);
		}
		c.restore();							// restore canvas state

		drawCrossLines(c, selected, isSave);

		if ( container.isCorners && selected && !isSave) {
			container.drawCorners(c);
		}
	}
}
