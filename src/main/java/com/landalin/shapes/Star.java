/*
 * Draws a star with a chosen number of rays. It keeps Square's rectangle, transform and selection
 * box and replaces only the drawn path. The outer radius follows half the rect width and is
 * recomputed on every draw. The inner radius is an absolute pixel value, set at init or from a
 * percentage of the outer radius. drawShape rebuilds the path in local coordinates on each call,
 * so changes to rays or radii appear on the next draw.
 */
package com.landalin.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.Log;

public class Star extends Square {
    public static final int MIN_RAYS = 5;
    int rays;
    int outR;
    /**
     * Inner radius in pixels. It is not rescaled when outR changes with the rect width.
     */
    int inR;
    Path shapePath;

    public Star() {
        super();
        this.shape = STAR;
    }

    @Override
    public void setPoints(int startX, int startY, int endX, int endY) {
    }

    public Star(int fillColor, int borderColor, int bw) {
        super(fillColor, borderColor, bw);
        this.shape = STAR;
    }

    @Override
    public void init(int width, int height) {
        super.init(width, height);
        this.rays = MIN_RAYS;
        // rect is half the canvas wide, so width/4 makes the outer radius equal to half of rect's
        // width, and the inner radius starts at half of that.
        this.outR = width / 4;
        this.inR = this.outR / 2;
        // This path uses canvas coordinates; drawShape replaces it with a local one before
        // anything is drawn.
        this.shapePath = calcPath(this.center_x, this.center_y, this.inR, this.outR, this.rays);
        this.defSize = this.rect.width();
        this.container.setRect((int) this.rect.left - boxPadding,
                               (int) this.rect.top - boxPadding,
                               (int) this.rect.right + boxPadding,
                               (int) this.rect.bottom + boxPadding);
        this.container.setCorners(getBoxCorners());

    }

    @Override
    protected void createIcon() {
        this.icon = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_4444);
        int sz = ICON_SIZE;
        Canvas c = new Canvas(this.icon);
        float bw = borderPaint.getStrokeWidth();
        this.borderPaint.setStrokeWidth(2);
        // The icon star has five rays, an inner radius of ICON_SIZE/8 and an outer radius of
        // ICON_SIZE/4, and is centered in the bitmap.
        c.drawPath(calcPath(sz / 2, sz / 2, sz / 8, sz / 4, 5), this.borderPaint);
        this.borderPaint.setStrokeWidth(bw);

    }

    public void setRays(int rays) {
        // There is no range check; the value becomes the divisor of 360 at the next draw.
        this.rays = rays;
    }

    public int getRays() {
        return this.rays;
    }

    public void setInRadius(int perset) {
        // Percent of the current outer radius, in integer math: outR 200 and perset 40 give inR
        // 80.
        this.inR = this.outR * perset / 100;
    }

    public int getInRadius() {
        return this.inR;
    }

    public int getRadiusInPersent() {
        // Integer inverse of setInRadius: an inR of 80 with an outR of 200 gives 40. A zero outR
        // throws ArithmeticException.
        return this.inR * 100 / this.outR;
    }

    @Override
    protected void drawShape(Canvas c) {
        // The outer radius tracks the current width (a 400-wide rect gives 200), and the star is
        // centered in the rect's local box.
        this.outR = (int) this.rect.width() / 2;
        this.shapePath =
                calcPath((int) this.rect.width() / 2, (int) this.rect.height() / 2, this.inR, this.outR, this.rays);
        this.drawStar(c, this.fillPaint);
        if (null != this.borderPaint)
            this.drawStar(c, this.borderPaint);

    }

    private Path calcPath(int cx, int cy, int r, int R, int rays) {
        // Consecutive tips are rayAngle apart, and the start angle is 2*rayAngle - 90 degrees.
        // With y pointing down on the canvas, 5 rays give a rayAngle of 72 and a start of 54. The
        // outer points then sit at 54, 126, 198, 270 and 342 degrees, and the one at 270 points
        // straight up.
        float rayAngle = 360.0F / rays;
        float startAngle = rayAngle - (90 - rayAngle);
        float betta = (float) (Math.toRadians(rayAngle / 2));
        Point starPoint = new Point();
        Path path = new Path();
        int radius = R;
        float angle = (float) Math.toRadians(startAngle);
        starPoint.x = (int) (cx + radius * Math.cos(angle));
        starPoint.y = (int) (cy + radius * Math.sin(angle));
        path.moveTo(starPoint.x, starPoint.y);
        // The loop takes 2*rays half-steps of betta, alternating inner points (odd i) and outer
        // points (even i). The last step lands back on the starting outer point after a full turn.
        // Coordinates are truncated to int.
        for (int i = 1; i < rays * 2 + 1; i++) {
            if (i % 2 == 0)
                radius = R;
            else
                radius = r;
            angle = angle + betta;
            starPoint.x = (int) (cx + radius * Math.cos(angle));
            starPoint.y = (int) (cy + radius * Math.sin(angle));
            path.lineTo(starPoint.x, starPoint.y);
        }
        path.close();
        return path;
    }

    private Path calcPath(int w, int h, int rs) {
        // Uses the same geometry as the other calcPath, but takes the radii from w (outer w/2,
        // inner w/4) and the center from (w/2, h/2), and logs the start values.
        int R = w / 2;
        int r = w / 4;
        int cx = w / 2;
        int cy = h / 2;
        float rayAngle = 360.0F / rs;
        float startAngle = rayAngle - (90 - rayAngle);
        Log.e("startAngle= ", Float.toString(startAngle));
        float betta = (float) (Math.toRadians(rayAngle / 2));
        Point starPoint = new Point();
        Path path = new Path();
        int radius = R;
        float angle = (float) Math.toRadians(startAngle);
        starPoint.x = (int) (cx + radius * Math.cos(angle));
        starPoint.y = (int) (cy + radius * Math.sin(angle));
        Log.e("startX= ", Integer.toString(starPoint.x));
        Log.e("startY= ", Integer.toString(starPoint.y));
        path.moveTo(starPoint.x, starPoint.y);
        for (int i = 1; i < rs * 2 + 1; i++) {
            if (i % 2 == 0)
                radius = R;
            else
                radius = r;
            angle = angle + betta;
            starPoint.x = (int) (cx + radius * Math.cos(angle));
            starPoint.y = (int) (cy + radius * Math.sin(angle));
            path.lineTo(starPoint.x, starPoint.y);
        }
        path.close();
        return path;
    }

    private void drawStar(Canvas c, Paint paint) {
        // Draws the cached path, so drawShape must rebuild it first.
        c.drawPath(this.shapePath, paint);
    }

}
