package com.ixnono.magicfilter.display;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import com.ixnono.magicfilter.utils.OpenGLUtils;
import com.ixnono.magicfilter.utils.SaveTask;

import java.io.File;
import java.util.concurrent.Callable;

/** The display of one still picture, with the saves of what it shows. */
public class MagicImageDisplay extends MagicDisplay {

    public MagicImageDisplay(Context context, GLSurfaceView glSurfaceView) {
        super(context, glSurfaceView);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mOriginBitmap = bitmap;
        refresh();
    }

    /** Writes the edited picture as JPEG to the file and adds it to the media store. */
    public void savaImage(File file, SaveTask.onPictureSaveListener listener) {
        save(mOriginBitmap, mFilterState, file, true, listener);
    }

    /** Writes the edited picture as JPEG to the file only. */
    public void savaImageToDir(File file, SaveTask.onPictureSaveListener listener) {
        save(mOriginBitmap, mFilterState, file, false, listener);
    }

    /** Writes the bitmap with the given lookup table alone, at full strength (a strip thumbnail). */
    public void savaImageAsyncGL(Bitmap bitmap, String lookupAssetPath, File file,
                                 SaveTask.onPictureSaveListener listener) {
        FilterState state = new FilterState();
        state.lookup = OpenGLUtils.getImageFromAssetsFile(mContext, lookupAssetPath);
        save(bitmap, state, file, false, listener);
    }

    /** The picture and the edit are taken now; rendering and writing happen on SaveTask's thread. */
    private void save(final Bitmap source, final FilterState state, File file, boolean addToMediaStore,
                      SaveTask.onPictureSaveListener listener) {
        new SaveTask(mContext, new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                return state.render(source);
            }
        }, file, addToMediaStore, listener).execute();
    }
}
