package com.landalin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v7.content.res.AppCompatResources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File and resource helpers: saving a card as a JPEG and loading tool bar icons.
 */
public class IO {

    /**
     * Writes bmp as a JPEG (quality 100) named fileName into the folder folderName of the public
     * pictures directory, creating the folder when needed. An existing file of that name is
     * overwritten. Returns the written file; any failure is thrown, so a caller that catches it
     * knows nothing was saved.
     */
    public static File saveImage(Bitmap bmp, String fileName, String folderName) throws Exception {
        if (bmp == null) throw new IOException("No image to save");
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
        if (!dir.isDirectory() && !dir.mkdirs())
            throw new IOException("Cannot create " + dir);
        File file = new File(dir, fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, out))
                throw new IOException("Cannot write " + file);
            out.flush();
        } finally {
            out.close();
        }
        return file;
    }

    /**
     * The drawable of resId (vector or bitmap) for the tool bars. It is mutated, so a colour
     * filter set on it does not reach other drawables of the same resource.
     */
    public static Drawable getVectorDrawable(Context context, int resId) {
        Drawable d = AppCompatResources.getDrawable(context, resId);
        return d != null ? d.mutate() : null;
    }
}
