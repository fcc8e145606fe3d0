/*
 * Shows an elevator's save records as a list by wiring a SaveAdapter and a SaveFragmentPresenter
 * into the base list fragment. The id given to newInstance reaches the presenter through the
 * arguments under "id".
 */
package com.belrevik.elevator.ui.elevator.dangan.save;

import android.os.Bundle;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListFragment;
import com.belrevik.elevator.base.home.BaseListFragmentPresenter;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;

public class SaveFragment extends BaseListFragment {

    SaveFragmentPresenter presenter;

    public static SaveFragment newInstance(String id) {
        SaveFragment fragment = new SaveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.recyclerview_just;
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        return new SaveAdapter(mContext);
    }

    @Override
    protected BaseListFragmentPresenter attachPresenter() {
        return presenter = new SaveFragmentPresenter(this);
    }

    boolean isFirst = true;
    @Override
    public void onResume() {
        super.onResume();
        // The first onResume returns without a request; each later one reloads page 1 through
        // getData(false).
        if(isFirst) {
            isFirst = false;
            return;
        }
        presenter.getData(false);
    }
}
