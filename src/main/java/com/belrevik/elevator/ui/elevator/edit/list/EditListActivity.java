/*
 * Fills the BaseListActivity hooks for elevators to complete: the title, an EditListAdapter, an
 * EditListPresenter that loads the pages, and the shared title-plus-list layout. The base class
 * loads the first page after these hooks return.
 */
package com.belrevik.elevator.ui.elevator.edit.list;

import android.content.Context;
import android.content.Intent;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListActivity;
import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;

/**
 * Elevators whose information still needs completing, page by page.
 */
public class EditListActivity extends BaseListActivity {

    @Override
    protected void initViews() {
        initTitle("待完善电梯");
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        return new EditListAdapter(this);
    }

    @Override
    protected BaseListActivityPresenter attachPresenter() {
        return new EditListPresenter(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.title_with_recyclerview;
    }

    /**
     * Takes no extras; the screen needs nothing passed in.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, EditListActivity.class));
    }
}
