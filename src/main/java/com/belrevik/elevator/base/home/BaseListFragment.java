package com.belrevik.elevator.base.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrevik.elevator.R;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.helper.RecyclerViewHelper;

import java.util.List;

/**
 * List fragment: its layout (attachLayoutRes) holds the RecyclerView rv_news_list and may hold a
 * SwipeRefreshLayout refresh_layout for pull-to-refresh. The presenter loads the first page when
 * the view is made; reaching the end of the list asks it for the next page, as long as the last
 * page had at least loadMoreSize rows.
 */
public abstract class BaseListFragment extends Fragment {

    @BindView(R.id.rv_news_list)
    public RecyclerView recyclerView;

    @Nullable
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    public BaseQuickAdapter adapter;
    protected BaseListFragmentPresenter presenter;
    protected Context mContext;
    /** A page with fewer rows than this is the last one. */
    protected int loadMoreSize = 10;

    protected abstract void initViews();

    protected abstract BaseQuickAdapter attachAdapter();

    protected abstract BaseListFragmentPresenter attachPresenter();

    protected abstract int attachLayoutRes();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(attachLayoutRes(), container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        initViews();
        adapter = attachAdapter();
        presenter = attachPresenter();
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (adapter.getData().size() < loadMoreSize) {
                    adapter.noMoreData();
                } else {
                    presenter.getMoreData();
                }
            }
        });
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    presenter.getData(true);
                }
            });
        }
        presenter.getData(false);
        return view;
    }

    /** Shows the first page, replacing the rows. */
    public void loadData(List list) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        adapter.updateItems(list);
        if (list == null || list.size() < loadMoreSize) {
            adapter.noMoreData();
        }
    }

    /** Appends the next page. */
    public void loadMoreData(List list) {
        adapter.addItems(list);
        if (list == null || list.size() < loadMoreSize) {
            adapter.noMoreData();
        }
    }
}
