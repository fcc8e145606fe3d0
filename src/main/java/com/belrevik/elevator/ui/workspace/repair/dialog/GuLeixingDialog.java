/*
 * Bottom picker titled "故障类型" whose items come from a request keyed by the id given to the
 * constructor. Building the dialog inflates the common select layout, sets the title, creates a
 * XiangmuSelectAdapter with the caller's callback and this dialog, and subscribes to the request.
 * The list therefore fills in when the response arrives, not before the dialog opens. Items are
 * TypeNameBean value-and-name pairs, and show() docks the window at the bottom across the full
 * screen width.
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

public class GuLeixingDialog extends BaseDialog implements View.OnClickListener {

    RecyclerView rv;
    public TextView tvTitle;
    public XiangmuSelectAdapter adapter;
    IdNameInterface callback;
    Context context;
    /**
     * Used only as the argument of getLeixing, so the dialog must be rebuilt to load types for
     * another id.
     */
    String id;

    public GuLeixingDialog(Context context, String id, IdNameInterface callback) {
        super(context, R.style.CustomDialogWithBackground);
        this.callback = callback;
        this.context = context;
        this.id = id;
        // The view is built and the request is started before the cancel flags are set, so loading
        // begins during construction.
        setCustomDialog();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_village_select, null);
        mView.findViewById(R.id.title_right).setOnClickListener(this);
        rv = (RecyclerView) mView.findViewById(R.id.rv_news_list);
        tvTitle = (TextView) mView.findViewById(R.id.title_content);
        tvTitle.setText("故障类型");
        adapter = new XiangmuSelectAdapter(context, callback, this);
        RecyclerViewHelper.initRecyclerViewV(context, rv, adapter);

        HttpUtil.getInstance().getApiService().getLeixing(id)
                .compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<ResponseBeanList<TypeNameBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBeanList<TypeNameBean> responseBeanList) {
                // Each response's result list goes to the adapter as a whole, and nothing is
                // appended to it.
                adapter.updateItems(responseBeanList.result);
            }
        });
        super.setContentView(mView);
    }


    public GuLeixingDialog setBtnName(String ls, String rs) {
        return this;

    }


    @Override
    public void onClick(View v) {
        // Taps that DoubleUtils flags as too quick return here without acting.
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
