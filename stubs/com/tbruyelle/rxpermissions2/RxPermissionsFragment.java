// Stand-in for RxPermissions (not served here): only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

/**
 * Headless fragment that asks the system for permissions and hands back whether all of them
 * were granted. Kept across configuration changes so an answer still finds its caller.
 */
public class RxPermissionsFragment extends Fragment {

    interface Callback {
        void onResult(boolean allGranted);
    }

    private final SparseArray<Callback> pending = new SparseArray<>();
    private int nextRequestCode = 1;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    void request(String[] permissions, Callback callback) {
        int requestCode = nextRequestCode;
        // Fragment request codes must fit in 16 bits.
        nextRequestCode = nextRequestCode % 0xff + 1;
        pending.put(requestCode, callback);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Callback callback = pending.get(requestCode);
        if (callback == null) {
            return;
        }
        pending.remove(requestCode);
        // An interrupted request comes back with empty arrays: nothing was granted.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        callback.onResult(allGranted);
    }
}
