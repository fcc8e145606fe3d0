/*
 * List-activity presenter that reads the "isFinish" intent extra, defaulting to false. Its getData
 * and getMoreData are empty, so it fetches nothing on refresh or on loading more.
 */
package com.belrevik.elevator.ui.workspace.care.detail;

import com.belrevik.elevator.base.home.BaseListActivity;
import com.belrevik.elevator.base.home.BaseListActivityPresenter;

public class CareDetailPresenter extends BaseListActivityPresenter {
    boolean isFinish;

    public CareDetailPresenter(BaseListActivity mView) {
        super(mView);
        isFinish = mView.getIntent().getBooleanExtra("isFinish", false);
    }

    @Override
    public void getData(final boolean isPullRefresh) {
    }

    @Override
    public void getMoreData() {
    }
}
