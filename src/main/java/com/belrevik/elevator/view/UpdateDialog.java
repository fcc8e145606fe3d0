/*
 * Shows a centred update notice with two buttons. A tap on either button closes the dialog and
 * then reports the choice to the callback given to the constructor. setContent fills the message
 * text.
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
 * New-version notice: "立即更新" calls doComfirm, "以后再说" calls doCancel; both close it.
 */
public class UpdateDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvContent;
    private UpdateCallback callback;

    public interface UpdateCallback {
        void doComfirm();

        void doCancel();
    }

    public UpdateDialog(Context context, UpdateCallback callback) {
        super(context, R.style.CustomDialogWithBackground);
        this.callback = callback;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_update, null);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        view.findViewById(R.id.bt_sure).setOnClickListener(this);
        view.findViewById(R.id.bt_close).setOnClickListener(this);
        setContentView(view);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.bt_sure) {
            callback.doComfirm();
        } else {
            callback.doCancel();
        }
    }

    @Override
    public void show() {
        super.show();
        setGravity(Gravity.CENTER);
        // The width is set to eight tenths of Baseutils.intance().DM_width, after the base show()
        // has run.
        setSize(Baseutils.intance().DM_width * 8 / 10, 0);
    }
}
