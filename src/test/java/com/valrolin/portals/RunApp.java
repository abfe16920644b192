/*
 * Launches the app against a BackendStandIn the same way the tests do, then reports what the first
 * screen shows. It prints the resource name of the current navigation destination and every
 * non-empty visible text, found by a depth-first walk of the decor view. It then draws the decor
 * view in native graphics mode into target/screen.png. The backend and the Koin container are
 * stopped in finally, so they are released even when launching or drawing throws.
 */
package com.valrolin.portals;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendStandIn;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the backend stand-in on loopback, then the app as Android starts
 * it; prints the texts on screen and writes target/screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void start() throws Exception {
        // Started directly, without AppTestSupport.startBackend's retries, so a busy port fails at
        // once with IllegalStateException.
        BackendStandIn backend = BackendStandIn.start(18080, 11935);
        try {
            MainActivity activity = AppTestSupport.launch().get();
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getResources().getResourceEntryName(activity.navController.getCurrentDestination().getId()));
            printTexts(root);
            // Math.max keeps each side at least 1, because createBitmap rejects a zero width or
            // height, as a root that was never laid out would give.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            backend.stop();
            GlobalContext.stop();
        }
    }

    private static void printTexts(View view) {
        // A view that is not visible hides its whole subtree, so the walk stops there.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
