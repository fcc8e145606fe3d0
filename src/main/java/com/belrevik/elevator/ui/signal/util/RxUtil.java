package com.belrevik.elevator.ui.signal.util;

import io.reactivex.disposables.Disposable;

public class RxUtil {

    /** Disposes the subscription if there is one that is still live. */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
