/*
 * Fetches paged lists of UnitBean for a list screen, calling one of four API endpoints picked by
 * the type fixed at construction. getData(boolean) requests page 1 with no filter, getData(String)
 * requests page 1 filtered by a keyword sent as KeyWordBean JSON, and getMoreData requests the
 * next page with whatever filter the last first-page call left behind. The page and keyWord fields
 * are the state these calls share: each first-page success sets page to 2 and each more-data
 * success adds one, so a first load followed by two more loads requests pages 1, 2 and 3. First
 * pages go to mView.loadData and later pages to mView.loadMoreData.
 */
package com.belrevik.elevator.ui.elevator.unit;

import com.belrevik.elevator.base.home.BaseListActivity;
import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.bean.RowListBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.util.GsonUtil;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.http.HttpUtil;

public class UnitPresenter extends BaseListActivityPresenter {

    /**
     * Next page getMoreData will ask for; it starts at 0 and changes only in success callbacks, so
     * calling getMoreData before any first page has loaded requests page 0.
     */
    private int page;
    /**
     * Selects the endpoint: 1 to 4 map to getUnitList1 to getUnitList4, and any other value makes
     * every load method return without sending a request.
     */
    private int type;
    /** The search getMoreData pages through: the KeyWordBean JSON, or null for the plain list. */
    private String keyWord;

    public UnitPresenter(BaseListActivity mView, int type) {
        super(mView);
        this.type = type;
    }

    /**
     * Reloads page 1 of the unfiltered list for the selected type; isPullRefresh is not read, so
     * every caller gets the same request.
     */
    @Override
    public void getData(boolean isPullRefresh) {
        // Cleared before the request rather than on success, so after an earlier keyword search
        // later pages are unfiltered from now on even if this page-1 request fails.
        keyWord = null;
        switch (type){
            case 1:
                // Page 1 with a null filter; cases 2 to 4 below differ only in the endpoint
                // called.
                HttpUtil.getInstance().getApiService()
                        .getUnitList1(1, null)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<UnitBean>>>() {
                            @Override
                            public void onSuccess(ResponseBean<RowListBean<UnitBean>> rowListBeanResponseBean) {
                                mView.loadData(rowListBeanResponseBean.getResult().rows);
                                // The next getMoreData must ask for page 2; since page changes
                                // only here, a refresh that never reaches onSuccess leaves page at
                                // its old value.
                                page =2;
                            }
                        });
                break;
            case 2:
                HttpUtil.getInstance().getApiService()
                        .getUnitList2(1, null)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<UnitBean>>>() {
                            @Override
                            public void onSuccess(ResponseBean<RowListBean<UnitBean>> rowListBeanResponseBean) {
                                mView.loadData(rowListBeanResponseBean.getResult().rows);
                                page =2;
                            }
                        });
                break;
            case 3:
                HttpUtil.getInstance().getApiService()
                        .getUnitList3(1, null)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<UnitBean>>>() {
                            @Override
                            public void onSuccess(ResponseBean<RowListBean<UnitBean>> rowListBeanResponseBean) {
                                mView.loadData(rowListBeanResponseBean.getResult().rows);
                                page =2;
                            }
                        });
                break;
            case 4:
                HttpUtil.getInstance().getApiService()
                        .getUnitList4(1, null)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<UnitBean>>>() {
                            @Override
                            public void onSuccess(ResponseBean<RowListBean<UnitBean>> rowListBeanResponseBean) {
                                mView.loadData(rowListBeanResponseBean.getResult().rows);
                                page =2;
                            }
                        });
                break;
        }
    }

    @Override
    public void getMoreData() {
        // Sends the stored page and keyWord together, so extra pages follow the filter of the last
        // first-page load: the keyword JSON after a search, null after a plain refresh.
        switch (type){
            case 1:
                HttpUtil.getInstance().getApiService()
                        .getUnitList1(page, keyWord)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<UnitBean>>>() {
                            @Override
                            public void onSuccess(ResponseBean<RowListBean<UnitBean>> rowListBeanResponseBean) {
                                mView.loadMoreData(rowListBeanResponseBean.getResult().rows);
                                // Advances only after a page arrives, so a failed load leaves page
                                // unchanged and the next call asks for the same page again.
                                page ++;
                            }
                        });
                break;
            case 2:
                HttpUtil.getInstance().getApiService()
                        .getUnitList2(page, keyWord)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<UnitBean>>>() {
                            @Override
                            public void onSuccess(ResponseBean<RowListBean<UnitBean>> rowListBeanResponseBean) {
                                mView.loadMoreData(rowListBeanResponseBean.getResult().rows);
                                page ++;
                            }
                        });
                break;
            case 3:
                HttpUtil.getInstance().getApiService()
                        .getUnitList3(page, keyWord)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<UnitBean>>>() {
                            @Override
                            public void onSuccess(ResponseBean<RowListBean<UnitBean>> rowListBeanResponseBean) {
                                mView.loadMoreData(rowListBeanResponseBean.getResult().rows);
                                page ++;
                            }
                        });
                break;
            case 4:
                HttpUtil.getInstance().getApiService()
                        .getUnitList4(page, keyWord)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<UnitBean>>>() {
                            @Override
                            public void onSuccess(ResponseBean<RowListBean<UnitBean>> rowListBeanResponseBean) {
                                // Same paging rule as the other types: pass the rows on, then
                                // advance page.
                                mView.loadMoreData(rowListBeanResponseBean.getResult().rows);
                                page ++;
                            }
                        });
                break;
        }
    }

    /**
     * Runs a keyword search: when StringUtils.isEmpty reports the keyword empty it falls back to
     * getData(false), which also clears keyWord; otherwise it stores the filter and requests page
     * 1 of the chosen endpoint with it.
     */
    public void getData(String keyword){
        if(StringUtils.isEmpty(keyword)){
            getData(false);
        }else {
            // Stored before sending so getMoreData can page through the same search; the requests
            // below build the same JSON again from the same keyword rather than reading this
            // field.
            keyWord = GsonUtil.GsonString(new KeyWordBean(keyword));
            switch (type){
                case 1:
                    // Page 1 of the search; the reply goes to loadData just as a plain refresh
                    // does.
                    HttpUtil.getInstance().getApiService()
                            .getUnitList1(1, GsonUtil.GsonString(new KeyWordBean(keyword)))
                            .compose(RxUtils.rxSchedulerHelper())
                            .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<UnitBean>>>() {
                                @Override
                                public void onSuccess(ResponseBean<RowListBean<UnitBean>> rowListBeanResponseBean) {
                                    mView.loadData(rowListBeanResponseBean.getResult().rows);
                                    // Same reset as the plain refresh, so the next getMoreData
                                    // asks for page 2 of the search.
                                    page =2;
                                }
                            });
                    break;
                case 2:
                    HttpUtil.getInstance().getApiService()
                            .getUnitList2(1, GsonUtil.GsonString(new KeyWordBean(keyword)))
                            .compose(RxUtils.rxSchedulerHelper())
                            .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<UnitBean>>>() {
                                @Override
                                public void onSuccess(ResponseBean<RowListBean<UnitBean>> rowListBeanResponseBean) {
                                    mView.loadData(rowListBeanResponseBean.getResult().rows);
                                    page =2;
                                }
                            });
                    break;
                case 3:
                    HttpUtil.getInstance().getApiService()
                            .getUnitList3(1, GsonUtil.GsonString(new KeyWordBean(keyword)))
                            .compose(RxUtils.rxSchedulerHelper())
                            .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<UnitBean>>>() {
                                @Override
                                public void onSuccess(ResponseBean<RowListBean<UnitBean>> rowListBeanResponseBean) {
                                    mView.loadData(rowListBeanResponseBean.getResult().rows);
                                    page =2;
                                }
                            });
                    break;
                case 4:
                    HttpUtil.getInstance().getApiService()
                            .getUnitList4(1, GsonUtil.GsonString(new KeyWordBean(keyword)))
                            .compose(RxUtils.rxSchedulerHelper())
                            .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<UnitBean>>>() {
                                @Override
                                public void onSuccess(ResponseBean<RowListBean<UnitBean>> rowListBeanResponseBean) {
                                    mView.loadData(rowListBeanResponseBean.getResult().rows);
                                    // As in the other cases, a search result sets page to 2 for
                                    // the following getMoreData.
                                    page =2;
                                }
                            });
                    break;
            }
        }
    }
}
