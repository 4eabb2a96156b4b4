// Stand-in for the RxPermissions library: runtime permissions asked from the system, as an Observable.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {

    private static final String TAG = "RxPermissionsFragment";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Emits true once when every permission is granted, false otherwise. Permissions already
     * granted are answered at once; the rest are asked from the system when subscribed.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission)
                            != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                getFragment().ask(missing.toArray(new String[missing.size()]), emitter);
            }
        });
    }

    private PermissionFragment getFragment() {
        FragmentManager manager = activity.getFragmentManager();
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    /**
     * Headless fragment that receives the system's answer.
     */
    public static class PermissionFragment extends Fragment {

        private final List<ObservableEmitter<Boolean>> pending = new ArrayList<>();

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            pending.add(emitter);
            // Each ask in this stub gets its own request code, its 1-based place in pending (the
            // first ask 1, the second 2), and the answer is matched back by that code, unlike
            // RxPermissions, which uses one fixed request code and matches answers by permission
            // name.
            requestPermissions(permissions, pending.size());
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode < 1 || requestCode > pending.size() || pending.get(requestCode - 1) == null) {
                return;
            }
            ObservableEmitter<Boolean> emitter = pending.get(requestCode - 1);
            pending.set(requestCode - 1, null);
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
