/*
 * Loads the village-and-elevator tree for NoticeVillageActivity, reading the preselected ids and
 * the notice id from that activity's intent. getData fetches the tree and filters villages by the
 * search keyword that the activity writes into post. It then hands the list to the view, ticks
 * children whose ids were preselected, and marks a village selected only when all of its children
 * are. getMoreData does nothing, so the whole tree arrives in one request.
 */
package com.belrevik.elevator.ui.workspace.notice.village;

import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.bean.ResponseBeanList;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.workspace.care.plan.bean.CarePlanPost;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.http.HttpUtil;

import java.util.Arrays;
import java.util.Iterator;

public class CarePlanVillagePresenter extends BaseListActivityPresenter {
    NoticeVillageActivity mView;
    /**
     * Search holder that the activity fills; params stays null until the first search, so no
     * filtering happens before then.
     */
    CarePlanPost post = new CarePlanPost();
    String ids;
    String noticeId;


    public CarePlanVillagePresenter(NoticeVillageActivity mView) {
        super(mView);
        this.mView = mView;
        // Read once at construction, so the preselection is applied again on every reload,
        // including after a search.
        ids = mView.getIntent().getStringExtra("ids");
        noticeId = mView.getIntent().getStringExtra("noticeId");
    }

    @Override
    public void getData(boolean isPullRefresh) {
        HttpUtil.getInstance().getApiService().getElevatorTree(noticeId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBeanList<NoticeVillageBean>>() {
                    @Override
                    public void onSuccess(ResponseBeanList<NoticeVillageBean>
                                                  noticeVillageBeanResponseBeanList) {
                        // The tree takes no keyword, so a search keeps the villages whose name holds it.
                        if (post.params != null && !StringUtils.isEmpty(post.params.keyword)) {
                            Iterator<NoticeVillageBean> it = noticeVillageBeanResponseBeanList.result.iterator();
                            while (it.hasNext()) {
                                // Matching is case-sensitive and uses the trimmed keyword, e.g. "
                                // Park " keeps a village named "East Park".
                                if (!it.next().name.contains(post.params.keyword.trim())) it.remove();
                            }
                        }
                        mView.loadData(noticeVillageBeanResponseBeanList.result);
                        // With ids "3,7" the children with id 3 and 7 get ticked; the flags change
                        // on the same objects already given to the view, and initNum then recounts
                        // the label.
                        if (!StringUtils.isEmpty(ids)) {
                            for (NoticeVillageBean bean : noticeVillageBeanResponseBeanList.result) {
                                for (NoticeVillageBean.ChildList childList : bean.childList) {
                                    if (Arrays.asList(ids.split(",")).contains(childList.id)) {
                                        childList.selected = true;
                                        judgeVillageAllSelect(bean);
                                    }
                                }
                            }
                            mView.initNum();
                        }
                    }
                });

    }

    /**
     * Sets item.selected to whether every child is selected and returns that value; a village with
     * no children counts as fully selected.
     */
    private boolean judgeVillageAllSelect(NoticeVillageBean item) {
        for (NoticeVillageBean.ChildList childList : item.childList) {
            if (!childList.selected) {
                item.selected = false;
                return false;
            }
        }
        item.selected = true;
        return true;
    }

    @Override
    public void getMoreData() {

    }
}
