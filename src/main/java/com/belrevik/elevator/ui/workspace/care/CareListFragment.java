/*
 * List screen for today's or overdue maintenance, chosen by the isToday argument that newInstance
 * stores and that both the adapter and the presenter read.
 */
package com.belrevik.elevator.ui.workspace.care;

import android.os.Bundle;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListFragment;
import com.belrevik.elevator.base.home.BaseListFragmentPresenter;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;

public class CareListFragment extends BaseListFragment {

    public CareListPresenter presenter;

    @Override
    protected void initViews() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.recyclerview_just;
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        // Arguments are set only by newInstance, so a fragment built any other way has none and
        // fails here.
        return new CareAdapter(getActivity(), getArguments().getBoolean("isToday"));
    }

    @Override
    protected BaseListFragmentPresenter attachPresenter() {
        presenter = new CareListPresenter(this, getArguments().getBoolean("isToday"));
        return presenter;
    }

    boolean isFirst = true;

    /**
     * The first resume does nothing; each later one, such as coming back from a detail screen,
     * reloads from page 1 through presenter.getData(false).
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        } else
            presenter.getData(false);

    }

    public static CareListFragment newInstance(boolean isToday) {
        CareListFragment fragment = new CareListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isToday", isToday);
        fragment.setArguments(bundle);
        return fragment;
    }
}
