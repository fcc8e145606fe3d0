/*
 * Routes each ResponseBean result to onSuccess when its code is 0, and otherwise to onFailed with
 * its message; values of any other type trigger neither callback.
 */
package com.belrevik.elevator.bean.rx;

import rx.Subscriber;

public abstract class NormalSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Stream errors reach onFailed with a null message rather than the exception text.
        onFailed(null);
    }

    @Override
    public void onNext(T t) {
        if (t instanceof ResponseBean) {
            if (((ResponseBean) t).getCode() == 0) {
                onSuccess(t);
            } else {
                onFailed(((ResponseBean) t).getMessage());
            }
        }
    }

    public abstract void onSuccess(T t);

    public abstract void onFailed(String msg);
}
