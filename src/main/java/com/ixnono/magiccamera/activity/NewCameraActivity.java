/*
 * The camera screen. While it is in front it holds one camera and shows its preview on the
 * SurfaceView; it releases the camera when it goes to the back. The shutter writes the JPEG to a
 * new file from Constants.getOutputMediaFile() and returns that file's Uri as RESULT_OK data;
 * switch moves to the next camera; back leaves without a result.
 */
package com.ixnono.magiccamera.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixnono.magiccamera.common.utils.Constants;
import com.snowheart.gjd.letattoo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class NewCameraActivity extends BaseActivity implements SurfaceHolder.Callback {

    private static final String TAG = "NewCameraActivity";

    private SurfaceHolder surfaceHolder;
    private boolean surfaceReady;
    private Camera camera;
    private int cameraId;
    private boolean previewing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_camera);
        ButterKnife.bind(this);
        SurfaceView surfaceView = findViewById(R.id.camera_preview);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A new size needs the preview restarted on the surface.
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null && previewing) {
            camera.stopPreview();
        }
        previewing = false;
    }

    void takepicture() {
        // The camera takes a picture only from a running preview, which stops until it is
        // restarted.
        if (camera == null || !previewing) {
            return;
        }
        previewing = false;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera c) {
                savePicture(data);
            }
        });
    }

    void onSwitchCamera() {
        int count = Camera.getNumberOfCameras();
        if (count < 2) {
            return;
        }
        releaseCamera();
        cameraId = (cameraId + 1) % count;
        openCamera();
    }

    void backClicked() {
        finish();
    }

    private void savePicture(byte[] data) {
        File file = Constants.getOutputMediaFile();
        if (!writeFile(file, data)) {
            // Nothing was saved: stay on the camera.
            Toast.makeText(this, R.string.camera_save_failed, Toast.LENGTH_SHORT).show();
            startPreview();
            return;
        }
        Intent result = new Intent();
        result.setData(Uri.fromFile(file));
        setResult(RESULT_OK, result);
        finish();
    }

    private static boolean writeFile(File file, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "saving the picture failed", e);
            file.delete();
            return false;
        }
    }

    private void openCamera() {
        if (camera != null || Camera.getNumberOfCameras() == 0) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            // Another app holds the camera, or the user took the permission away.
            Log.e(TAG, "opening camera " + cameraId + " failed", e);
            return;
        }
        startPreview();
    }

    private void startPreview() {
        if (camera == null || !surfaceReady || previewing) {
            return;
        }
        try {
            camera.setDisplayOrientation(displayOrientation());
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            previewing = true;
        } catch (IOException e) {
            Log.e(TAG, "starting the preview failed", e);
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        previewing = false;
    }

    /**
     * Turns the preview upright for the screen's rotation; the front camera is mirrored.
     */
    private int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }
}
