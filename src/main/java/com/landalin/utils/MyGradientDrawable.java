/*
 * Builds Android GradientDrawable objects in nine styles, chosen by an integer code through
 * getGradient or by calling a style method directly. Radial styles size their gradient radius from
 * the caller's width and height. Linear styles depend only on color order and orientation. Each
 * call returns a new drawable, and the only shared state is a static Paint used by draw.
 */
package com.landalin.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;

public class MyGradientDrawable {
  /**
   * Style codes accepted by getGradient, numbered 0 through 8.
   */
  public static final int CENTER_CIRCLE = 0;
  public static final int DOWN_CIRCLE = 1;
  public static final int UP_CIRCLE = 2;
  public static final int LINE_CENTER_HOR = 3;
  public static final int LINE_CENTER_VERT = 4;
  public static final int UP_DOWN = 5;
  public static final int DOWN_UP = 6;
  public static final int LEFT_RIGHT = 7;
  public static final int RIGHT_LEFT = 8;

  public MyGradientDrawable() {
  }

  /**
   * Static, so every instance's draw uses this same Paint, and nothing here changes it from its
   * constructed defaults.
   */
  private static Paint paint = new Paint();

    public static GradientDrawable getGradient(int gradType, int width, int height, int gradientInColor, int gradientOutColor)
    {
        GradientDrawable gd = null;
        switch(gradType) {
            case CENTER_CIRCLE:
                gd = centerRadial(width, height, gradientInColor, gradientOutColor);
                break;
            case DOWN_CIRCLE:
                gd = downRadial(width, height, gradientInColor, gradientOutColor);
                break;
            case UP_CIRCLE:
                gd = upRadial(width, height, gradientInColor, gradientOutColor);
                break;
            case LINE_CENTER_HOR:
                gd = centerHorizontal(gradientInColor, gradientOutColor);
                break;
            case LINE_CENTER_VERT:
                gd = centerVertical(gradientInColor, gradientOutColor);
                break;

            case UP_DOWN:
                gd = upToDown(gradientInColor, gradientOutColor);
                break;
            case DOWN_UP:
                gd = downToUp(gradientInColor, gradientOutColor);
                break;
            case LEFT_RIGHT:
                gd = leftToRight(gradientInColor, gradientOutColor);
                break;
            case RIGHT_LEFT:
                gd = rightToLeft(gradientInColor, gradientOutColor);
                break;

            // Out-of-range codes such as -1 or 9 fall back to CENTER_CIRCLE rather than returning
            // null.
            default:
                gd = centerRadial(width, height, gradientInColor, gradientOutColor);
                break;
        }
        return gd;
    }

    /**
     * Radial gradient centered in the bounds, running from inColor at the center to outColor at
     * the radius.
     */
    public static GradientDrawable centerRadial(int width, int height, int inColor, int outColor) {
        int[] colors = {inColor, outColor};

        GradientDrawable gd = new GradientDrawable();
        gd.setColors(colors);
        gd.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        // radius is 70% of the larger side
        float r = width * 0.7f;
        // Ties keep width. For width 400 and height 600 the radius becomes 600 * 0.7 = 420 pixels,
        // and for 500 by 500 it is 350.
        if (height > width) {
            r = height * 0.7f;
        }
        gd.setGradientRadius(r);
        // Center coordinates are fractions of the bounds, so (0.5, 0.5) stays in the middle
        // whatever size the drawable is drawn at.
        gd.setGradientCenter(0.5f, 0.5f);
        gd.setShape(GradientDrawable.RECTANGLE);
        // Sets only the intrinsic size reported to layouts, while drawing follows whatever bounds
        // the drawable is given.
        gd.setSize(200, 200);
        return gd;
    }

    public static GradientDrawable downRadial(int width, int height, int inColor, int outColor) {
        int[] colors = {inColor, outColor};

        GradientDrawable gd = new GradientDrawable();
        gd.setColors(colors);
        gd.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        float r = width * 0.7f;
        if (height > width) {
            r = height * 0.7f;
        }
        gd.setGradientRadius(r);
        // A y of 0 puts the center on the top edge, so the color fades downward from the top
        // middle.
        gd.setGradientCenter(0.5f, 0.0f);
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setSize(200, 200);
        return gd;
    }

    public static GradientDrawable upRadial(int width, int height, int inColor, int outColor) {
        int[] colors = {inColor, outColor};

        GradientDrawable gd = new GradientDrawable();
        gd.setColors(colors);
        gd.setGradientType(GradientDrawable.RADIAL_GRADIENT);

        // Same radius rule as centerRadial, 70% of the larger of width and height.
        float r = width * 0.7f;
        if (height > width) {
            r = height * 0.7f;
        }
        gd.setGradientRadius(r);
        // A y of 1 puts the center on the bottom edge, so the gradient spreads upward from the
        // bottom middle.
        gd.setGradientCenter(0.5f, 1);
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }

    public static GradientDrawable centerHorizontal(int inColor, int outColor) {
        // Three stops put inColor in the middle and outColor at both ends. Under the default
        // top-to-bottom orientation this gives a horizontal band of inColor across the center.
        int[] colors = new int[]{outColor, inColor, outColor};

        GradientDrawable gd = new GradientDrawable();
        gd.setColors(colors);
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }

    public static GradientDrawable centerVertical(int inColor, int outColor) {
        int[] colors = new int[]{outColor, inColor, outColor};

        GradientDrawable gd = new GradientDrawable();
        gd.setColors(colors);
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setShape(GradientDrawable.RECTANGLE);
        // Turning the same three stops left to right makes the inColor band run vertically through
        // the center.
        gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        return gd;
    }

    public static GradientDrawable upToDown(int inColor, int outColor) {
        // Left at the default top-to-bottom orientation, so outColor is at the top and inColor at
        // the bottom.
        int[] colors = new int[]{outColor, inColor};

        GradientDrawable gd = new GradientDrawable();
        gd.setColors(colors);
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }

    public static GradientDrawable downToUp(int inColor, int outColor) {
        // Reversed order under the default orientation puts inColor at the top, fading to outColor
        // at the bottom.
        int[] colors = new int[]{inColor, outColor};

        GradientDrawable gd = new GradientDrawable();
        gd.setColors(colors);
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }

    public static GradientDrawable leftToRight(int inColor, int outColor) {
        // With the LEFT_RIGHT orientation set below, outColor sits at the left edge and inColor at
        // the right.
        int[] colors = new int[]{outColor, inColor};

        GradientDrawable gd = new GradientDrawable();
        gd.setColors(colors);
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        return gd;
    }

    public static GradientDrawable rightToLeft(int inColor, int outColor) {
        // With the RIGHT_LEFT orientation, the first color, outColor, is at the right edge and
        // inColor at the left.
        int[] colors = new int[]{outColor, inColor};

        GradientDrawable gd = new GradientDrawable();
        gd.setColors(colors);
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
        return gd;
    }

    public void gradientDraweble()
    {
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {0XFF616261,0XFF131313});
        gd.setCornerRadius(0f);
    }

    public void draw(Canvas canvas)
    {
        // Fills the canvas's whole clip region with the shared static paint, ignoring any bounds.
        canvas.drawPaint(paint);
    }
}
