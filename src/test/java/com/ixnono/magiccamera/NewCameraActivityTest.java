/*
 * Robolectric tests for NewCameraActivity, run with a shadow Camera whose shutter returns a JPEG
 * that setUp encodes from a 40x30 red bitmap. setUp also registers a back camera as id 0 and a
 * front camera as id 1; tearDown clears them and waits for SaveTask's worker so a pending save
 * cannot spill into the next test. Each test builds the activity and then calls surfaceUp, which
 * fires the preview surface callbacks, before it reads the activity's private camera field through
 * camera(). The first test follows a picture from ImageActivity's camera button through the
 * shutter and back into the editor's displayed bitmap; the others cover switching cameras, release
 * on pause and leaving with back.
 */
package com.ixnono.magiccamera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ixnono.magiccamera.activity.ImageActivity;
import com.ixnono.magiccamera.activity.NewCameraActivity;
import com.ixnono.magicfilter.utils.SaveTask;
import com.snowheart.gjd.letattoo.R;

import java.io.ByteArrayOutputStream;
import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/** The camera screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NewCameraActivityTest.JpegCamera.class)
public class NewCameraActivityTest {

    /** Robolectric's camera, but its shutter hands over a real JPEG. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Static because Robolectric makes the shadow instances itself; setUp fills it before any
         * activity is built, and both the shutter and the first test's file check read it.
         */
        static byte[] jpeg;
        /**
         * The Camera this shadow stands behind, handed to the picture callback as the camera that
         * took the picture.
         */
        @RealObject
        Camera camera;

        /**
         * The shutter and raw callbacks are ignored and the JPEG callback runs synchronously, so
         * the capture has been delivered by the time performClick on the shutter button returns.
         */
        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                Camera.PictureCallback jpegCallback) {
            // A copy is passed, so nothing the activity does to the array can change the bytes the
            // test later compares the saved file against.
            jpegCallback.onPictureTaken(jpeg.clone(), camera);
        }
    }

    @Before
    public void setUp() {
        // ButterKnife's click debouncer is static and re-enabled by a posted message, which a test
        // that ends right after a click leaves in the looper that Robolectric resets.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The ids matter: the switch test expects id 0 to open first and id 1 after one switch.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        // The same 40x30 size and red colour are checked later in the editor's displayed bitmap.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        JpegCamera.jpeg = out.toByteArray();
    }

    @After
    public void tearDown() throws Exception {
        // Robolectric keeps camera info statically, so it is cleared here before the next test's
        // addCamera calls.
        ShadowCamera.clearCameraInfo();
        drainSaves();
    }

    /** Waits for SaveTask's worker, so that no save of one test posts into the next. */
    static void drainSaves() throws Exception {
        ((ExecutorService) ReflectionHelpers.getStaticField(SaveTask.class, "WORKER")).submit(new Runnable() {
            // An empty task queued behind whatever SaveTask has already submitted; get() blocks
            // until it has run.
            @Override
            public void run() {
            }
        }).get();
    }

    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        // Both cameras report 90, the value from which the switch test derives its expected
        // display orientation.
        info.orientation = 90;
        ShadowCamera.addCameraInfo(id, info);
    }

    /** Lets the preview surface come up, as the window does on a device. */
    static <T extends Activity> T surfaceUp(ActivityController<T> controller) {
        // setup() takes the activity through create, start and resume, but Robolectric's surface
        // does not come up on its own.
        T activity = controller.setup().get();
        SurfaceHolder holder = ((SurfaceView) activity.findViewById(R.id.camera_preview)).getHolder();
        // Each callback the activity registered on the fake holder is told the surface exists; the
        // cast holds only under Robolectric's ShadowSurfaceView.
        for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return activity;
    }

    static Camera camera(Activity activity) {
        // Reads the activity's private field named camera, so renaming that field breaks these
        // tests; the field is null while the activity is paused.
        return ReflectionHelpers.getField(activity, "camera");
    }

    @Test
    public void shutterReturnsThePictureThatImageActivityShows() throws Exception {
        // Granted before the editor is built, so the camera button is exercised with both
        // permissions held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageActivity editor = Robolectric.buildActivity(ImageActivity.class).setup().get();
        // The filter strip renders its thumbnails one after another; let it finish first.
        for (int i = 0; i < 20; i++) {
            // Twenty rounds is a fixed bound: each round waits for the save worker and then runs
            // what that worker posted to the main looper.
            drainSaves();
            shadowOf(Looper.getMainLooper()).idle();
        }
        editor.findViewById(R.id.image_edit_camera).performClick();
        // The editor starts the camera for a result; this same intent is passed to receiveResult
        // below, so Robolectric can match it to that request.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(NewCameraActivity.class.getName(), started.intent.getComponent().getClassName());

        // Built from the editor's own intent, so the camera screen sees exactly what the editor
        // sent.
        NewCameraActivity activity = surfaceUp(Robolectric.buildActivity(NewCameraActivity.class, started.intent));
        assertTrue(shadowOf(camera(activity)).isPreviewing());
        activity.findViewById(R.id.take_picture).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The result's data is a file Uri, read back through its path.
        File file = new File(result.getData().getPath());
        assertTrue(file.getName().endsWith(".jpg"));
        // Byte-for-byte equality shows the activity writes the JPEG exactly as the camera handed
        // it over.
        assertArrayEquals(JpegCamera.jpeg, Files.readAllBytes(file.toPath()));

        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, result);
        // Runs what the result handler posted, so the picture has reached the display before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the editor's private display and that display's original bitmap by field name.
        Bitmap shown = ReflectionHelpers.getField(
                ReflectionHelpers.getField(editor, "mMagicImageDisplay"), "mOriginBitmap");
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
        // (20, 15) is the centre of the 40x30 picture; because JPEG is lossy, red is only required
        // to be above 0xe0 and green below 0x20.
        int pixel = shown.getPixel(20, 15);
        assertTrue(Color.red(pixel) > 0xe0 && Color.green(pixel) < 0x20);
    }

    @Test
    public void switchMovesBetweenTwoCamerasAndPauseReleases() {
        ActivityController<NewCameraActivity> controller = Robolectric.buildActivity(NewCameraActivity.class);
        NewCameraActivity activity = surfaceUp(controller);
        Camera first = camera(activity);
        // The back camera, id 0, is opened first.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        activity.findViewById(R.id.switchbutton).performClick();
        // Switching releases the old camera and then opens id 1.
        assertTrue(shadowOf(first).isReleased());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // The front camera's preview is mirrored: (360 - 90) for an upright screen.
        Camera second = camera(activity);
        assertTrue(shadowOf(second).isPreviewing());
        assertEquals(270, shadowOf(second).getDisplayOrientation());

        // Lets ButterKnife's debouncer take clicks again; without it the second switch click would
        // be dropped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.switchbutton).performClick();
        assertTrue(shadowOf(second).isReleased());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        Camera third = camera(activity);
        // Pausing releases the camera and clears the field; resuming opens a camera and starts the
        // preview without another surfaceUp.
        controller.pause();
        assertTrue(shadowOf(third).isReleased());
        assertNull(camera(activity));
        controller.resume();
        assertTrue(shadowOf(camera(activity)).isPreviewing());
    }

    @Test
    public void backLeavesWithoutAResult() {
        NewCameraActivity activity = surfaceUp(Robolectric.buildActivity(NewCameraActivity.class));
        activity.findViewById(R.id.backbutton).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Unlike the shutter path, back cancels and leaves no result intent.
        assertNull(shadowOf(activity).getResultIntent());
    }
}
