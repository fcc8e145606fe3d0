/*
 * Searches the people a task can be transferred to and fills ZhuanPersonActivity with them. The
 * activity writes fullname from its search box before it calls getData. The response's orgName
 * goes to the company label and its users replace the list.
 */
package com.belrevik.elevator.ui.save.person;

import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;

public class CarePlanVillagePresenter extends BaseListActivityPresenter {
    ZhuanPersonActivity mView;
    /**
     * Null until the first search; getData sends whatever value it holds, wrapped in a
     * PersonSearchPost.
     */
    public String fullname;

    public CarePlanVillagePresenter(ZhuanPersonActivity view) {
        super(view);
        mView = view;
    }

    @Override
    public void getData(boolean isPullRefresh) {
        HttpUtil.getInstance().getApiService().getZhuanpaiPerson(HttpUtil.getRequestBody(new PersonSearchPost(fullname)))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<PersonRoot>>() {
            @Override
            public void onSuccess(ResponseBean<PersonRoot> personRootResponse) {
                mView.setCompany(personRootResponse.getResult().orgName);
                mView.loadData(personRootResponse.getResult().users);
            }
        });
    }

    @Override
    public void getMoreData() {

    }
}
