/*
 * Draws a rounded-corner rectangle with a fill and an optional border, which can be moved, scaled
 * and rotated. It is also the base class for Star and Triangle, which only change the path that
 * drawShape draws. init lays the rectangle out in canvas coordinates around the canvas center and
 * sizes the selection container around it. Each draw rebuilds the transform from center, angle and
 * scaleFactor and moves rect to a local origin, so after the first draw only rect's width and
 * height carry meaning. Fill color, fill opacity and shadow all live on fillPaint, which
 * setFillColor or init must create before the shadow setters run.
 */
package com.landalin.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;

import com.landalin.utils.Constants;

public class Square extends Shape {
    /**
     * Holds canvas-space bounds after init, and local bounds starting at (0,0) once draw has run.
     */
    RectF rect;
    Paint fillPaint;

    public Square() {
        this.shape = SQUARE;
        boxPadding = 80;
    }

    @Override
    public void setPoints(int startX, int startY, int endX, int endY) {
    }

    public Square(int fillColor, int borderColor, int bw) {
        this.shape = SQUARE;
        boxPadding = 80;
        setBorder(bw, borderColor);
        setFillColor(fillColor);
    }

    /**
     * Creates the fill paint on first use. The alpha is read before setColor and written back
     * afterwards, so an opacity set earlier survives a color change instead of taking the alpha
     * byte of color.
     */
    public void setFillColor(int color) {
        if (null == fillPaint)
            this.fillPaint = new Paint();
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setDither(true);
        int oldAlpha = fillPaint.getAlpha();
        this.fillPaint.setColor(color);
        this.fillPaint.setAlpha(oldAlpha);
    }

    @Override
    public void setOpacity(int opacity) {
        super.setOpacity(opacity);
        if (null != this.fillPaint) {
            int a = this.fillPaint.getAlpha();
            Log.e("a=", Integer.toString(a));
            Log.e("alpha=", Integer.toString(opacity));
            // The fill alpha is only ever lowered here. With a fill alpha of 200, opacity 120
            // makes it 120, while opacity 230 leaves it at 200.
            if (a > opacity)
                this.fillPaint.setAlpha(opacity);
        }
    }

    public void setFillOpacity(int fillOpacity) {
        if (null != this.fillPaint)
            this.fillPaint.setAlpha(fillOpacity);
    }

    @Override
    public int getFillOpacity() {
        // Reports fully opaque (255) when no fill paint exists yet.
        if (null != this.fillPaint)
            return this.fillPaint.getAlpha();
        else
            return 255;
    }

    @Override
    public void setShadowDistance(int shadowDistance) {
        this.shadowDistance = shadowDistance;
        // The blur radius is shadowSize and the shadow is offset by the same distance on x and y,
        // so positive values move it down and to the right. A zero distance removes the shadow
        // whatever shadowSize is. fillPaint must already exist.
        if (0 != this.shadowDistance)
            fillPaint.setShadowLayer(shadowSize, shadowDistance, shadowDistance, Color.BLACK);
        else
            fillPaint.clearShadowLayer();

    }

    @Override
    public void setShadowSize(int shadowSize) {
        this.shadowSize = shadowSize;
        // A zero size removes the shadow even when a distance is set; otherwise this behaves like
        // setShadowDistance.
        if (0 != this.shadowSize)
            fillPaint.setShadowLayer(shadowSize, shadowDistance, shadowDistance, Color.BLACK);
        else
            fillPaint.clearShadowLayer();

    }

    @Override
    public void setColor(int color) {
        setFillColor(color);
        this.color = color;
    }

    @Override
    public void init(int width, int height) {
        super.init(width, height);
        setFillColor(Constants.BLUE_GRAY);
        // The square spans half the canvas in each direction around its center. For an 800x600
        // canvas the center is (400,300), rect is (200,150)-(600,450) and defSize is 400.
        center_x = width / 2;
        center_y = height / 2;
        this.rect = new RectF(center_x - width / 4, center_y - height / 4, center_x + width / 4, center_y + height / 4);
        this.defSize = this.rect.width();
        // The container is rect grown by boxPadding on every side, (120,70)-(680,530) in that
        // example.
        this.container.setRect((int) this.rect.left - boxPadding,
                               (int) this.rect.top - boxPadding,
                               (int) this.rect.right + boxPadding,
                               (int) this.rect.bottom + boxPadding);
        this.container.setCorners(getBoxCorners());
    }

    @Override
    protected void createIcon() {
        this.icon = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(this.icon);
        int offset = 37;
        float bw = borderPaint.getStrokeWidth();
        // The stroke width is set to 2 for the small icon and restored afterwards, so the shape's
        // own border width is left unchanged. borderPaint must already exist.
        this.borderPaint.setStrokeWidth(2);
        c.drawRect(offset, offset, ICON_SIZE - offset, ICON_SIZE - offset, this.borderPaint);
        this.borderPaint.setStrokeWidth(bw);
    }

    @Override
    public Point[] getBoxCorners() {
        Point[] boxCorners = new Point[4];
        // Only one boxPadding is added to each dimension, half per side. A 400x300 rect centered
        // at (400,300) gives corners (160,110), (640,110), (640,490), (160,490), clockwise from
        // the top-left.
        int w = (int) (this.rect.width() + boxPadding);
        int h = (int) (this.rect.height() + boxPadding);
        boxCorners[0] = new Point(center_x - w / 2, center_y - h / 2);
        boxCorners[1] = new Point(center_x + w / 2, center_y - h / 2);
        boxCorners[2] = new Point(center_x + w / 2, center_y + h / 2);
        boxCorners[3] = new Point(center_x - w / 2, center_y + h / 2);
        return boxCorners;
    }

    @Override
    public int getColor() {
        return this.color;
    }

    @Override
    public void setSize(float size) {
        // Size is stored as a scale relative to the current width instead of resizing rect: width
        // 400 and size 600 give scaleFactor 1.5.
        this.scaleFactor = size / getWidth();
    }

    @Override
    public int getSize() {
        // Returns the unscaled width, so the result does not reflect setSize.
        return getWidth();
    }

    public void setWidth(int width) {
        // The half-widths use integer division, so an odd width loses a pixel: 401 gives a rect
        // 400 wide. defSize follows the new width, whereas setHeight leaves defSize as it is.
        this.rect.left = center_x - width / 2;
        this.rect.right = center_x + width / 2;
        this.setDefSize(width);
    }

    @Override
    public int getWidth() {
        return (int) this.rect.width();
    }

    public void setHeight(int height) {
        this.rect.top = center_y - height / 2;
        this.rect.bottom = center_y + height / 2;
    }

    @Override
    public int getHeight() {
        return (int) this.rect.height();
    }

    @Override
    public Point[] rotateAndScale(float angle, float scaleFactor, final float cx, final float cy) {
        float[] corners = new float[8];
        // Scale and rotation are appended to whatever transform already holds, so it must be reset
        // first, as draw does with setTranslate. Two calls without a reset compound the scale and
        // rotation.
        this.transform.postScale(scaleFactor, scaleFactor, cx, cy);
        this.transform.postRotate(angle, cx, cy);
        // These are the corners of the padded box in local coordinates, where rect starts at
        // (0,0). They are mapped through the transform into canvas space in the order top-left,
        // top-right, bottom-right, bottom-left.
        corners[0] = -boxPadding;
        corners[1] = -boxPadding;
        corners[2] = rect.width() + boxPadding;
        corners[3] = -boxPadding;
        corners[4] = rect.width() + boxPadding;
        corners[5] = rect.height() + boxPadding;
        corners[6] = -boxPadding;
        corners[7] = rect.height() + boxPadding;
        this.transform.mapPoints(corners);
        Point[] p =
                {new Point((int) corners[0], (int) corners[1]), new Point((int) corners[2], (int) corners[3]), new Point((int) corners[4], (int) corners[5]), new Point((int) corners[6],
                                                                                                                                                                   (int) corners[7])};

        return p;
    }

    protected void drawShape(Canvas c) {
        // The fill is drawn first and the border on top of it, both with corners rounded by
        // radius.
        c.drawRoundRect(this.rect, this.radius, this.radius, this.fillPaint);
        if (null != this.borderPaint)
            c.drawRoundRect(this.rect, this.radius, this.radius, this.borderPaint);

    }

    @Override
    public void draw(Canvas c, boolean isSave) {
        // Calculate path points and draw
        c.save();
        // Local half-size of the rect. The translation places the local origin so that the rect's
        // middle lands on (center_x, center_y).
        int lCenterX = (int) this.rect.width() / 2;
        int lCenterY = (int) this.rect.height() / 2;
        this.transform.setTranslate(this.center_x - lCenterX, this.center_y - lCenterY);
        // This call must follow setTranslate, because rotateAndScale appends the scale and the
        // negated angle about the shape center. Its mapped corners become the container's
        // canvas-space corners.
        this.container.setCorners(this.rotateAndScale(-this.angle, this.scaleFactor, this.center_x, center_y));
        c.concat(this.transform);
        // From here on rect is in local coordinates, so drawShape and the selection box draw at
        // the origin under the concatenated transform.
        this.rect.set(0, 0, this.rect.width(), this.rect.height());
        this.drawShape(c);

        this.drawAngleCrossLines(c, lCenterX, lCenterY, this.angle, this.selected, isSave);
        if (this.selected && !isSave) {
            // The selection box is drawn only when the shape is selected and isSave is false. It
            // is drawn in local coordinates, so it rotates with the shape.
            this.container.setRect(-boxPadding, -boxPadding, (int) this.rect.width() + boxPadding, (int) this.rect.height() + boxPadding);
            this.container.draw(c);
        }

        c.restore();    // Restore canvas

        // After restore, the cross lines and the container corners are drawn in untransformed
        // canvas space.
        this.drawCrossLines(c, this.selected, isSave);
        if (this.container.isCorners && this.selected && !isSave) {
            this.container.drawCorners(c);

        }

    }

}
