/*
 * Starts the app the way the launcher would and records the result instead of asserting. The
 * launcher activity is resolved from the package manager and built through its full lifecycle.
 * After a pause for pending work, the window is laid out at 1080x1920 and drawn into a bitmap
 * saved as target/home.png. The app class, activity class, server port, screenshot path and
 * visible texts are then printed. Native graphics mode is what makes draw() produce real pixels.
 */
package com.welvotor.english.listening.speaking.practice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README), not a test: with the web-services stand-in running, starts MyApp
 * and the manifest's launcher activity, saves a screenshot of the home screen to
 * target/home.png and prints its visible texts.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // The class is taken from the launch intent's component and loaded by name, so whichever
        // activity the manifest marks as launcher is the one built.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        // idle(), a 500 ms sleep and a second idle() give work started at launch time to post its
        // results before the drawing.
        idle();
        Thread.sleep(500);
        idle();

        View decor = home.getWindow().getDecorView();
        // The decor is measured and laid out at exactly 1080x1920 so the drawing fills a bitmap of
        // the same size.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + app.getClass().getSimpleName() + " and " + home.getClass().getSimpleName()
                + " on the web-services stand-in at localhost:" + server.getPort());
        System.out.println("Screenshot: " + png.getAbsolutePath());
        System.out.println("Visible texts: " + visibleTexts(decor));
    }
}
