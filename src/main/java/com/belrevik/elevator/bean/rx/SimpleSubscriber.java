package com.belrevik.elevator.bean.rx;

import com.belrevik.elevator.util.Logl;

import rx.Subscriber;

/**
 * Subscriber that only logs completion and errors; subclasses handle onNext.
 */
public abstract class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logl.e("onError: " + e.getMessage());
    }
}
