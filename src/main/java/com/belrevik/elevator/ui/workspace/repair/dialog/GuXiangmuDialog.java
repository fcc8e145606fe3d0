/*
 * Bottom picker titled "故障项目" that loads its entries from the dictionary request for the
 * "fault_project" key, so unlike the sibling pickers it takes no id. The adapter gets the caller's
 * callback and this dialog. When a response arrives, its list is shown and one extra "其他" entry
 * with a null value is added after it. The request is sent from the constructor, and show() places
 * the window at the bottom at full screen width.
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
import com.belrevik.elevator.ui.workspace.repair.bean.IdNameInterface;
import com.belrevik.elevator.util.Baseutils;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;
import com.belrevik.elevator.view.adapter.helper.RecyclerViewHelper;
import com.belrevik.elevator.view.edit.BaseDialog;

import rx.Subscriber;

public class GuXiangmuDialog extends BaseDialog implements View.OnClickListener {

    RecyclerView rv;
    public TextView tvTitle;
    public XiangmuSelectAdapter adapter;
    IdNameInterface callback;
    Context context;

    /**
     * No id is needed because the dictionary key is fixed in setCustomDialog.
     */
    public GuXiangmuDialog(Context context, IdNameInterface callback) {
        super(context, R.style.CustomDialogWithBackground);
        this.callback = callback;
        this.context = context;
        setCustomDialog();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_village_select, null);
        mView.findViewById(R.id.title_right).setOnClickListener(this);
        rv = (RecyclerView) mView.findViewById(R.id.rv_news_list);
        tvTitle = (TextView) mView.findViewById(R.id.title_content);
        tvTitle.setText("故障项目");
        adapter = new XiangmuSelectAdapter(context, callback, this);
        RecyclerViewHelper.initRecyclerViewV(context, rv, adapter);

        // The fixed key decides which dictionary the server returns, and every instance asks for
        // the same one.
        HttpUtil.getInstance().getApiService().getZidian("fault_project")
                .compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<ResponseBeanList<TypeNameBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBeanList<TypeNameBean> responseBeanList) {
                adapter.updateItems(responseBeanList.result);
                // Added after the server items so the extra option is the last row. Its value
                // field is null, which sets it apart from the server entries. It is appended once
                // per onNext.
                adapter.addLastItem(new TypeNameBean(null, "其他"));
            }
        });
        super.setContentView(mView);
    }


    public GuXiangmuDialog setBtnName(String ls, String rs) {
        return this;

    }


    @Override
    public void onClick(View v) {
        // Taps that come too close to the previous one, as judged by DoubleUtils, are ignored.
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
        super.show();
        setGravity(Gravity.BOTTOM);
        setSize(Baseutils.intance().DM_width, 0);
    }
}
