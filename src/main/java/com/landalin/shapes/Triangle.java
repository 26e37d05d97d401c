/*
 * Draws an isosceles triangle inscribed in Square's rectangle, with its base along the bottom edge
 * and its apex at the middle of the top edge. The transform, selection box, fill, border and
 * shadow all come from Square. Only the icon and the drawn path differ, and the corner radius is
 * not applied.
 */
package com.landalin.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

public class Triangle extends Square {

    public Triangle() {
        super();
        this.shape = TRIANGLE;
    }

    @Override
    public void setPoints(int startX, int startY, int endX, int endY) {
    }

    public Triangle(int fillColor, int borderColor, int bw) {
        super(fillColor, borderColor, bw);
        this.shape = TRIANGLE;
    }

    @Override
    protected void createIcon() {
        this.icon = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(this.icon);
        int offset = 37;
        float bw = borderPaint.getStrokeWidth();
        this.borderPaint.setStrokeWidth(2);
        // The icon triangle sits in a box inset 37 pixels from each edge and is drawn with a
        // 2-pixel stroke that is restored afterwards.
        RectF r = new RectF(offset, offset, ICON_SIZE - offset, ICON_SIZE - offset);
        c.drawPath(this.calcPath(r), this.borderPaint);
        this.borderPaint.setStrokeWidth(bw);

    }

    /**
     * Vertices are in rect's coordinates: for (0,0)-(400,300) they are (0,300), (200,0) and
     * (400,300).
     */
    public Path calcPath(RectF rect) {
        PointF p1, p2, p3;
        p1 = new PointF(rect.left, rect.bottom);
        p2 = new PointF(rect.left + rect.width() / 2, rect.top);
        p3 = new PointF(rect.right, rect.bottom);
        Path path = new Path();
        path.moveTo(p1.x, p1.y);
        path.lineTo(p2.x, p2.y);
        path.lineTo(p3.x, p3.y);
        path.lineTo(p1.x, p1.y);
        path.close();
        return path;
    }

    @Override
    protected void drawShape(Canvas c) {

        // The fill is drawn first and the border on top of it, both from rect's local bounds.
        this.drawTriangle(c, this.rect, this.fillPaint);
        if (null != this.borderPaint)
            this.drawTriangle(c, this.rect, this.borderPaint);

    }

    /**
     * Draws any three points as a closed triangle, independent of rect.
     */
    public void drawTriangle(Canvas c, PointF p1, PointF p2, PointF p3, Paint paint) {
        Path path = new Path();
        path.moveTo(p1.x, p1.y);
        path.lineTo(p2.x, p2.y);
        path.lineTo(p3.x, p3.y);
        path.lineTo(p1.x, p1.y);
        path.close();
        c.drawPath(path, paint);
    }

    public void drawTriangle(Canvas c, RectF rect, Paint paint) {
        c.drawPath(calcPath(rect), paint);
    }

}
