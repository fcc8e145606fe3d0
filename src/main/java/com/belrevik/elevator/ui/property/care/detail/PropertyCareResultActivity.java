/*
 * Shows one finished maintenance order to the property side. It fetches the record by the id
 * passed in the intent, then fills a four-slot photo grid, the text fields, the check-status
 * counts and the signature image. Two buttons open the item detail screen or the confirm-submit
 * screen for the same id. When the user is not a property user, the confirm button is hidden and a
 * waiting notice is shown instead.
 */
package com.belrevik.elevator.ui.property.care.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.base.home.BaseActivity;
import com.belrevik.elevator.bean.IdPost;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.workspace.care.detail.CareDetailActivity;
import com.belrevik.elevator.ui.workspace.care.detail.CareMistakePicAdapter;
import com.belrevik.elevator.ui.workspace.care.detail.CarePicBean;
import com.belrevik.elevator.ui.workspace.care.detail.dangan.end.EndCareBean;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.GlideHelper;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.util.http.HttpUtil;
import com.belrevik.elevator.view.adapter.helper.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PropertyCareResultActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_note)
    ImageView ivNote;
    /**
     * initUi reads this list by index. Entries 0 to 9 take the task fields and entries 10 to 13
     * take the four status counts, so this id order must not change.
     */
    @BindViews({R.id.tv_name, R.id.tv_register, R.id.tv_address, R.id.tv_care_time, R.id.tv_care_type, R.id.tv_care_duration, R.id.tv_start_time, R.id.tv_start_address, R.id.tv_end_time, R.id.tv_end_address, R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4})
    List<TextView> viewList;

    private CareMistakePicAdapter picAdapter;

    /**
     * Stays null until the detail request succeeds. It is read only from initUi, which runs in
     * onSuccess.
     */
    private EndCareBean endCareBean;

    private String careId;

    @Override
    public int attachLayout() {
        return R.layout.activity_property_care_result;
    }

    @Override
    public void init() {
        initTitle("保养工单详情");
        // The same id is used for the detail request and is passed to both button targets.
        careId = getIntent().getStringExtra("careId");
        // The request runs asynchronously. The screen is filled in onSuccess, not when init
        // returns.
        HttpUtil.getInstance().getApiService().getPropertyCareDetail(HttpUtil.getRequestBody(new IdPost(careId)))
                .compose(RxUtils.<ResponseBean<EndCareBean>>rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<EndCareBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<EndCareBean> endCareBeanResponseBean) {
                        endCareBean = endCareBeanResponseBean.getResult();
                        initUi();
                    }
                });

        // Runs at once, before any response arrives. Only when isWuye is false is the confirm
        // button removed and the toast shown.
        if(!TaipingApplication.tpApp.isWuye){
            findViewById(R.id.bt_sure).setVisibility(View.GONE);
            ToastUtil.showToast("保养已完成，等待物业确认");
        }

    }

    private void initUi() {
        // A new adapter is created each time initUi runs, that is, on each successful response.
        picAdapter = new CareMistakePicAdapter(this);
        picAdapter.canClick = false;
        // Four columns, so the four photo slots fill a single row.
        RecyclerViewHelper.initRecyclerViewG(this, recyclerView, picAdapter, 4);
        List<CarePicBean> carePicBeans = new ArrayList<>();
        // The slots are created in a fixed order. The url assignments below pick slots by index: 0
        // for machineRoomPic, 1 for cagePic, 2 for landingPic and 3 for hoistwayPic.
        carePicBeans.add(new CarePicBean(null, "机房"));
        carePicBeans.add(new CarePicBean(null, "轿厢"));
        carePicBeans.add(new CarePicBean(null, "层站"));
        carePicBeans.add(new CarePicBean(null, "底坑"));
        picAdapter.updateItems(carePicBeans);
        // A null or empty picture field leaves that slot's url null.
        if (!StringUtils.isEmpty(endCareBean.taskInfo.machineRoomPic)) {
            carePicBeans.get(0).url = endCareBean.taskInfo.machineRoomPic;
        }
        if (!StringUtils.isEmpty(endCareBean.taskInfo.cagePic)) {
            carePicBeans.get(1).url = endCareBean.taskInfo.cagePic;
        }
        if (!StringUtils.isEmpty(endCareBean.taskInfo.landingPic)) {
            carePicBeans.get(2).url = endCareBean.taskInfo.landingPic;
        }
        if (!StringUtils.isEmpty(endCareBean.taskInfo.hoistwayPic)) {
            carePicBeans.get(3).url = endCareBean.taskInfo.hoistwayPic;
        }
        // The urls are written after updateItems, so the list is asked to redraw to show them.
        picAdapter.notifyDataSetChanged();

        viewList.get(0).setText(StringUtils.getStr(endCareBean.taskInfo.elevatorName));
        viewList.get(1).setText(StringUtils.getStr(endCareBean.taskInfo.registCode));
        viewList.get(2).setText(StringUtils.getStr(endCareBean.taskInfo.detailedAddress));
        viewList.get(3).setText(StringUtils.getStr(endCareBean.taskInfo.planDate));

        viewList.get(4).setText(StringUtils.getStr(endCareBean.taskInfo.maintType));

        // totalTime is in minutes.
        viewList.get(5).setText(getCareTotalTime(endCareBean.taskInfo.totalTime));

        viewList.get(6).setText(StringUtils.getStr(endCareBean.taskInfo.maintBeginTime));
        viewList.get(7).setText(StringUtils.getStr(endCareBean.taskInfo.maintBeginPosition));

        viewList.get(8).setText(StringUtils.getStr(endCareBean.taskInfo.maintOverTime));
        viewList.get(9).setText(StringUtils.getStr(endCareBean.taskInfo.maintOverPositon));

        // Without a check-status list the method returns here, so the counts and the signature
        // image at the end are both not loaded.
        if (endCareBean.checkSta == null) {
            return;
        }

        Map<String, Integer> mapCheck = new HashMap<>();


        // If a name appears twice, the later value replaces the earlier one.
        for (EndCareBean.CheckStaBean check : endCareBean.checkSta) {
            mapCheck.put(check.name, check.value);
        }
        // A status name absent from the response gives a null Integer, which String.valueOf shows
        // as "null".
        viewList.get(10).setText(String.valueOf(mapCheck.get("正常")));
        viewList.get(11).setText(String.valueOf(mapCheck.get("修复")));
        viewList.get(12).setText(String.valueOf(mapCheck.get("异常")));
        viewList.get(13).setText(String.valueOf(mapCheck.get("无")));

        GlideHelper.loadPicNoHuanChun(this, endCareBean.taskInfo.maintSignaturePic, ivNote);
    }

    /**
     * Integer division splits the minutes into hours and minutes. For example, 135 gives
     * "2小时15分钟".
     */
    private String getCareTotalTime(int totalTime) {
        return totalTime / 60 + "小时" + totalTime % 60 + "分钟";
    }

    @OnClick({R.id.bt_xiangmu, R.id.bt_sure})
    public void onClick(View v) {
        // Taps in quick succession are dropped before the branch on the view id.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.bt_xiangmu:
                CareDetailActivity.launch(this, careId);
                break;
            case R.id.bt_sure:
                PropertyCareSubmitActivity.launch(this, careId);
                break;
        }
    }


    /**
     * The id is stored under "careId", which init reads back. The screen starts with request code
     * 291.
     */
    public static void launch(Activity activity, String careId) {
        Intent intent = new Intent(activity, PropertyCareResultActivity.class);
        intent.putExtra("careId", careId);
        activity.startActivityForResult(intent, 291);
    }

}
