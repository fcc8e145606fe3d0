/*
 * Fetches an elevator's save records page by page by posting a SavePostBean, whose page field
 * holds the paging state. getData resets page to 1 and passes the rows to loadData; getMoreData
 * posts the current page and passes the rows to loadMoreData. page changes only in success
 * callbacks, so a failed request leaves it as it was.
 */
package com.belrevik.elevator.ui.elevator.dangan.save;

import com.belrevik.elevator.base.home.BaseListFragment;
import com.belrevik.elevator.base.home.BaseListFragmentPresenter;
import com.belrevik.elevator.bean.RowListBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;

public class SaveFragmentPresenter extends BaseListFragmentPresenter {

    /**
     * One SavePostBean is reused for every request and serialized anew by HttpUtil.getRequestBody
     * on each call. The page value at call time is what gets sent, and limit stays 20.
     */
    public SavePostBean post;

    public SaveFragmentPresenter(BaseListFragment mView) {
        super(mView);
        String id = mView.getArguments().getString("id");
        post = new SavePostBean();
        post.params = new SavePostBean.Params(id);
    }

    @Override
    public void getData(boolean isPullRefresh) {
        post.page = 1;
        HttpUtil.getInstance().getApiService().getDanganSave(HttpUtil.getRequestBody(post))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<DanganSaveBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<DanganSaveBean>> rowListBeanResponseBean) {
                        // After a refresh the next load-more posts page 2, its success makes page
                        // 3, and so on.
                        post.page = 2;
                        mView.loadData(rowListBeanResponseBean.getResult().rows);
                    }
                });
    }

    @Override
    public void getMoreData() {
        HttpUtil.getInstance().getApiService().getDanganSave(HttpUtil.getRequestBody(post))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<DanganSaveBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<DanganSaveBean>> rowListBeanResponseBean) {
                        post.page++;
                        mView.loadMoreData(rowListBeanResponseBean.getResult().rows);
                    }
                });
    }
}
