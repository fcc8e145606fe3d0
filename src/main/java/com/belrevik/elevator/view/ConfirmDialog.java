/*
 * Builds its content from dialog_confirm and routes bt_sure and bt_close through one click
 * handler. When shown, it centers itself at eight tenths of Baseutils' width. setTitle and
 * setContent return the dialog, so calls can be chained before show.
 */
package com.belrevik.elevator.view;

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
 * Title, question, "取消" and "确定". Cancel closes it; confirm only calls back, the caller closes
 * it when its work is done.
 */
public class ConfirmDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvContent;
    private Callback callback;

    public interface Callback {
        void callback();

        void onCancel();
    }

    public ConfirmDialog(Context context, Callback callback) {
        super(context, R.style.CustomDialogWithBackground);
        this.callback = callback;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        view.findViewById(R.id.bt_sure).setOnClickListener(this);
        view.findViewById(R.id.bt_close).setOnClickListener(this);
        setContentView(view);
        // The back key may close the dialog, but a touch outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    public ConfirmDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public ConfirmDialog setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    @Override
    public void onClick(View v) {
        // DoubleUtils' window is global, so a press within 500 ms of any other guarded click
        // anywhere in the app is dropped.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        // Any id other than bt_sure counts as cancel.
        if (v.getId() == R.id.bt_sure) {
            if (callback != null) {
                callback.callback();
            }
        } else {
            dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    @Override
    public void show() {
        // The width is applied after super.show(); for example, a DM_width of 1080 gives 864.
        super.show();
        setGravity(Gravity.CENTER);
        setSize(Baseutils.intance().DM_width * 8 / 10, 0);
    }
}
