/*
 * Starts the app the way a user would see it and records what it shows. It runs start with privacy
 * agreed, launches the activity named by the launch intent and waits up to about five seconds for
 * a version-check dialog. It then prints the launched activity's view tree and saves a PNG of its
 * decor view to target/run-app.png. It asserts nothing; its results are the console lines and the
 * image.
 */
package com.nd.hy.android.edu.study.commune;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** The start command (README): `mvn -B test -Dtest=RunApp`. Not matched by Surefire's *Test pattern. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        TestApp app = (TestApp) RuntimeEnvironment.getApplication();
        System.out.println("[start] stand-in backend at " + TestApp.backend().baseUrl());
        app.start(true);
        System.out.println("[start] helper lifecycle ran, privacy agreed, initTripartite ran");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        System.out.println("[start] launched " + activity.getClass().getName());
        // Up to 250 rounds of idle plus 20 ms, about five seconds, stopping early once any dialog
        // appears.
        for (int i = 0; i < 250 && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle(); // the launcher's version check answers from loopj's thread
            Thread.sleep(20);
        }
        System.out.println("[start] version check: " + (ShadowDialog.getLatestDialog() != null
                ? "newer version offered in a dialog" : "no dialog"));
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // The native graphics mode gives the view real pixels; a width or height of zero would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target", "run-app.png");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("[start] screenshot " + out.getPath());
    }

    /**
     * Prints one simple class name per line, depth first, indenting two spaces for each level of
     * nesting.
     */
    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
