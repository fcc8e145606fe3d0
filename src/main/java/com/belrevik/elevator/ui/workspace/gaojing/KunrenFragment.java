/*
 * List page for one alarm tab: newInstance stores the tab index, attachPresenter creates a
 * KunrenPresenter that reads it as its status filter, and attachAdapter supplies the row adapter;
 * KunrenActivity reaches the presenter through repairFragmentPresenter to change filters.
 */
package com.belrevik.elevator.ui.workspace.gaojing;

import android.os.Bundle;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListFragment;
import com.belrevik.elevator.base.home.BaseListFragmentPresenter;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;

public class KunrenFragment extends BaseListFragment{

    KunrenPresenter repairFragmentPresenter;
    KunrenAdapter repairAdapter;

    public static KunrenFragment newInstance(int state) {
        KunrenFragment fragment = new KunrenFragment();
        Bundle bundle = new Bundle();
        // Read back by KunrenPresenter's constructor through getArguments, so the key must stay
        // "index".
        bundle.putInt("index", state);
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
        repairAdapter = new KunrenAdapter(getActivity());
        return repairAdapter;
    }

    @Override
    protected BaseListFragmentPresenter attachPresenter() {
        repairFragmentPresenter = new KunrenPresenter(this);
        return repairFragmentPresenter;
    }
    boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped, and each later resume, such as returning from another
        // screen, reloads the list from page one.
        if(isFirst){
            isFirst = false;
        }else{
            repairFragmentPresenter.getData(false);
        }

    }
}
