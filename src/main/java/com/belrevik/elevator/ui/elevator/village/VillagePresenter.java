/*
 * Loads list pages for VillageListActivity in two modes: projects matching a keyword, or the
 * elevators of one project filtered by name. getData fetches page one, and getMoreData continues
 * from counters that success callbacks advance, so getMoreData relies on an earlier getData
 * success. In project mode, a search returning exactly one project switches the presenter, adapter
 * and activity into elevator mode and loads that project's elevators at once. Results reach the
 * view through loadData and loadMoreData, and only success callbacks are supplied.
 */
package com.belrevik.elevator.ui.elevator.village;

import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.elevator.bean.PageKeywordPost;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;

public class VillagePresenter extends BaseListActivityPresenter {

    //是否显示电梯列表
    boolean isElevator;
    /**
     * The project whose elevators are listed, set from the intent or from a single search hit.
     */
    String villageId;
    /**
     * Next elevator page to request; a getData success sets it to 2 and each getMoreData success
     * adds one.
     */
    int page;

    VillageListActivity activity;
    public String search;

    /**
     * Reused project request whose page and keyword persist between calls.
     */
    PageKeywordPost pageKeywordPost;

    public VillagePresenter(VillageListActivity mView) {
        super(mView);
        activity = mView;
        pageKeywordPost = new PageKeywordPost();
        pageKeywordPost.params = new PageKeywordPost.Params();
    }

    @Override
    public void getData(boolean isPull) {
        if (isElevator) {
            HttpUtil.getInstance().getApiService().getElevatorListInfoVillage(HttpUtil.getRequestBody(new VillagePostBean(1, villageId, search)))
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new SuccessSubscriber<ResponseBean<VillageBeanRoot>>() {
                           @Override
                           public void onSuccess(ResponseBean<VillageBeanRoot> elevatorResponse) {
                               // Page one is shown, so the next getMoreData asks for page 2.
                               page = 2;
                               mView.loadData(elevatorResponse.getResult().rows);
                           }
                       });
            return;
        }
        pageKeywordPost.page = 1;
        pageKeywordPost.params.keyword = search;
        // Once search is cleared, a later reload without a new query sends a null keyword, and an
        // elevator load started by a single hit is not filtered by the project keyword.
        search = null;
        HttpUtil.getInstance().getApiService().getVillage(HttpUtil.getRequestBody(pageKeywordPost))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<VillageBeanRoot>>() {
                               @Override
                               public void onSuccess(ResponseBean<VillageBeanRoot> projectResponse) {
                                   pageKeywordPost.page = 2;
                                   // A total of exactly 1 skips the project list: if the keyword
                                   // matches only project P, villageId becomes P and P's elevators
                                   // load below.
                                   if (projectResponse.getResult().total == 1) {
                                       activity.villageAdapter.isElevator = true;
                                       isElevator = true;
                                       villageId = projectResponse.getResult().rows.get(0).projectId;
                                       activity.setIsElevator(true);
                                       activity.setEtSearch();
                                   }
                                   //直接在这获取
                                  if (isElevator) {
                                      // isElevator is read after the possible switch, so a single
                                      // hit takes this branch and any other total shows projects.
                                      HttpUtil.getInstance().getApiService().getElevatorListInfoVillage(HttpUtil.getRequestBody(new VillagePostBean(1, villageId, search)))
                                              .compose(RxUtils.rxSchedulerHelper())
                                              .subscribe(new SuccessSubscriber<ResponseBean<VillageBeanRoot>>() {
                                                  @Override
                                                  public void onSuccess(ResponseBean<VillageBeanRoot> elevatorResponse) {
                                                      page = 2;
                                                      mView.loadData(elevatorResponse.getResult().rows);
                                                  }
                                              });
                                  } else {
                                      // Keeps page in step, though project paging reads
                                      // pageKeywordPost.page.
                                      page = 2;
                                      mView.loadData(projectResponse.getResult().rows);
                                  }
                               }
                           });
    }

    @Override
    public void getMoreData() {
        if (isElevator) {
            HttpUtil.getInstance().getApiService().getElevatorListInfoVillage(HttpUtil.getRequestBody(new VillagePostBean(page, villageId, search)))
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new SuccessSubscriber<ResponseBean<VillageBeanRoot>>() {
                        @Override
                        public void onSuccess(ResponseBean<VillageBeanRoot> elevatorResponse) {
                            // The counter moves only on success, so after a failed load the next
                            // call asks for the same page.
                            page++;
                            mView.loadMoreData(elevatorResponse.getResult().rows);
                        }
                    });
            return;
        }
        // The request uses pageKeywordPost.page, which getData left at 2, and the keyword it set.
        HttpUtil.getInstance().getApiService().getVillage(HttpUtil.getRequestBody(pageKeywordPost))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<VillageBeanRoot>>() {
                               @Override
                               public void onSuccess(ResponseBean<VillageBeanRoot> projectResponse) {
                                   page++;
                                   // Both counters advance, but project requests send only
                                   // pageKeywordPost.page.
                                   pageKeywordPost.page++;
                                   mView.loadMoreData(projectResponse.getResult().rows);
                               }
                           });
    }
}
