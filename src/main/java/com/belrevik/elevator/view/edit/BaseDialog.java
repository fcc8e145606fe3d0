package com.belrevik.elevator.view.edit;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Dialog with a theme whose window can be placed and sized after show().
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    /** Sizes in px; 0 leaves that side wrapping its content. */
    public void setSize(int width, int height) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }
}
