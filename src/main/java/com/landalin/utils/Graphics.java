package com.landalin.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Bitmap helpers for the objects, the selectors and the icons. The objects draw what these return
 * at their local origin, so every effect keeps the source image at (0,0) and only grows the bitmap
 * to the right and down. A helper that has nothing to change returns its argument itself, so the
 * caller must not recycle the argument while it still uses the result.
 */
public class Graphics {

    /**
     * Copy of bmp with its corners rounded by radius; the corners become transparent. A radius of
     * half the side or more gives a circle (or an ellipse), as for the 150 px object icons with
     * radius 75. radius 0 or less returns bmp unchanged.
     */
    public static Bitmap roundBitmap(Bitmap bmp, int radius) {
        if (bmp == null || radius <= 0) return bmp;
        Bitmap out = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        c.drawRoundRect(new RectF(0, 0, bmp.getWidth(), bmp.getHeight()), radius, radius, paint);
        return out;
    }

    /**
     * Copy of bmp drawn with opacity alpha (0 transparent .. 255 opaque). 255 or more returns bmp
     * unchanged.
     */
    public static Bitmap getAlphaBitmap(Bitmap bmp, int alpha) {
        if (bmp == null || alpha >= 255) return bmp;
        Bitmap out = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(Math.max(0, alpha));
        c.drawBitmap(bmp, 0, 0, paint);
        return out;
    }

    /**
     * bmp with a shadow of color under it: the shape of bmp's alpha, blurred by radius size and
     * moved by (dx,dy). The image stays at (0,0) and the bitmap grows right and down to hold the
     * shadow; whatever would fall left of or above the origin is cut off. With size, dx and dy all
     * 0 bmp is returned unchanged.
     */
    public static Bitmap getBitmapWithShadow(Bitmap bmp, int color, int size, int dx, int dy) {
        if (bmp == null || (size <= 0 && dx == 0 && dy == 0)) return bmp;
        Paint blurPaint = new Paint();
        if (size > 0)
            blurPaint.setMaskFilter(new BlurMaskFilter(size, BlurMaskFilter.Blur.NORMAL));
        // offset is where the (blurred) mask starts relative to bmp: negative by the blur margin.
        int[] offset = new int[2];
        Bitmap mask = bmp.extractAlpha(blurPaint, offset);
        int left = dx + offset[0];
        int top = dy + offset[1];
        int w = Math.max(bmp.getWidth(), left + mask.getWidth());
        int h = Math.max(bmp.getHeight(), top + mask.getHeight());
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(out);
        Paint shadowPaint = new Paint();
        shadowPaint.setColor(color);
        c.drawBitmap(mask, left, top, shadowPaint);
        mask.recycle();
        c.drawBitmap(bmp, 0, 0, null);
        return out;
    }

    /**
     * Draws text centred in the canvas, using the glyph bounds so that the letters, not the
     * baseline, sit in the middle. The paint's text alignment is kept.
     */
    public static void drawCenterText(String text, Canvas canvas, Paint paint) {
        Rect r = new Rect();
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        paint.getTextBounds(text, 0, text.length(), r);
        float x = canvas.getWidth() / 2f - r.width() / 2f - r.left;
        float y = canvas.getHeight() / 2f + r.height() / 2f - r.bottom;
        canvas.drawText(text, x, y, paint);
        paint.setTextAlign(align);
    }

    /**
     * Decodes the picture file at path scaled to fit inside w x h, keeping its aspect ratio (larger
     * pictures shrink, smaller ones grow). It is first decoded with a power-of-two sample size so
     * a large photo never loads at full size. Returns null when the file cannot be decoded; w or h
     * of 0 or less leaves the decoded size.
     */
    public static Bitmap getScaledBitmap(String path, int w, int h) {
        if (path == null) return null;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        if (o.outWidth <= 0 || o.outHeight <= 0) return null;
        o.inSampleSize = sampleSize(o.outWidth, o.outHeight, w, h);
        o.inJustDecodeBounds = false;
        return fit(BitmapFactory.decodeFile(path, o), w, h);
    }

    /**
     * Decodes the drawable resId with sample size n (1 = full size), then scales it to width w,
     * the height following the aspect ratio. A 400x200 picture with w 300 gives 300x150. w of 0 or
     * less leaves the decoded size.
     */
    public static Bitmap getScaledBitmap(Resources res, int resId, int w, int n) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inSampleSize = Math.max(1, n);
        Bitmap bmp = BitmapFactory.decodeResource(res, resId, o);
        if (bmp == null || w <= 0 || bmp.getWidth() == w) return bmp;
        int h = Math.max(1, Math.round((float) bmp.getHeight() * w / bmp.getWidth()));
        return replace(bmp, Bitmap.createScaledBitmap(bmp, w, h, true));
    }

    /**
     * Square size x size thumbnail of the drawable resId for the selectors: the picture is fitted
     * inside, keeping its aspect ratio, and centred on a transparent square.
     */
    public static Bitmap getBmp(Resources res, int resId, int size) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, o);
        o.inSampleSize = sampleSize(o.outWidth, o.outHeight, size, size);
        o.inJustDecodeBounds = false;
        Bitmap bmp = fit(BitmapFactory.decodeResource(res, resId, o), size, size);
        if (bmp == null || size <= 0 || (bmp.getWidth() == size && bmp.getHeight() == size))
            return bmp;
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(out);
        c.drawBitmap(bmp, (size - bmp.getWidth()) / 2f, (size - bmp.getHeight()) / 2f, null);
        bmp.recycle();
        return out;
    }

    /**
     * Decodes every drawable of ids and tints it with color (MULTIPLY, as the frames and tool
     * icons are tinted). An id that cannot be decoded leaves null at its place.
     */
    public static Bitmap[] getBmpArray(Resources res, int[] ids, int color) {
        if (ids == null) return null;
        Bitmap[] bmps = new Bitmap[ids.length];
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        for (int i = 0; i < ids.length; i++) {
            Bitmap bmp = BitmapFactory.decodeResource(res, ids[i]);
            if (bmp == null) continue;
            bmps[i] = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
            new Canvas(bmps[i]).drawBitmap(bmp, 0, 0, paint);
            bmp.recycle();
        }
        return bmps;
    }

    /**
     * Adds offset to each of red, green and blue, clamped to 0..255; alpha is kept. A positive
     * offset lightens (black with 160 gives 0xFFA0A0A0), a negative one darkens.
     */
    public static int colorOffset(int color, int offset) {
        return Color.argb(Color.alpha(color),
                clamp(Color.red(color) + offset),
                clamp(Color.green(color) + offset),
                clamp(Color.blue(color) + offset));
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }

    /**
     * Largest power of two that still decodes a w x h picture at least as large as its fit inside
     * reqW x reqH.
     */
    private static int sampleSize(int w, int h, int reqW, int reqH) {
        if (w <= 0 || h <= 0 || reqW <= 0 || reqH <= 0) return 1;
        float scale = Math.min((float) reqW / w, (float) reqH / h);
        int s = 1;
        while (w / (s * 2) >= w * scale && h / (s * 2) >= h * scale) s *= 2;
        return s;
    }

    // Scales bmp to fit inside w x h keeping the aspect ratio.
    private static Bitmap fit(Bitmap bmp, int w, int h) {
        if (bmp == null || w <= 0 || h <= 0) return bmp;
        float scale = Math.min((float) w / bmp.getWidth(), (float) h / bmp.getHeight());
        int tw = Math.max(1, Math.round(bmp.getWidth() * scale));
        int th = Math.max(1, Math.round(bmp.getHeight() * scale));
        if (tw == bmp.getWidth() && th == bmp.getHeight()) return bmp;
        return replace(bmp, Bitmap.createScaledBitmap(bmp, tw, th, true));
    }

    // Recycles old once it has been replaced by a different bitmap.
    private static Bitmap replace(Bitmap old, Bitmap bmp) {
        if (bmp != old) old.recycle();
        return bmp;
    }
}
