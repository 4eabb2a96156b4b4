package com.ixnono.magiccamera.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

import cn.finalteam.toolsfinal.BitmapUtils;

import com.ixnono.magiccamera.CameraApplication;

import java.io.File;

/** Holds a picture between screens and writes pictures for sharing. */
public class ImageKeeper {

    /** The picture AdjustActivity shows and adjusts. */
    public static Bitmap TempBmp;

    /** Writes the bitmap as JPEG under that name in the app's cache; the path, or null on failure. */
    public static String stPutJPG(String name, Bitmap bitmap) {
        try {
            Context context = CameraApplication.context;
            File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            File file = new File(dir, name);
            return BitmapUtils.saveBitmap(bitmap, file) ? file.getAbsolutePath() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
