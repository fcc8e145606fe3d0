package com.belrevik.elevator.ui.save.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.util.Baseutils;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.view.edit.BaseDialog;

/**
 * Asks to confirm one stage move of a rescue task. The layout's default text confirms taking the
 * order; setTitle and setContent replace it for the later stages.
 */
public class ConfirmOrderDialog extends BaseDialog implements View.OnClickListener {

    TextView tvTitle;
    TextView tvContent;
    Callback callback;

    public ConfirmOrderDialog(Context context, Callback callback) {
        super(context, R.style.CustomDialogWithBackground);
        this.callback = callback;
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm_order, null);
        tvTitle = (TextView) mView.findViewById(R.id.tv_title);
        tvContent = (TextView) mView.findViewById(R.id.tv_content);
        mView.findViewById(R.id.bt_close).setOnClickListener(this);
        mView.findViewById(R.id.bt_sure).setOnClickListener(this);
        super.setContentView(mView);
    }

    public interface Callback {
        void callback();
    }

    public ConfirmOrderDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public ConfirmOrderDialog setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        dismiss();
        // Only the sure button confirms; the callback runs after the dialog has closed.
        if (v.getId() == R.id.bt_sure) {
            callback.callback();
        }
    }

    @Override
    public void show() {
        super.show();
        this.setGravity(Gravity.CENTER);
        this.setSize(Baseutils.intance().DM_width * 8 / 10, 0);
    }
}
