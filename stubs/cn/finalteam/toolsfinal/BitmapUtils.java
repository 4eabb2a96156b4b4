// Stand-in for toolsfinal's BitmapUtils: thumbnail scaling and saving a bitmap to a JPEG file.
package cn.finalteam.toolsfinal;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Scales the bitmap to exactly newWidth x newHeight; the source is recycled when needRecycle is
     * set.
     */
    public static Bitmap createBitmapThumbnail(Bitmap bitmap, boolean needRecycle, int newHeight, int newWidth) {
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        if (needRecycle && thumb != bitmap) {
            bitmap.recycle();
        }
        return thumb;
    }

    public static boolean saveBitmap(Bitmap bitmap, File file) {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
