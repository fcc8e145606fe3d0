/*
 * Shows a read-only detail page for a finished repair order and lets the user dial the person who
 * created it. init reads the RepairBean passed in by launch and sets up three four-column picture
 * grids. It then fills the screen right away, or, when the bean has no elevator name, first
 * fetches the full order by its id and fills the screen in the request's success callback. The
 * call button goes through callPhone, which asks for the phone permission with request code 115
 * when it is missing. The grant comes back through onRequestPermissionsResult to doSthing, which
 * tries the call again.
 */
package com.belrevik.elevator.ui.workspace.repair.detail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.signal.util.StringUtil;
import com.belrevik.elevator.ui.workspace.repair.JustPicAdapter;
import com.belrevik.elevator.ui.workspace.repair.bean.RepairBean;
import com.belrevik.elevator.util.GlideHelper;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.util.http.HttpUtil;
import com.belrevik.elevator.view.adapter.helper.RecyclerViewHelper;

import java.util.Arrays;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class PropertyRepairSubmitEndActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rv_now_pic)
    RecyclerView recyclerView1;
    @BindView(R.id.rv_now_item_pic)
    RecyclerView recyclerView2;
    @BindView(R.id.et_content)
    TextView tvContent;
    @BindView(R.id.tv_feedbak)
    TextView tvFeedback;
    @BindView(R.id.fl_hint_update)
    View flHint;
    @BindView(R.id.iv_note)
    ImageView ivNote;
    @BindView(R.id.iv_note_bottom)
    ImageView ivNoteBottom;
    @BindView(R.id.ll_container)
    LinearLayout container;
    @BindView(R.id.et_wuye)
    EditText viewContent;

    /**
     * Indexes follow this id list, not the id numbers: index 0 is tv1 and index 1 is tv0, and
     * initRepairUi writes fields by index, so reordering these ids moves values to other labels.
     */
    @BindViews({R.id.tv1, R.id.tv0, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9, R.id.tv10, R.id.tv11, R.id.tv12, R.id.tv13, R.id.tv14})
    List<TextView> list;

    /**
     * The order being shown; init may replace it with the copy fetched from the server, and the
     * call button reads its creator phone.
     */
    RepairBean item;
    //现场照片
    JustPicAdapter adapter;
    //完工照片
    JustPicAdapter adapter1;
    //零件照片
    JustPicAdapter adapter2;

    @Override
    public int attachLayout() {
        return R.layout.activity_property_end;
    }

    @Override
    public void init() {
        initTitle("维修工单详情");
        // If no bean was passed, nothing is filled in, because every later step sits inside the
        // null check below.
        item = (RepairBean) getIntent().getSerializableExtra("repairBean");
        adapter = new JustPicAdapter(this);
        adapter1 = new JustPicAdapter(this);
        adapter2 = new JustPicAdapter(this);
        RecyclerViewHelper.initRecyclerViewG(this, recyclerView, adapter, 4);
        RecyclerViewHelper.initRecyclerViewG(this, recyclerView1, adapter1, 4);
        RecyclerViewHelper.initRecyclerViewG(this, recyclerView2, adapter2, 4);
        if (item != null) {
            // An empty elevator name marks a bean holding little more than its id, so the full
            // order is loaded first and the screen is filled only in onSuccess.
            if (StringUtils.isEmpty(item.elevatorName)) {  //根据id再获取详情
                HttpUtil.getInstance().getApiService().getRepairDetail(item.repairOrderId)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new SuccessSubscriber<ResponseBean<RepairBean>>() {
                            @Override
                            public void onSuccess(ResponseBean<RepairBean> repairBeanResponseBean) {
                                item = repairBeanResponseBean.getResult();
                                initRepairUi();
                            }
                        });
            } else {
                initRepairUi();
            }
        }
    }

    /**
     * Copies the order's fields into the labels, signatures and picture grids; item must already
     * be set when this runs.
     */
    private void initRepairUi() {
        list.get(0).setText(StringUtils.getStr(item.elevatorName));
        list.get(1).setText(StringUtils.getStr(item.insideNo));
        list.get(2).setText(StringUtils.getStr(item.registCode));
        list.get(3).setText(StringUtils.getStr(item.updateTime));
        list.get(4).setText(StringUtils.getStr(item.createType));
        list.get(5).setText(StringUtils.getStr(item.createrName));
        list.get(6).setText(StringUtils.getStr(item.createrPhone));
        list.get(7).setText(StringUtils.getStr(item.eventType));
        list.get(8).setText(StringUtils.getStr(item.floor));
        tvContent.setText(StringUtils.getStr(item.orderContent));
        // The unit is appended before getStr is called, so getStr receives the joined text rather
        // than the raw price.
        list.get(9).setText(StringUtils.getStr(item.prePrice +" 元"));
        list.get(10).setText(StringUtils.getStr(item.ert));
        list.get(11).setText(StringUtils.getStr(item.realPrice +" 元"));
        list.get(12).setText(StringUtils.getStr(item.repairUserName));
        list.get(13).setText(StringUtils.getStr(item.repairPosition));
        list.get(14).setText(StringUtils.getStr(item.repairTime));
        tvFeedback.setText(StringUtils.getStr(item.repairedComments));
        GlideHelper.loadPicNoHuanChun(this, item.repairSign, ivNote);
        GlideHelper.loadPicNoHuanChun(this, item.managerSign, ivNoteBottom);
        // Each picture field is a comma-separated list of image addresses, so "a.jpg,b.jpg"
        // becomes two grid cells. split drops trailing empty pieces, so only a string made of
        // commas alone, such as ",,", gives an empty list and hides the grid; an empty field skips
        // the block and leaves the grid visible but empty.
        if (!StringUtils.isEmpty(item.currentImgs)) {
            List<String> listPic = Arrays.asList(item.currentImgs.split(","));
            if (listPic.size() != 0) {
                adapter.updateItems(listPic);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }
        if (!StringUtils.isEmpty(item.repairedImgs)) {
            List<String> listPic1 = Arrays.asList(item.repairedImgs.split(","));
            if (listPic1.size() != 0) {
                adapter1.updateItems(listPic1);
            } else {
                recyclerView1.setVisibility(View.GONE);
            }
        }
        if (!StringUtils.isEmpty(item.repairedItemsImgs)) {
            List<String> listPic2 = Arrays.asList(item.repairedItemsImgs.split(","));
            if (listPic2.size() != 0) {
                adapter2.updateItems(listPic2);
            } else {
                recyclerView2.setVisibility(View.GONE);
            }
        }
        // The manager's remarks are shown in a disabled edit box, so they can be read here but not
        // changed.
        viewContent.setEnabled(false);
        viewContent.setText(item.managerConfirmRemarks);
        // The manager signature and its title are made visible only once the order data is on
        // screen.
        findViewById(R.id.iv_note_bottom_title).setVisibility(View.VISIBLE);
        ivNoteBottom.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.bt_call)
    public void onClick(View v) {
        if (v.getId() == R.id.bt_call) {
            callPhone(item.createrPhone);
        }
    }

    /**
     * Returns at once for a null or empty number. Without the phone permission it only sends the
     * request and returns, and the dialing happens later in doSthing. With the permission, it
     * opens the dialer with the number filled in.
     */
    public void callPhone(String phone) {
        if (StringUtil.isNullOrEmpty(phone))
            return;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            PermissionGen.with(this)
                    .addRequestCode(115)
                    .permissions(
                            Manifest.permission.CALL_PHONE)
                    .request();
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * PermissionGen calls this once code 115 is granted; it retries with the creator phone, the
     * only number requested under this code.
     */
    @PermissionSuccess(requestCode = 115)
    private void doSthing() {
        // 权限申请成功后调用
        callPhone(item.createrPhone);
    }

    /**
     * Only shows a prompt asking the user to allow the phone permission; no call is made.
     */
    @PermissionFail(requestCode = 115)
    private void doFailSthing() {
        ToastUtil.showToast("请同意电话权限");
        // 权限申请失败后调用
    }

    /**
     * Hands the system's result to PermissionGen, which calls the method annotated with the
     * matching code; without this, neither callback above would run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Opens the page for the given order with request code 291; the bean travels as a Serializable
     * extra under "repairBean", the key that init reads back.
     */
    public static void launch(Activity context, RepairBean repairBean) {
        Intent intent = new Intent(context, PropertyRepairSubmitEndActivity.class);
        intent.putExtra("repairBean", repairBean);
        context.startActivityForResult(intent, 291);
    }
}
