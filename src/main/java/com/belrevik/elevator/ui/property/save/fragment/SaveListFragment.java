/*
 * Shows one list, finished or open, and passes its isFinish argument to both the adapter and the
 * presenter. After the first resume, each later resume reloads from page 1, so the list reflects
 * changes made on the screens opened from it.
 */
package com.belrevik.elevator.ui.property.save.fragment;

import android.os.Bundle;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListFragment;
import com.belrevik.elevator.base.home.BaseListFragmentPresenter;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;

public class SaveListFragment extends BaseListFragment {
    boolean isFirstResume = true;

    /**
     * The flag goes through arguments so attachAdapter and attachPresenter can read it back with
     * getArguments.
     */
    public static SaveListFragment newInstance(boolean isFinish) {
        SaveListFragment fragment = new SaveListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFinish",isFinish);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        return new PropertySaveAdapter(getActivity(), getArguments().getBoolean("isFinish"));
    }

    @Override
    protected BaseListFragmentPresenter attachPresenter() {
        return new SaveFragmentPresenter(this, getArguments().getBoolean("isFinish"));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.recyclerview_just;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped; later ones, such as coming back from the submit or detail
        // screen, refresh the list.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        presenter.getData(false);
    }
}
