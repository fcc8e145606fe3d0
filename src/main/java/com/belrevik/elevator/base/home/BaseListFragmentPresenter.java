package com.belrevik.elevator.base.home;

/**
 * Loads the rows of a BaseListFragment: getData for the first page, getMoreData when the list
 * reaches its end. Results go back through mView.loadData/loadMoreData.
 */
public abstract class BaseListFragmentPresenter {

    protected BaseListFragment mView;

    public BaseListFragmentPresenter(BaseListFragment view) {
        mView = view;
    }

    public abstract void getData(boolean isPullRefresh);

    public abstract void getMoreData();
}
