/*
 * Runs work on the main thread through a Handler on its looper, either now or after a delay, or on
 * a shared background pool.
 */
package com.belrevik.elevator.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadHelper {

    /**
     * A cached pool starts threads as needed and reuses idle ones, so tasks are handed off rather
     * than queued.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    /** Posts to the main thread. */
    public static void runMainThread(Runnable runnable) {
        // Posting means the runnable runs later, even when this is called from the main thread
        // itself.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Posts to the main thread, delayed by delayMillis. */
    public static void runMainThread(Runnable runnable, int delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    public static void runBackgroundThread(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }
}
