package com.ixnono.magicfilter.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import cn.finalteam.toolsfinal.BitmapUtils;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Writes a bitmap as JPEG to a file off the main thread. The bitmap comes from a Callable that
 * runs on the same worker thread, so the rendering does not block the main thread either. Tasks
 * run one after another; the listener hears onSaved(path) on the main thread once the file is
 * complete (or, when writing failed, once the attempt is over).
 */
public class SaveTask implements Runnable {

    public interface onPictureSaveListener {
        void onSaved(String result);
    }

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private final Context mContext;
    private final Callable<Bitmap> mSource;
    private final File mFile;
    private final boolean mAddToMediaStore;
    private final onPictureSaveListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public SaveTask(Context context, Callable<Bitmap> source, File file, boolean addToMediaStore,
                    onPictureSaveListener listener) {
        mContext = context.getApplicationContext();
        mSource = source;
        mFile = file;
        mAddToMediaStore = addToMediaStore;
        mListener = listener;
    }

    public void execute() {
        WORKER.execute(this);
    }

    @Override
    public void run() {
        final String path = mFile.getAbsolutePath();
        try {
            if (!BitmapUtils.saveBitmap(mSource.call(), mFile)) {
                Log.e("SaveTask", "saving " + path + " failed");
            } else if (mAddToMediaStore) {
                addToMediaStore(path);
            }
        } catch (Exception e) {
            Log.e("SaveTask", "saving " + path + " failed", e);
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onSaved(path);
                }
            }
        });
    }

    /** The file is already written: a media store that refuses the entry is only logged. */
    private void addToMediaStore(String path) {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            Log.e("SaveTask", "media store refused " + path, e);
        }
    }
}
