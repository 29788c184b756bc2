/*
 * Runs the app's start path under Robolectric. It reads the launcher class from the launch intent,
 * starts it through AppTestBase.start, and waits until it finishes. It then starts the activity
 * the splash asked for. Next it walks the view tree and prints each visible non-empty text.
 * Finally it renders the decor view into a bitmap and saves it as a PNG. Native graphics mode
 * makes draw produce real pixels.
 */
package com.melnorex;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a device would: the manifest's LAUNCHER activity, then the activity the splash
 * starts. Prints what that screen shows and writes it to target/start.png. Not part of the tests:
 * run it with mvn test -Dtest=AppStart (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The class name comes from the launch intent that the package manager builds from the
        // manifest, so a renamed launcher needs no edit here. asSubclass throws at once if the
        // class is not an Activity.
        Activity splash = start(Class.forName(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .getComponent().getClassName()).asSubclass(Activity.class), null);
        while (!splash.isFinishing()) Thread.sleep(100);
        // This uses the intent the splash started last, so the splash must have finished before
        // it, as the loop above waits for.
        Activity screen = startNext(splash);
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getSimpleName());
        print(root);
        // The bitmap takes the decor view's laid-out size. createBitmap throws if the width or
        // height is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so target must already exist under the working
        // directory.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to target/start.png");
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped with its whole subtree, so only shown text is
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts print nothing. Line breaks become spaces, so each text stays on one output
        // line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so the output follows the layout's order from top to
            // bottom.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
