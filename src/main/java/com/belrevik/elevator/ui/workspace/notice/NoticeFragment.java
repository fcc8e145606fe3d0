/*
 * Shows one page of the notice pager. The flag given to newInstance is stored in the arguments
 * Bundle, and NoticeFragmentPresenter's constructor reads it to pick its endpoint. The adapter's
 * refresh callback and every resume after the first reload page one through the presenter.
 */
package com.belrevik.elevator.ui.workspace.notice;

import android.os.Bundle;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListFragment;
import com.belrevik.elevator.base.home.BaseListFragmentPresenter;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;

public class NoticeFragment extends BaseListFragment {

    NoticeAdapter noticeAdapter;
    NoticeFragmentPresenter presenter;
    public static NoticeFragment newInstance(boolean xiafa) {
        NoticeFragment fragment = new NoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("xiafa", xiafa);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initViews() {
        // Matches the limit of 20 rows per request in NoticePostBean.
        loadMoreSize = 20;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.recyclerview_just;
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        noticeAdapter = new NoticeAdapter(getActivity());
        noticeAdapter.callBack=new NoticeAdapter.CallBack() {
            @Override
            public void refresh() {
                presenter.getData(false);
            }
        };
        return noticeAdapter;
    }

    @Override
    protected BaseListFragmentPresenter attachPresenter() {
        presenter = new NoticeFragmentPresenter(this);
        return presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped. Later ones, such as returning from AddNoticeActivity,
        // reload the list so that edits show.
        if (isFirst) {
            isFirst = false;
        } else {
            presenter.getData(false);
        }
    }

    boolean isFirst = true;
}
