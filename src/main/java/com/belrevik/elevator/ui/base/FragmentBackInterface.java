/*
 * Single-method contract for fragments that may consume a back press before other handlers.
 */
package com.belrevik.elevator.ui.base;

/**
 * 当Fragment显示的时候，再点击返回按钮，就会执行当前显示Fragment的此方法。
 * 可以在此方法里处理返回逻辑，如果处理了，就返回true；
 * 如果没有处理，就返回false，让其他对象处理返回事件。
 */

public interface FragmentBackInterface {
    public boolean onBackPressed();
}
