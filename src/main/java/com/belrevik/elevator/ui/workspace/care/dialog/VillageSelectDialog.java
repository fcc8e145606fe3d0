/*
 * Bottom-anchored, cancelable dialog that lists villages for picking. On construction it inflates
 * its layout and attaches an adapter to the list. It then starts one asynchronous request whose
 * result fills that adapter. The caller's callback is passed through to the adapter together with
 * this dialog, so a row tap both reports the choice and closes the picker. The right title button
 * closes it without a choice.
 */
package com.belrevik.elevator.ui.workspace.care.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.bean.ResponseBeanList;
import com.belrevik.elevator.ui.workspace.repair.bean.IdNameBean;
import com.belrevik.elevator.ui.workspace.repair.bean.IdNameInterface;
import com.belrevik.elevator.util.Baseutils;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;
import com.belrevik.elevator.view.adapter.helper.RecyclerViewHelper;
import com.belrevik.elevator.view.edit.BaseDialog;

import rx.Subscriber;

public class VillageSelectDialog extends BaseDialog implements View.OnClickListener {
    
    RecyclerView rv;
    public VillageSelectAdapter adapter;
    IdNameInterface callback;
    Context context;

    public VillageSelectDialog(Context context, IdNameInterface callback) {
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

        rv = (RecyclerView)mView.findViewById(R.id.rv_news_list);
        // The adapter is given this dialog so that a row tap can dismiss it after reporting the
        // selection.
        adapter = new VillageSelectAdapter(context,callback,this);
        RecyclerViewHelper.initRecyclerViewV(context, rv, adapter);

        // The list is requested again for each new dialog instance. The response arrives later and
        // is written into the adapter, which is already bound to the RecyclerView.
        HttpUtil.getInstance().getApiService().getVillageSelectList()
       .compose(RxUtils.rxSchedulerHelper())
       .subscribe(new Subscriber<ResponseBeanList<IdNameBean>>() {
           @Override
           public void onCompleted() {

           }

           @Override
           public void onError(Throwable e) {

           }

           @Override
           public void onNext(ResponseBeanList<IdNameBean> villageSelectBeanResponseBeanList) {
                // The whole result list replaces the adapter's items. A response with no entries
                // therefore shows an empty picker.
                adapter.updateItems(villageSelectBeanResponseBeanList.result);
           }
       });

        // Set as the content view after the request starts. The request only touches the adapter,
        // not the view hierarchy.
        super.setContentView(mView);
    }

    public VillageSelectDialog setBtnName(String leftName, String rightName) {
        return this;
    }

    @Override
    public void onClick(View v) {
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

    /**
     * Gravity and size are applied after super.show(). The dialog is pinned to the bottom edge,
     * and its width comes from Baseutils' DM_width.
     */
    @Override
    public void show() {

        super.show();
        setGravity(Gravity.BOTTOM);
        setSize(Baseutils.intance().DM_width,0);
    }


    public interface Callback {
        void callback(String id, String name);
    }

}
