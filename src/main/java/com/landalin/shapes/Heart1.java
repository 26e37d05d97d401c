/*
 * Paints a filled heart of the size given at construction, using the same four-curve outline as
 * Heart, onto a canvas that is first cleared to white. Width and height are ints, so every control
 * point is truncated by integer division.
 */
package com.landalin.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;

public class Heart1 {
	private Paint paint;
	private Path path;
	int width, height;

	public Heart1(int color, int w, int h) {
		    this.width = w;
		    this.height = h;
		    path = new Path();
		    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		    paint.setColor(color);
	}

	void draw(Canvas canvas) {
		// The whole canvas is cleared, so anything drawn on it earlier is lost.
		canvas.drawColor(Color.WHITE);
		// Clearing the shader makes the fill use the flat color set in the constructor.
		paint.setShader(null);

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

		paint.setStyle(Style.FILL);
		canvas.drawPath(path, paint);
	}
}
