/*
 * Lists the user's notifications in a titled RecyclerView screen, with NotifyAdapter rendering the
 * rows and NotifyPresenter fetching pages. launch opens it from any Context.
 */
package com.belrevik.elevator.ui.mine.notify;

import android.content.Context;
import android.content.Intent;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListActivity;
import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;

public class NotifyActivity extends BaseListActivity {

    @Override
    protected void initViews() {
        initTitle("消息通知");
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        return new NotifyAdapter(this);
    }

    @Override
    protected BaseListActivityPresenter attachPresenter() {
        return new NotifyPresenter(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.title_with_recyclerview;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, NotifyActivity.class);
        context.startActivity(intent);
    }

    private boolean isFirst;

    @Override
    public void onResume() {
        super.onResume();
        // isFirst starts as false and is not set to true in this class, so every resume, the first
        // included, calls getData to load page one again.
        if (isFirst) {
            isFirst = false;
            return;
        } else {
            presenter.getData(false);
        }
    }
}
