/*
 * Shows short toasts with the application context, posting through ThreadHelper when called off
 * the main thread.
 */
package com.belrevik.elevator.util;

import android.os.Looper;
import android.widget.Toast;

import com.belrevik.elevator.base.TaipingApplication;

public class ToastUtil {

    /** Shows a short toast; callable from any thread. Empty text shows nothing. */
    public static void showToast(final String msg) {
        if (msg == null || msg.isEmpty()) {
            return;
        }
        // Comparing loopers detects the main thread. From any other thread, the toast is posted to
        // the main thread instead of being built where it may have no looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(TaipingApplication.tpApp, msg, Toast.LENGTH_SHORT).show();
        } else {
            ThreadHelper.runMainThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(TaipingApplication.tpApp, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
