/*
 * Lets subclasses handle only successful results: a ResponseBean or ResponseBeanList with code 0
 * goes to onSuccess, a nonzero code shows its message as a toast, and other value types are
 * ignored. Stream errors are always logged, but toasted only when the message is non-empty and its
 * first character fails the Util.isEnglish check.
 */
package com.belrevik.elevator.bean.rx;

import com.belrevik.elevator.bean.ResponseBeanList;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.util.Util;

import rx.Subscriber;

public abstract class SuccessSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

        Logl.e("错误信息：" + e.getMessage());
        String msg = e.getMessage();
        // Returning here also keeps substring(0, 1) from throwing on an empty message.
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        if (Util.isEnglish(msg.substring(0, 1)) == true) {
            return;
        }
        ToastUtil.showToast(e.getMessage());
    }

    @Override
    public void onNext(T t) {
        if (t instanceof ResponseBean) {
            if (((ResponseBean) t).getCode() == 0) {
                onSuccess(t);
            } else {
                ToastUtil.showToast(((ResponseBean) t).getMessage());
            }
        } else if (t instanceof ResponseBeanList) {
            if (((ResponseBeanList) t).getCode() == 0) {
                onSuccess(t);
            } else {
                ToastUtil.showToast(((ResponseBeanList) t).getMessage());
            }
        }
    }

    public abstract void onSuccess(T t);
}
