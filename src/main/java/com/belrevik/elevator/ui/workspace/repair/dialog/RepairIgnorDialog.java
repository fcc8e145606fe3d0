/*
 * Centered dialog for picking the reason to ignore a repair, with four option rows where the
 * fourth reveals a text box for a custom reason. Each option tap clears every check icon, marks
 * the chosen one and stores its label text as the reason. Confirm hides the soft keyboard and
 * rereads the box when option four is active. It then rejects an empty reason with a toast, or
 * passes the reason to the callback and dismisses.
 */
package com.belrevik.elevator.ui.workspace.repair.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrevik.elevator.R;
import com.belrevik.elevator.util.Baseutils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.view.edit.BaseDialog;

import java.util.List;

public class RepairIgnorDialog extends BaseDialog {


    Context context;
    /**
     * Indexed in step with textViewList and the option buttons, so index i belongs to button i+1.
     */
    @BindViews({R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4})
    List<ImageView> imageViewList;
    @BindViews({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4})
    List<TextView> textViewList;
    @BindView(R.id.et_reason)
    EditText etReason;

    /**
     * Starts at 0 with the default reason below, so confirming without any option tap sends that
     * default.
     */
    int reasonIndex;
    String reason = "无配件";
    Callback callback;
    String taskId;
    Unbinder unbinder;

    public RepairIgnorDialog(Context context, String taskId, Callback callback) {
        super(context, R.style.CustomDialogWithBackground);
        this.callback = callback;
        this.context = context;
        this.taskId = taskId;

        setCustomDialog();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ignor_repaire, null);
        unbinder = ButterKnife.bind(this, mView);
        super.setContentView(mView);
    }


    @OnClick({R.id.bt_close, R.id.bt_sure, R.id.bt_1, R.id.bt_2, R.id.bt_3, R.id.bt_4})
    public void onClose(View v) {
        switch (v.getId()) {
            case R.id.bt_close:
                dismiss();
                break;
            case R.id.bt_1:
                // Options one to three hide the custom box; its text is kept but is no longer
                // read.
                etReason.setVisibility(View.GONE);
                setImageViewList(0);


                break;
            case R.id.bt_2:
                etReason.setVisibility(View.GONE);
                setImageViewList(1);

                break;
            case R.id.bt_3:
                etReason.setVisibility(View.GONE);
                setImageViewList(2);

                break;
            case R.id.bt_4:
                etReason.setVisibility(View.VISIBLE);
                setImageViewList(3);

                break;
            case R.id.bt_sure:
                // Any failure here is swallowed so the confirm still goes on, for example when
                // getCurrentFocus returns null because no view has focus.
                try {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);//强制隐藏键盘
                    if (imm != null)
                        imm.hideSoftInputFromWindow(((Activity)context).getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {

                }

                // With option four the box is read here, so text typed or edited after the tap is
                // the one sent.
                if (reasonIndex == 3) {
                    reason = StringUtils.getTextViewStr(etReason);
                }

                // An empty box under option four stops here with a toast.
                if (StringUtils.isEmpty(reason)) {
                    ToastUtil.showToast("请输入忽略原因");
                    return;
                }
                callback.callback(reason);
                dismiss();
                break;
        }

    }

    /**
     * Callers pass 0 to 3. The icon reset runs first, so exactly one option shows as chosen.
     */
    private void setImageViewList(int index) {
        for (ImageView iv : imageViewList) {
            iv.setImageResource(R.mipmap.ignor_no_choose);
        }
        reasonIndex = index;
        imageViewList.get(reasonIndex).setImageResource(R.mipmap.ignor_choose);
        // For option four the label text is replaced at once by the box text, which may still be
        // empty until confirm rereads it.
        reason = textViewList.get(reasonIndex).getText().toString();
        if (index == 3) {
            reason = StringUtils.getTextViewStr(etReason);
        }
    }

    public interface Callback {
        void callback(String reason);
    }

    /**
     * ButterKnife bindings are released after the parent cancel, which runs for back presses and
     * outside touches.
     */
    @Override
    public void cancel() {
        super.cancel();
        unbinder.unbind();

    }

    @Override
    public void show() {
        super.show();
        setGravity(Gravity.CENTER);
        // Width is 7/10 of the screen width; for example, 1080 gives 756.
        setSize(Baseutils.intance().DM_width * 7 / 10, 0);
    }
}
