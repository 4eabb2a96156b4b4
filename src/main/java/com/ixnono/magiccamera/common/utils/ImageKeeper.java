package com.ixnono.magiccamera.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixnono.magiccamera.CameraApplication;

import java.io.File;
import java.io.FileOutputStream;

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
            FileOutputStream out = new FileOutputStream(file);
            try {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    return null;
                }
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
