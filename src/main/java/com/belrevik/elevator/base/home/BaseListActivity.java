package com.belrevik.elevator.base.home;

import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.helper.RecyclerViewHelper;

import java.util.List;

/**
 * List screen: its layout (attachLayoutRes) holds the RecyclerView rv_news_list and may hold a
 * SwipeRefreshLayout refresh_layout for pull-to-refresh. The presenter loads the first page at
 * start; reaching the end of the list asks it for the next page, as long as the last page had at
 * least loadMoreNeedSize rows.
 */
public abstract class BaseListActivity extends BaseActivity {

    @BindView(R.id.rv_news_list)
    public RecyclerView recyclerView;

    @Nullable
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    public BaseQuickAdapter adapter;
    protected BaseListActivityPresenter presenter;
    /** A page with fewer rows than this is the last one. */
    protected int loadMoreNeedSize = 10;

    protected abstract void initViews();

    protected abstract BaseQuickAdapter attachAdapter();

    protected abstract BaseListActivityPresenter attachPresenter();

    protected abstract int attachLayoutRes();

    @Override
    public int attachLayout() {
        return attachLayoutRes();
    }

    @Override
    public void init() {
        initViews();
        adapter = attachAdapter();
        presenter = attachPresenter();
        RecyclerViewHelper.initRecyclerViewV(this, recyclerView, adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (adapter.getData().size() < loadMoreNeedSize) {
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
    }

    public void setLoadMoreNeedSize(int size) {
        loadMoreNeedSize = size;
    }

    /** Shows the first page, replacing the rows. */
    public void loadData(List list) {
        finishRefresh();
        adapter.updateItems(list);
        if (list == null || list.size() < loadMoreNeedSize) {
            adapter.noMoreData();
        }
    }

    /** Appends the next page. */
    public void loadMoreData(List list) {
        adapter.addItems(list);
        if (list == null || list.size() < loadMoreNeedSize) {
            adapter.noMoreData();
        }
    }

    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
