/*
 * Holds one PagePost and the list activity typed as PropertyRepairListActivity. getData resets the
 * page to 1 for both pull-refresh and plain loads.
 */
package com.belrevik.elevator.ui.property.repair;

import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.bean.PagePost;

public class PropertyRepairListPresenter extends BaseListActivityPresenter {

    PagePost postBean = new PagePost();
    PropertyRepairListActivity activity;
    public PropertyRepairListPresenter(PropertyRepairListActivity mView) {
        super(mView);
        this.activity=mView;
    }

    @Override
    public void getData(boolean isPullRefresh) {
        postBean.page = 1;
    }

    @Override
    public void getMoreData() {

    }
}
