/*
 * Fetches one rescue task's detail by taskId and turns each log entry's comma-separated photo and
 * video strings into a single media list. It then hands the whole result to the LoadDataView.
 * dealPicList must run before loadData, because SaveDetailAdapter reads each entry's list when it
 * binds a row.
 */
package com.belrevik.elevator.ui.save.detail;

import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.save.detail.bean.SaveDetailBean;
import com.belrevik.elevator.ui.save.detail.bean.SavePicBean;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class SaveDetailPresenter {
    LoadDataView loadDataView;
    String taskId;

    public SaveDetailPresenter(LoadDataView loadDataView, String taskId) {
        this.loadDataView = loadDataView;
        this.taskId = taskId;
    }

    public void getData() {
        HttpUtil.getInstance().getApiService().getSaveDetail(taskId).compose(RxUtils.<ResponseBean<SaveDetailBean>>rxSchedulerHelper()).subscribe(new SuccessSubscriber<ResponseBean<SaveDetailBean>>() {
            @Override
            public void onSuccess(ResponseBean<SaveDetailBean> saveDetailBeanResponseBean) {
                Logl.e("onSuccessonSuccess两次？？");
                // The media lists are built before the view sees the result. Failures go to
                // SuccessSubscriber's own handling, and loadData is not called.
                dealPicList(saveDetailBeanResponseBean.getResult().rescueLogs);
                loadDataView.loadData(saveDetailBeanResponseBean.getResult());
            }
        });
    }

    /**
     * Changes the entries in place. A null log list is left alone, and an entry with neither
     * photos nor videos keeps list null, which hides its thumbnail strip.
     */
    private void dealPicList(List<SaveDetailBean.RescueLogsBean> logsBeanList) {
        if (logsBeanList == null) {
            return;
        }
        for (SaveDetailBean.RescueLogsBean rescueLogsBean : logsBeanList) {
            if (!StringUtils.isEmpty(rescueLogsBean.photos)) {
                rescueLogsBean.list = new ArrayList<>(3);
                // Photos are added first, then videos, and every item is marked non-file. For
                // example, photos "a,b" and videos "c" give a, b, then c as a video.
                String strPic[] = rescueLogsBean.photos.split(",");
                for (String str : strPic) {
                    rescueLogsBean.list.add(new SavePicBean(str, false, false));
                }
            }
            if (!StringUtils.isEmpty(rescueLogsBean.videos)) {
                // Reuses the photo list if one was created, so videos are appended after the
                // photos.
                if (rescueLogsBean.list == null) {
                    rescueLogsBean.list = new ArrayList<>(3);
                }
                String strPic[] = rescueLogsBean.videos.split(",");
                for (String str : strPic) {
                    rescueLogsBean.list.add(new SavePicBean(str, false, true));
                }
            }

        }

    }


}
