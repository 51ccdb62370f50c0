package com.garleria.lcfn_library.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts on the application context. Called from another thread, the toast is posted to
 * the main thread.
 */
public class ToastUtils {

    public static void show(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
