package com.ixnono.magiccamera.common.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Constants {

    private static final String PICTURE_FOLDER = "MagicCamera";

    /**
     * A new .jpg in the app's folder under the public Pictures folder. The name is reserved by
     * creating the file empty, so two calls before either picture is written still differ.
     */
    public static File getOutputMediaFile() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                PICTURE_FOLDER);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File file = new File(dir, name + ".jpg");
        for (int i = 1; !reserve(file); i++) {
            file = new File(dir, name + "_" + i + ".jpg");
        }
        return file;
    }

    /** False only when the file is there already; a folder that can't be written is left to the save to report. */
    private static boolean reserve(File file) {
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return true;
        }
    }
}
