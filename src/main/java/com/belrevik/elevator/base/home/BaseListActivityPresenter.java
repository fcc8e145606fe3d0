package com.belrevik.elevator.base.home;

/**
 * Loads the rows of a BaseListActivity: getData for the first page (also on pull-to-refresh),
 * getMoreData when the list reaches its end. Results go back through mView.loadData/loadMoreData.
 */
public abstract class BaseListActivityPresenter {

    protected BaseListActivity mView;

    public BaseListActivityPresenter(BaseListActivity view) {
        mView = view;
    }

    public abstract void getData(boolean isPullRefresh);

    public abstract void getMoreData();
}
