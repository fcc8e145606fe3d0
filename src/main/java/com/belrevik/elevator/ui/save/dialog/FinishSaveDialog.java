/*
 * Shows a centered dialog for finishing a task that the back key cannot close. The user picks a
 * fault item, then a fault type limited to that item, and fills in a reason or description before
 * confirming. Picking 其他 at either step reveals the reason box for free text; any other type
 * copies its name into the box, so that name becomes the reason sent. Confirming posts a
 * TaskPostBean to finishOrder and closes the dialog at once, and the callback runs only after a
 * successful reply.
 */
package com.belrevik.elevator.ui.save.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrevik.elevator.R;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.save.detail.bean.TaskPostBean;
import com.belrevik.elevator.ui.signal.util.StringUtil;
import com.belrevik.elevator.ui.workspace.repair.bean.IdNameInterface;
import com.belrevik.elevator.ui.workspace.repair.dialog.GuLeixingDialog;
import com.belrevik.elevator.ui.workspace.repair.dialog.GuXiangmuDialog;
import com.belrevik.elevator.util.Baseutils;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.util.Util;
import com.belrevik.elevator.util.http.HttpUtil;
import com.belrevik.elevator.view.edit.BaseDialog;

public class FinishSaveDialog extends BaseDialog {

    Unbinder unbinder;
    /**
     * guXiangmu holds the id of the chosen fault item and gates the type picker; guLeixing holds
     * the chosen type's name.
     */
    String guXiangmu,guLeixing;

    @BindView(R.id.tv_leixing)
    TextView tvGuLeixing;
    @BindView(R.id.tv_fault)
    TextView tvGuXiangmu;
    @BindColor(R.color.mall_black)
    int colorBlack;
    @BindView(R.id.et_discreption)
    EditText etDiscreption;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.bt_leixing)
    View vLeixing;

    /**
     * callback is the hook run after a successful finish; taskId below is the task sent on
     * confirm.
     */
    Callback callback;
    Context context;
    String taskId;

    public FinishSaveDialog(Context context, String taskId, Callback callback) {
        super(context, R.style.CustomDialogWithBackground);
        this.callback = callback;
        this.context = context;
        this.taskId = taskId;
        setCustomDialog();
        setCancelable(false);//屏蔽返回键
    }

    /**
     * Invoked with no arguments, only from the finishOrder success handler.
     */
    public interface Callback {
        void callback();
    }

    /**
     * 设置dialog样式
     */
    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_finish_order, null);
        // Binding must happen before the view becomes content, and the unbinder is released in
        // dismiss().
        unbinder = ButterKnife.bind(this, mView);
        super.setContentView(mView);
    }

    /**
     * One click handler for all four buttons, dispatched by view id.
     */
    @OnClick({R.id.bt_sure, R.id.bt_close, R.id.bt_leixing, R.id.bt_fault})
    public void onClose(View v) {
        switch (v.getId()) {
            case R.id.bt_close:
                //关闭
                Util.hideSoftKeyBoard(getWindow());
                this.dismiss();
                break;
            case R.id.bt_fault:
                //故障项目
                final GuXiangmuDialog guDialog = new GuXiangmuDialog(context, new IdNameInterface() {
                    @Override
                    public void callback(String id, String name) {
                        tvGuXiangmu.setTextColor(colorBlack);
                        tvGuXiangmu.setText(name);
                        // Stores the id rather than the name because GuLeixingDialog is built from
                        // this id.
                        guXiangmu = id;
                        // Choosing 其他 hides the type picker and shows an empty reason box, so free
                        // text replaces a type; any other item restores the picker and hides the
                        // box.
                        if("其他".equals(name)){
                            vLeixing.setVisibility(View.GONE);
                            etReason.setVisibility(View.VISIBLE);
                            etReason.setText("");
                        }else {
                            vLeixing.setVisibility(View.VISIBLE);
                            etReason.setVisibility(View.GONE);
                        }
                    }
                });
                guDialog.show();
                break;
            case R.id.bt_leixing:
                // Types depend on the chosen item, so the picker refuses to open until one is set.
                if(StringUtil.isNullOrEmpty(guXiangmu)){
                    ToastUtil.showToast("请选择故障项目");
                    return;
                }
                final GuLeixingDialog leixingDialog = new GuLeixingDialog(context,guXiangmu, new IdNameInterface() {
                    @Override
                    public void callback(String id, String name) {
                        tvGuLeixing.setTextColor(colorBlack);
                        tvGuLeixing.setText(name);
                        guLeixing = name;
                        // For 其他 the reason is typed by hand; otherwise the type name is written
                        // into the hidden reason box, which is what bt_sure sends as the reason.
                        if("其他".equals(name)){
                            etReason.setVisibility(View.VISIBLE);
                            etReason.setText("");
                        }else{
                            etReason.setVisibility(View.GONE);
                            etReason.setText(name);
                        }
                    }
                });
                leixingDialog.show();

                break;
            case R.id.bt_sure:
                Util.hideSoftKeyBoard(getWindow());
                // Reason and description are read from the boxes at this moment, and the dialog is
                // dismissed without waiting for the reply.
                HttpUtil.getInstance().getApiService().finishOrder(HttpUtil.getRequestBody(new TaskPostBean(taskId,
                        etReason.getText().toString(),etDiscreption.getText().toString())))
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new SuccessSubscriber<ResponseBean>() {
                            @Override
                            public void onSuccess(ResponseBean responseBean) {
                                ToastUtil.showToast(responseBean.getMessage());
                                // Runs the caller's hook only when SuccessSubscriber reports
                                // success; the toast shows the server's message.
                                FinishSaveDialog.this.callback.callback();
                            }
                        });
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unbinding follows super.dismiss(), so views stay bound while the dialog closes.
        unbinder.unbind();
    }

    @Override
    public void show() {
        super.show();
        this.setGravity(Gravity.CENTER);
        // Width is nine tenths of DM_width; for example, 1080 gives 972. It is applied after
        // super.show().
        this.setSize(Baseutils.intance().DM_width * 9 / 10, 0);
    }
}
