// Stand-in for the GalleryFinal picker: one image from the system picker, copied into the cache dir.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class GalleryFinal {

    private static final String TAG = "GalleryFinalFragment";

    private static CoreConfig coreConfig;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        Activity activity = (Activity) coreConfig.getContext();
        FragmentManager manager = activity.getFragmentManager();
        PickFragment fragment = (PickFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PickFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        fragment.pick(requestCode, callback);
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    /**
     * Headless fragment that starts the system picker and receives its result.
     */
    public static class PickFragment extends Fragment {

        private int requestCode;
        private OnHanlderResultCallback callback;

        void pick(int requestCode, OnHanlderResultCallback callback) {
            this.requestCode = requestCode;
            this.callback = callback;
            // This stub sends the pick to the system's content picker; GalleryFinal opens its own
            // photo-grid activity, where the FunctionConfig and ThemeConfig options apply.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException e) {
                fail("no picker");
            }
        }

        @Override
        public void onActivityResult(int code, int resultCode, Intent data) {
            if (code != requestCode || callback == null) {
                return;
            }
            Uri uri = data != null ? data.getData() : null;
            if (resultCode != Activity.RESULT_OK || uri == null) {
                fail("cancelled");
                return;
            }
            try {
                // Each pick is copied to one fixed cache file, overwriting the last; GalleryFinal
                // returns the stored photo's own path.
                File file = copyToCache(uri);
                PhotoInfo info = new PhotoInfo();
                info.setPhotoPath(file.getAbsolutePath());
                List<PhotoInfo> list = new ArrayList<>();
                list.add(info);
                OnHanlderResultCallback done = callback;
                callback = null;
                done.onHanlderSuccess(requestCode, list);
            } catch (IOException e) {
                fail(e.getMessage());
            }
        }

        private void fail(String message) {
            OnHanlderResultCallback done = callback;
            callback = null;
            if (done != null) {
                done.onHanlderFailure(requestCode, message);
            }
        }

        private File copyToCache(Uri uri) throws IOException {
            File file = new File(getActivity().getCacheDir(), "gallery_pick.jpg");
            InputStream in = getActivity().getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            return file;
        }
    }
}
