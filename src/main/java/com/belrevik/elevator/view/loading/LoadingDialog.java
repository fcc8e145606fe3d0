/*
 * Shows a progress dialog whose spinning wheel runs only while the dialog is visible, and which
 * outside touches cannot dismiss. The constructor builds the content view and leaves the wheel
 * stopped. show() centers the window, sets its width and starts the wheel. dismiss() and cancel()
 * both stop the wheel again.
 */
package com.belrevik.elevator.view.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.belrevik.elevator.R;
import com.belrevik.elevator.util.Baseutils;

public class LoadingDialog extends Dialog {

    /**
     * Looked up from the inflated layout and may be null, so every use checks it first.
     */
    private MProgressWheel wheelView;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View layout = LayoutInflater.from(context).inflate(
                R.layout.dialog_loading, null);
        wheelView = (MProgressWheel) layout.findViewById(R.id.progress_wheel);
        if (wheelView!=null){
            wheelView.stopSpinning();
        }

        // Content is sized from DM_width: with DM_width 1080 the layout is 270 wide and 180 high.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                Baseutils.intance().DM_width/4,
                Baseutils.intance().DM_width /6);
        layout.setLayoutParams(params);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    public void show() {
        super.show();
        // Window attributes are applied after super.show(), each time the dialog is shown.
        setGravity(Gravity.CENTER);
        setSize(Baseutils.intance().DM_width,0);
        if (wheelView!=null){
            wheelView.setVisibility(View.VISIBLE);
            wheelView.spin();
        }
    }

    public void dismiss() {
        super.dismiss();
        if (wheelView!=null){
            wheelView.stopSpinning();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        if (wheelView!=null){
            wheelView.stopSpinning();
        }
    }

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public void setSize(int width, int height) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = width;
        getWindow().setAttributes(layoutParams);
    }

}
