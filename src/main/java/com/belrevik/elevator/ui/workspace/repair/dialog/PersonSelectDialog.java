/*
 * Bottom picker listing dispatch staff for the id given to the constructor, loaded by a request
 * sent while the dialog is built. The view comes from the shared select layout, and a
 * VillageSelectAdapter receives the caller's callback and this dialog. Each successful response
 * hands its result list to that adapter, and a failed request shows a toast saying staff could not
 * be fetched. show() docks the window at the bottom at full screen width.
 */
package com.belrevik.elevator.ui.workspace.repair.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.bean.ResponseBeanList;
import com.belrevik.elevator.ui.workspace.care.dialog.VillageSelectAdapter;
import com.belrevik.elevator.ui.workspace.repair.bean.IdNameBean;
import com.belrevik.elevator.ui.workspace.repair.bean.IdNameInterface;
import com.belrevik.elevator.util.Baseutils;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.util.http.HttpUtil;
import com.belrevik.elevator.view.adapter.helper.RecyclerViewHelper;
import com.belrevik.elevator.view.edit.BaseDialog;

import rx.Subscriber;

public class PersonSelectDialog extends BaseDialog implements View.OnClickListener {

    RecyclerView rv;
    public TextView tvTitle;
    public VillageSelectAdapter adapter;
    IdNameInterface callback;
    Context context;
    /**
     * Key for listDispatchPerson; changing it after construction has no effect because the request
     * has already been sent.
     */
    String id;

    public PersonSelectDialog(Context context, String id, IdNameInterface callback) {
        super(context, R.style.CustomDialogWithBackground);
        this.callback = callback;
        this.context = context;
        this.id = id;
        setCustomDialog();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_village_select, null);
        mView.findViewById(R.id.title_right).setOnClickListener(this);
        rv = (RecyclerView) mView.findViewById(R.id.rv_news_list);
        tvTitle = (TextView) mView.findViewById(R.id.title_content);
        adapter = new VillageSelectAdapter(context, callback, this);
        RecyclerViewHelper.initRecyclerViewV(context, rv, adapter);

        // Started from the constructor, so each new dialog sends one request and the response can
        // arrive after show().
        HttpUtil.getInstance().getApiService().listDispatchPerson(id)
                .compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<ResponseBeanList<IdNameBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The error itself is not inspected, so the same toast appears for any failure.
                ToastUtil.showToast("获取人员失败");
            }

            @Override
            public void onNext(ResponseBeanList<IdNameBean> responseBeanList) {
                adapter.updateItems(responseBeanList.result);
            }
        });
        super.setContentView(mView);
    }


    public PersonSelectDialog setBtnName(String ls, String rs) {
        return this;

    }


    @Override
    public void onClick(View v) {
        // Taps that DoubleUtils sees as a fast repeat end here.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.title_right:
                dismiss();
                break;
        }

    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void show() {
        // Gravity and width are applied once the dialog is shown, and the width is the screen
        // width held by Baseutils.
        super.show();
        setGravity(Gravity.BOTTOM);
        setSize(Baseutils.intance().DM_width, 0);
    }
}
