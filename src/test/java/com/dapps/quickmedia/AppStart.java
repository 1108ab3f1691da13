/*
 * Builds the launcher and idles the main looper so the splash animation and its hand-off run, then
 * saves a picture of the launcher. It then builds MainActivity from the intent the launcher
 * started and saves that screen too. Each file is named after its activity's simple name, so a
 * rerun overwrites it.
 */
package com.dapps.quickmedia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dapps.quickmedia.ui.MainActivity;
import com.dapps.quickmedia.ui.PermissionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (see README): runs the launcher under Robolectric and writes a PNG of each
 * screen it reaches under target/screens. Not one of the tests that `mvn test` runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static void capture(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The decor view has its laid-out size after setup; a zero width or height would make
        // createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        File png = new File("screens", activity.getClass().getSimpleName() + ".png").getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png);
    }

    @Test
    public void start() throws IOException {
        PermissionsActivity launcher = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        // Without idling, the splash would not have finished and no next activity would be
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        capture(launcher);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        capture(Robolectric.buildActivity(MainActivity.class, next).setup().get());
    }
}
