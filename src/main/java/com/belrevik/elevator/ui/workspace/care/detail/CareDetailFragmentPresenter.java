/*
 * Presenter for CareDetailFragment. It keeps the page index from the fragment's "index" argument,
 * and its getData and getMoreData do nothing, so it loads no data itself.
 */
package com.belrevik.elevator.ui.workspace.care.detail;

import com.belrevik.elevator.base.home.BaseListFragment;
import com.belrevik.elevator.base.home.BaseListFragmentPresenter;

public class CareDetailFragmentPresenter extends BaseListFragmentPresenter {
    int index;

    public CareDetailFragmentPresenter(BaseListFragment mView) {
        super(mView);

        // getArguments is non-null only if the fragment was made through
        // CareDetailFragment.newInstance.
        index = mView.getArguments().getInt("index");
    }

    @Override
    public void getData(final boolean isPullRefresh) {
    }

    @Override
    public void getMoreData() {
    }
}
