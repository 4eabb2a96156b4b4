package com.ixnono.magiccamera.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.ixnono.magiccamera.CameraApplication;
import com.ixnono.magicfilter.utils.OpenGLUtils;

import java.io.File;

/** Picture helpers of the editor: bundled photos, scaling for the screen, the image cache folder. */
public class savePhotoTool {

    public static Bitmap getBitmapFromAsset(Context context, String path) {
        return OpenGLUtils.getImageFromAssetsFile(context, path);
    }

    /** Brings the longer side down to the screen's longer side; a smaller picture stays as it is. */
    public static Bitmap getScaleBitmap(Bitmap bitmap) {
        DisplayMetrics metrics = CameraApplication.context.getResources().getDisplayMetrics();
        int bound = Math.max(metrics.widthPixels, metrics.heightPixels);
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= bound) {
            return bitmap;
        }
        float scale = bound / (float) longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /** The image cache folder, made when missing. */
    public static File getCacheDirPath(Context context) {
        File dir = new File(context.getCacheDir(), "image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getCacheImageFile(String name) {
        return new File(getCacheDirPath(CameraApplication.context), name);
    }

    public static void clearCacheImageDirectory() {
        File[] files = getCacheDirPath(CameraApplication.context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
