/*
 * Shows an elevator's repair orders as a list by wiring a RepairAdapter and a
 * RepairFragmentPresenter into the base list fragment. It reloads the first page each time the
 * screen resumes after its first appearance.
 */
package com.belrevik.elevator.ui.elevator.dangan.repair;

import android.os.Bundle;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListFragment;
import com.belrevik.elevator.base.home.BaseListFragmentPresenter;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;

public class RepairFragment extends BaseListFragment {
    RepairAdapter repairAdapter;
    RepairFragmentPresenter repairFragmentPresenter;

    /**
     * The id is stored in the arguments under "id", where RepairFragmentPresenter reads it in its
     * constructor.
     */
    public static RepairFragment newInstance(String id) {
        RepairFragment fragment = new RepairFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        loadMoreSize = 100;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.recyclerview_just;
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        return repairAdapter = new RepairAdapter(getActivity());
    }

    @Override
    protected BaseListFragmentPresenter attachPresenter() {
        return repairFragmentPresenter = new RepairFragmentPresenter(this);
    }

    boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume returns without a request; each later one, such as returning from a
        // detail screen, reloads page 1 through getData(false).
        if (isFirst) {
            isFirst = false;
            return;
        }
        repairFragmentPresenter.getData(false);
    }
}
