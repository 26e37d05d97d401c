package com.landalin.textlib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the program: Robolectric, the host here, starts EditorActivity and its window is drawn
 * into target/editor.png. Run by the README's start command, not by the plain test command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartEditor {

    @Test
    public void start() throws Exception {
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        File png = new File("target/editor.png");
        FileOutputStream out = new FileOutputStream(png);
        screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println(png.getAbsolutePath());
    }
}
