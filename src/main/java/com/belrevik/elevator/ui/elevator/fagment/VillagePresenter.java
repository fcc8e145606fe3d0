/*
 * Loads pages of village rows for ElevatorListFragment from the getVillage API. Every request
 * reuses one PageKeywordPost, whose page and keyword the presenter keeps between calls. getData
 * always asks for page 1; on success it sets the next page to 2 and hands the rows to loadData.
 * getMoreData sends the current page, and after each success it advances the page by one and
 * appends the rows through loadMoreData. Both methods read the public search field, so the
 * fragment must set it before calling either one.
 */
package com.belrevik.elevator.ui.elevator.fagment;

import com.belrevik.elevator.base.home.BaseListFragmentPresenter;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.elevator.bean.PageKeywordPost;
import com.belrevik.elevator.ui.elevator.village.VillageBeanRoot;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;

public class VillagePresenter extends BaseListFragmentPresenter {
    /**
     * Shared request object mutated by both loaders; after any success its page holds the next
     * page to ask for.
     */
    PageKeywordPost pageKeywordPost;
    ElevatorListFragment fragment;
    String villageId;
    public String search;

    public VillagePresenter(ElevatorListFragment mView) {
        super(mView);
        this.fragment = mView;
        pageKeywordPost = new PageKeywordPost();
        pageKeywordPost.params = new PageKeywordPost.Params();
    }


    @Override
    public void getData(boolean isPullRefresh) {
        // Reset to 1 so that a refresh restarts from the top even after load-more has advanced the
        // page.
        pageKeywordPost.page = 1;
        pageKeywordPost.params.keyword = search;
        HttpUtil.getInstance().getApiService()
                .getVillage(HttpUtil.getRequestBody(pageKeywordPost))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<VillageBeanRoot>>() {
                    @Override
                    public void onSuccess(ResponseBean<VillageBeanRoot> response) {
                        // Example: after a refresh the page is 2, so the first getMoreData
                        // requests page 2 and then sets page 3.
                        pageKeywordPost.page = 2;
                        mView.loadData(response.getResult().rows);
                    }
                });
    }

    @Override
    public void getMoreData() {
        pageKeywordPost.params.keyword = search;
        HttpUtil.getInstance().getApiService()
                .getVillage(HttpUtil.getRequestBody(pageKeywordPost))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<VillageBeanRoot>>() {
                    @Override
                    public void onSuccess(ResponseBean<VillageBeanRoot> response) {
                        // The page advances only on success, so a failed load-more asks for the
                        // same page again next time.
                        pageKeywordPost.page++;
                        mView.loadMoreData(response.getResult().rows);
                    }
                });
    }

}
