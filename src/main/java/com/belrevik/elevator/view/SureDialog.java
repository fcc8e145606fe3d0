/*
 * Shows a centred message dialog that can only be closed with its confirm button, because back
 * presses and outside touches do not cancel it. setContent and setOnSureListener return the
 * dialog, so calls can be chained before show().
 */
package com.belrevik.elevator.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.util.Baseutils;
import com.belrevik.elevator.view.edit.BaseDialog;

/**
 * Notice with one "确定" button; the button closes it, then calls the listener.
 */
public class SureDialog extends BaseDialog {

    private TextView tvContent;
    private onSureClickListener listener;

    public interface onSureClickListener {
        void onSure();
    }

    public SureDialog(Context context) {
        super(context, R.style.CustomDialogWithBackground);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sure, null);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        view.findViewById(R.id.bt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the button only closes the dialog.
                dismiss();
                if (listener != null) {
                    listener.onSure();
                }
            }
        });
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public SureDialog setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    public SureDialog setOnSureListener(onSureClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show() {
        super.show();
        setGravity(Gravity.CENTER);
        // The width is set to eight tenths of Baseutils.intance().DM_width on every show, after
        // the base show() has run.
        setSize(Baseutils.intance().DM_width * 8 / 10, 0);
    }
}
