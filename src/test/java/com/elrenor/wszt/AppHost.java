package com.elrenor.wszt;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.elrenor.wszt.ui.activity.LauncherActivity;
import com.elrenor.wszt.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The host of the README's start command: starts the app from its launcher and saves MainActivity's window as a PNG. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost extends AppTestBase {

    @Test
    public void run() throws Exception {
        // the device's part: a GPS fix for the home page's location request
        locateAt(30.2741, 120.1551);
        Activity main = next(start(LauncherActivity.class), MainActivity.class);
        waitUntil("the home page's rows", () -> ((android.support.v7.widget.RecyclerView) main.findViewById(R.id.recycler_view_1)).getChildCount() > 0);
        System.out.println("Showing: " + main.getClass().getName());
        View decor = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/main_activity.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }
}
