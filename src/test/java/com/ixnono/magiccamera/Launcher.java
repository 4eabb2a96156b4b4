/*
 * Runs the launch as one Robolectric test, started from main() through JUnitCore, so no test task
 * is needed. The chain is followed by popping each started intent from the current screen's shadow
 * and building the activity it names, until a screen starts nothing. Native graphics mode lets the
 * last window be drawn into a real bitmap.
 */
package com.ixnono.magiccamera;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ixnono.magiccamera.activity.NyeActivity;
import com.snowheart.gjd.letattoo.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the program under Robolectric as a first launch would: the launcher screen from the
 * manifest, Agree in the consent dialog, both permissions granted, then every screen that is
 * started in turn. Prints each screen and saves the last one's window as target/screen.png.
 * Run: mvn -q test-compile exec:exec (the pom's exec configuration names this class)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    /**
     * The property is set before runClasses, which creates the Robolectric runner that reads it.
     */
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Launcher.class);
        // runClasses prints nothing by itself, so failures are written out here; the exit code (0
        // on success, 1 otherwise) reports the result to the caller.
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // setup() must show the consent dialog: getLatestDialog() is null otherwise, and the next
        // line throws.
        Activity activity = Robolectric.buildActivity(NyeActivity.class).setup().get();
        System.out.println("screen: " + activity.getClass().getSimpleName() + ", dialog " + ShadowDialog.getLatestDialog().getClass().getSimpleName());
        ShadowDialog.getLatestDialog().findViewById(R.id.hh_agree).performClick();
        System.out.println("screen: " + shadowOf(activity).getNextStartedActivity().getAction());
        // Granting on the shadow application makes permission checks pass;
        // onRequestPermissionsResult is then called by hand, because no system permission dialog
        // ever answers.
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        activity.onRequestPermissionsResult(100, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Each intent must name its component explicitly, or getComponent() is null and the loop
        // throws.
        while (next != null) {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, next).setup().get();
            // Runs the work the new screen posted, so any activity it starts in that work is
            // queued before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("screen: " + screen.getSimpleName());
            next = shadowOf(activity).getNextStartedActivity();
        }
        // The window must already have a size: Bitmap.createBitmap throws for a zero width or
        // height.
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        // The path is relative to the working directory, so target/ is created there if it is
        // missing.
        png.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("saved " + png.getAbsolutePath());
    }
}
