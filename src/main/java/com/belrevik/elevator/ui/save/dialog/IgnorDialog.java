/*
 * Shows a centered dialog for ignoring a task that the back key cannot close. One of three reasons
 * is chosen with icons: two fixed texts, or free text typed into a box. The choice lives in
 * reasonIndex, which starts at 0, so the first reason is sent if none is picked. Confirming checks
 * the free text, posts an IgnorPostBean to ignorOrder, dismisses at once and runs the callback
 * after a successful reply.
 */
package com.belrevik.elevator.ui.save.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrevik.elevator.R;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.save.detail.bean.IgnorPostBean;
import com.belrevik.elevator.util.Baseutils;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.util.Util;
import com.belrevik.elevator.util.http.HttpUtil;
import com.belrevik.elevator.view.edit.BaseDialog;

import java.util.List;

public class IgnorDialog extends BaseDialog {

    Unbinder unbinder;
    /**
     * Index of the chosen reason, 0 to 2, matching iv_1 to iv_3 and the mapping in bt_sure.
     */
    int reasonIndex;

    /**
     * Order matters: a view's position in this list is the reason index that setImageViewList
     * sets.
     */
    @BindViews({R.id.iv_1,R.id.iv_2,R.id.iv_3})
    List<ImageView> imageViewList;
    @BindView(R.id.et_reason)
    EditText etReason;

    Callback callback;
    Context context;
    String taskId;

    public IgnorDialog(Context context, String taskId, Callback callback) {
        super(context, R.style.CustomDialogWithBackground);
        this.callback = callback;
        this.context = context;
        this.taskId = taskId;
        setCustomDialog();
        setCancelable(false);//屏蔽返回键
    }

    public interface Callback {
        void callback();
    }

    /**
     * 设置dialog样式
     */
    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ignor_order, null);
        unbinder = ButterKnife.bind(this, mView);
        super.setContentView(mView);
    }

    @OnClick({R.id.bt_sure, R.id.bt_close,R.id.bt_clean,R.id.bt_mistake,R.id.bt_other})
    public void onClose(View v) {
        // Rapid repeat clicks are dropped before any branch runs, including close and the
        // selection buttons.
        if (DoubleUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.bt_clean:
                setImageViewList(0);
                break;
            case R.id.bt_mistake:
                setImageViewList(1);
                break;
            case R.id.bt_other:
                setImageViewList(2);
                break;
            case R.id.bt_close:
                //关闭
                Util.hideSoftKeyBoard(getWindow());
                this.dismiss();
                break;
            // Only the free-text reason needs checking, because the fixed reasons always have
            // text.
            case R.id.bt_sure:
                //确定
                if(reasonIndex==2&&StringUtils.isEmpty(etReason)){
                    ToastUtil.showToast("请输入忽略原因");
                    return;
                }
                Util.hideSoftKeyBoard(getWindow());
                String reason=null;
                // Maps the index to the text sent: 0 and 1 give fixed strings, and 2 takes the
                // typed text.
                switch (reasonIndex){
                    case 0:
                        reason = "清洁";
                        break;
                    case 1:
                        reason = "误报";
                        break;
                    case 2:
                        reason = etReason.getText().toString();
                        break;
                }
                // The dialog closes at once; the callback runs once the server has ignored the task.
                HttpUtil.getInstance().getApiService().ignorOrder(HttpUtil.getRequestBody(new IgnorPostBean(taskId,
                        reason)))
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new SuccessSubscriber<ResponseBean>() {
                            @Override
                            public void onSuccess(ResponseBean responseBean) {
                                callback.callback();
                            }
                        });
                this.dismiss();
                break;
        }
    }

    /**
     * Resets all three icons to unchosen, then marks only the chosen one; for example, index 1
     * leaves iv_2 marked and reasonIndex at 1.
     */
    private void setImageViewList(int index){
        for (ImageView view:imageViewList
             ) {
            view.setImageResource(R.mipmap.ignor_no_choose);
        }
        reasonIndex = index;
        imageViewList.get(index).setImageResource(R.mipmap.ignor_choose);
    }

    /**
     * Releases the ButterKnife bindings made in setCustomDialog once the dialog has closed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        unbinder.unbind();
    }

    @Override
    public void show() {
        super.show();
        // Width is nine tenths of DM_width, applied after super.show().
        this.setGravity(Gravity.CENTER);
        this.setSize(Baseutils.intance().DM_width * 9 / 10, 0);
    }
}
