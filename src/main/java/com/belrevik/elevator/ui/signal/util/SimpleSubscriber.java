/*
 * Base Reactive Streams subscriber that requests an unbounded number of items on subscribe and
 * only logs completion and errors, leaving onNext to subclasses.
 */
package com.belrevik.elevator.ui.signal.util;

import com.belrevik.elevator.util.Logl;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public abstract class SimpleSubscriber<T> implements Subscriber<T> {
    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onComplete() {
        Logl.e("onComplete");
    }

    @Override
    public void onError(Throwable e) {
        Logl.e("onError: " + e.getMessage());
    }
}
