/*
 * Read-only detail view of one maintenance work order. init takes the order id from the launch
 * intent and fetches the detail; only a successful response stores it and calls initUi. initUi
 * fills a four-slot photo grid, text fields by position, check counts, signatures and ratings. The
 * click handlers open the project screen with the same id or dial the maintenance person or the
 * administrator. Dialling needs the loaded detail, so those buttons do nothing before it arrives.
 */
package com.belrevik.elevator.ui.workspace.care.history;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity;
import com.belrevik.elevator.bean.IdPost;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.signal.util.StringUtil;
import com.belrevik.elevator.ui.workspace.care.detail.CareDetailActivity;
import com.belrevik.elevator.ui.workspace.care.detail.CareMistakePicAdapter;
import com.belrevik.elevator.ui.workspace.care.detail.CarePicBean;
import com.belrevik.elevator.ui.workspace.care.detail.dangan.end.EndCareBean;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.GlideHelper;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.http.HttpUtil;
import com.belrevik.elevator.view.adapter.helper.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionGen;

public class CareHistoryDetailActivity  extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_note)
    ImageView ivNote ;
    @BindView(R.id.iv_note_bottom)
    ImageView ivNoteBottom ;

    @BindView(R.id.rating_bar_1)
    RatingBar ratingBar1 ;
    @BindView(R.id.rating_bar_2)
    RatingBar ratingBar2 ;
    /**
     * Order matters: initUi writes by index, so 0 to 9 are the task fields and 10 to 13 the check
     * counts. 14 to 16 are the maintenance person, phone and opinion, and 17 and 18 the
     * administrator and phone. Reordering these ids shifts every field.
     */
    @BindViews({R.id.tv_name,R.id.tv_register,R.id.tv_address,R.id.tv_care_time,R.id.tv_care_type,R.id.tv_care_duration,
            R.id.tv_start_time,R.id.tv_start_address,R.id.tv_end_time,R.id.tv_end_address,
            R.id.num_1,R.id.num_2,R.id.num_3,R.id.num_4,R.id.tv_sub_person,R.id.tv_phone,R.id.tv_content,R.id.tv_sub_person_bottom,R.id.tv_phone_bottom})
    List<TextView> viewList;
    /**
     * Stays null until the request succeeds. The call buttons test it before use.
     */
    private EndCareBean endCareBean ;

    private CareMistakePicAdapter picAdapter ;
    /**
     * Read from the "careId" extra written by launch. It is also forwarded to CareDetailActivity.
     */
    private String careId ;


    @Override
    public int attachLayout() {
        return R.layout.activity_care_history_detail;
    }

    @Override
    public void init() {
        initTitle("保养工单详情");
        careId = getIntent().getStringExtra("careId");

        HttpUtil.getInstance().getApiService().getPropertyCareDetail(HttpUtil.getRequestBody(new IdPost(careId)))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<EndCareBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<EndCareBean> endCareBeanResponseBean) {
                        endCareBean = endCareBeanResponseBean.getResult();

                        initUi() ;
                    }
                });
    }

    private void initUi() {
        // Shown as a four-column grid with taps switched off, since this screen only displays
        // photos.
        picAdapter = new CareMistakePicAdapter(this);
        picAdapter.canClick= false ;
        RecyclerViewHelper.initRecyclerViewG(this,recyclerView,picAdapter,4);
        // Four fixed slots in a set order. Each later assignment uses the slot's index, so 0 is
        // the machine room and 3 the pit.
        List<CarePicBean> carePicBeans = new ArrayList<>();
        carePicBeans.add(new CarePicBean(null,"机房"));
        carePicBeans.add(new CarePicBean(null,"轿厢"));
        carePicBeans.add(new CarePicBean(null,"层站"));
        carePicBeans.add(new CarePicBean(null,"底坑"));
        // Each slot starts with a null url. The four checks below fill only non-empty picture
        // fields, then notifyDataSetChanged redraws the grid.
        picAdapter.updateItems(carePicBeans);


        if(!StringUtils.isEmpty(endCareBean.taskInfo.machineRoomPic))carePicBeans.get(0).url = endCareBean.taskInfo.machineRoomPic;
        if(!StringUtils.isEmpty(endCareBean.taskInfo.cagePic))carePicBeans.get(1).url = endCareBean.taskInfo.cagePic;
        if(!StringUtils.isEmpty(endCareBean.taskInfo.landingPic))carePicBeans.get(2).url = endCareBean.taskInfo.landingPic;
        if(!StringUtils.isEmpty(endCareBean.taskInfo.hoistwayPic))carePicBeans.get(3).url = endCareBean.taskInfo.hoistwayPic;
        picAdapter.notifyDataSetChanged();

        viewList.get(0).setText(StringUtils.getStr(endCareBean.taskInfo.elevatorName));
        viewList.get(1).setText(StringUtils.getStr(endCareBean.taskInfo.registCode));
        viewList.get(2).setText(StringUtils.getStr(endCareBean.taskInfo.detailedAddress));
        viewList.get(3).setText(StringUtils.getStr(endCareBean.taskInfo.planDate));
        viewList.get(4).setText(StringUtils.getStr(endCareBean.taskInfo.maintType));
        // totalTime is formatted by getCareTotalTime as hours plus minutes.
        viewList.get(5).setText(getCareTotalTime(endCareBean.taskInfo.totalTime));
        viewList.get(6).setText(StringUtils.getStr(endCareBean.taskInfo.maintBeginTime));
        viewList.get(7).setText(StringUtils.getStr(endCareBean.taskInfo.maintBeginPosition));
        viewList.get(8).setText(StringUtils.getStr(endCareBean.taskInfo.maintOverTime));
        viewList.get(9).setText(StringUtils.getStr(endCareBean.taskInfo.maintOverPositon));

        // Without checkSta the method stops here. Counts, people, opinion, signatures and ratings
        // are then left as the layout defines them.
        if(endCareBean.checkSta == null )return ;
        // Maps each check status name to its count. A repeated name keeps the last value, and a
        // missing name yields null, which String.valueOf renders as the text "null".
        Map<String,Integer> mapCheck = new HashMap<>();
        for (EndCareBean.CheckStaBean check : endCareBean.checkSta){
            mapCheck.put(check.name,check.value);
        }

        viewList.get(10).setText(String.valueOf(mapCheck.get("正常")));
        viewList.get(11).setText(String.valueOf(mapCheck.get("修复")));
        viewList.get(12).setText(String.valueOf(mapCheck.get("异常")));
        viewList.get(13).setText(String.valueOf(mapCheck.get("无")));


        viewList.get(14).setText(StringUtils.getStr(endCareBean.taskInfo.maintPerson));
        viewList.get(15).setText(StringUtils.getStr(endCareBean.taskInfo.maintPersonTel));
        viewList.get(16).setText(StringUtils.getStr(endCareBean.taskInfo.confirmOpinion));

        viewList.get(17).setText(StringUtils.getStr(endCareBean.taskInfo.administrator));
        viewList.get(18).setText(StringUtils.getStr(endCareBean.taskInfo.administratorTel));

        // Both signature images go through GlideHelper.loadPicNoHuanChun.
        GlideHelper.loadPicNoHuanChun(this,endCareBean.taskInfo.maintSignaturePic,ivNote);
        GlideHelper.loadPicNoHuanChun(this,endCareBean.taskInfo.administratorSignaturePic,ivNoteBottom);

        ratingBar1.setRating( endCareBean.taskInfo.serviceEvaluate);
        ratingBar2.setRating( endCareBean.taskInfo.maintEvaluate);


    }

    /**
     * Splits the value by 60 into quotient and remainder. For example, 135 becomes 2小时15分钟 and 59
     * becomes 0小时59分钟.
     */
    private String getCareTotalTime(int totalTime){
        return (totalTime / 60) + "小时"+(totalTime%60)+"分钟";
    }


    /**
     * Fast repeated taps are ignored. The project button works even before the detail has loaded,
     * because it only needs careId.
     */
    @OnClick({R.id.bt_xiangmu,R.id.bt_call,R.id.bt_call_bottom})
    public void onClick(View v) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.bt_xiangmu:
                CareDetailActivity.launch(this,careId);
                break;

            case R.id.bt_call:
                    // nothing to call until the detail has loaded (or when it failed)
                    if (endCareBean != null) callPhone(endCareBean.taskInfo.maintPersonTel);
                break ;

            case R.id.bt_call_bottom:
                    if (endCareBean != null) callPhone(endCareBean.taskInfo.administratorTel);
                break ;
        }
    }

    /**
     * The number is logged before the emptiness check. An empty or null number returns without
     * doing anything.
     */
    public void callPhone(String phone) {

        Logl.e("callPhone: "+phone);

        if(StringUtil.isNullOrEmpty(phone))return ;

        // Without CALL_PHONE, this call only requests it with code 115 and dials nothing. Once it
        // is granted, a later tap opens the dialer.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            PermissionGen.with(this)
                    .addRequestCode(115)
                    .permissions(Manifest.permission.CALL_PHONE)
                    .request();
        } else {
            // ACTION_DIAL opens the dialer with the number filled in rather than placing the call
            // directly.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }


    /**
     * Puts the id under "careId", the key init reads back.
     */
    public static void launch(Context activity, String careId) {

        Intent intent = new Intent(activity,CareHistoryDetailActivity.class);
        intent.putExtra("careId",careId);
        activity.startActivity(intent);
    }
}
