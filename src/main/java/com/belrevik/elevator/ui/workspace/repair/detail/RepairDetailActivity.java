/*
 * Shows one repair order's details and lets the user act on it according to its status and the
 * app-wide isWuye flag. The order arrives as a serialized RepairBean extra written by launch. If
 * that bean has no elevatorName, init fetches the full bean by repairOrderId before initRepairUi
 * fills the views. onClick turns button taps into API calls: approve or reject when isWuye,
 * respond or ignore otherwise, plus a cuidan post and a dial, and most successful calls close the
 * screen. callPhone, the PermissionGen handlers and onRequestPermissionsResult work together
 * through request code 115.
 */
package com.belrevik.elevator.ui.workspace.repair.detail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.base.home.BaseActivity;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.signal.util.StringUtil;
import com.belrevik.elevator.ui.workspace.cuidan.CuidanPost;
import com.belrevik.elevator.ui.workspace.repair.JustPicAdapter;
import com.belrevik.elevator.ui.workspace.repair.bean.RepairBean;
import com.belrevik.elevator.ui.workspace.repair.dialog.RepairIgnorDialog;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.util.http.HttpUtil;
import com.belrevik.elevator.view.ConfirmDialog;
import com.belrevik.elevator.view.adapter.helper.RecyclerViewHelper;

import java.util.Arrays;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class RepairDetailActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in init before initRepairUi can call updateItems on it; it receives the entries
     * split from currentImgs.
     */
    JustPicAdapter adapter;
    @BindView(R.id.et_content)
    TextView tvContent;
    @BindView(R.id.bt_ignor)
    TextView tvIgnor;
    @BindView(R.id.bt_sure)
    TextView tvSure;
    /**
     * Starts as the intent extra and may be replaced by the fetched detail; every click handler
     * reads repairOrderId from it.
     */
    RepairBean item;
    @BindView(R.id.fl_hint_update)
    View flHint;
    /**
     * Indices follow the annotation order, so index 0 is tv1 and index 1 is tv0; initRepairUi
     * writes indices 0 to 10 and relies on exactly these eleven views.
     */
    @BindViews({R.id.tv1,R.id.tv0, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9, R.id.tv10})
    List<TextView> list;

    @Override
    public int attachLayout() {
        return R.layout.activity_repair;
    }



    @Override
    public void init() {
        initTitle("维修工单详情");
        // The key must match the one launch writes.
        item = (RepairBean) getIntent().getSerializableExtra("repairBean");
        adapter = new JustPicAdapter(this);
        RecyclerViewHelper.initRecyclerViewG(this, recyclerView, adapter, 4);

        // A null extra leaves the screen unfilled, since no branch below runs.
        if (item != null) {
            // An empty elevatorName is treated as a partial bean: the detail request replaces item
            // with the server result and fills the views in onSuccess. Otherwise the passed bean
            // is shown directly.
            if (StringUtils.isEmpty(item.elevatorName)){
                HttpUtil.getInstance().getApiService().getRepairDetail(item.repairOrderId)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new SuccessSubscriber<ResponseBean<RepairBean>>() {
                            @Override
                            public void onSuccess(ResponseBean<RepairBean> repairBeanResponseBean) {
                                item = repairBeanResponseBean.getResult();
                                initRepairUi();
                            }
                        });
            }else {
                initRepairUi();
            }
        }
    }

    private void initRepairUi() {
        Logl.e("item.orderStatus: "+item.orderStatus);
        // Rejected or ignored orders only show the refusal reason
        if ("已驳回".equals(item.orderStatus) || "已忽略".equals(item.orderStatus)) {
            tvIgnor.setVisibility(View.GONE);
            tvSure.setVisibility(View.GONE);
            findViewById(R.id.ll_bottom).setVisibility(View.GONE);
            findViewById(R.id.ll_refuse).setVisibility(View.VISIBLE);
            TextView tvRefuse = (TextView) findViewById(R.id.tv_refuse);
            tvRefuse.setVisibility(View.VISIBLE);
            // When both reasons are set, the weibao text is written second, so it is the one
            // shown.
            if (!StringUtils.isEmpty(item.wuyeRefuseContent)) {
                tvRefuse.setText(item.wuyeRefuseContent);
            }
            if (!StringUtils.isEmpty(item.weibaoRefuseContent)) {
                tvRefuse.setText(item.weibaoRefuseContent);
            }
            // Returning here skips the field and image filling below, so these orders show only
            // the reason.
            return;
        }
        // With isWuye, a pending-review order shows both buttons, with the sure button labelled
        // for approval. The two waiting states hide the bottom bar and reveal title_right, which
        // onClick maps to the cuidan post.
        if (TaipingApplication.tpApp.isWuye) {
            Logl.e("item.orderStatus: "+item.orderStatus);
            // A switch on a null String throws, so this returns early, which also leaves the
            // detail fields empty.
            if (item.orderStatus ==null)return;
            switch (item.orderStatus) {
                case "待审核":
                    tvSure.setVisibility(View.VISIBLE);
                    tvIgnor.setVisibility(View.VISIBLE);
                    tvSure.setText("审核通过");
                    break;
                case "待响应":
                case "待处理":
                    findViewById(R.id.title_right).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_bottom).setVisibility(View.GONE);
                    tvIgnor.setVisibility(View.GONE);
                    tvSure.setVisibility(View.GONE);
                    break;
            }
        } else if (item.orderStatus != null) {
            switch (item.orderStatus) {
                case "待响应":
                    tvSure.setVisibility(View.VISIBLE);
                    tvIgnor.setVisibility(View.VISIBLE);
                    tvSure.setText("响应");
                    break;
            }
        }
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
        // prePrice is joined with the currency unit before getStr sees it, so getStr always
        // receives a non-empty string.
        list.get(9).setText(StringUtils.getStr(item.prePrice + " 元"));
        list.get(10).setText(StringUtils.getStr(item.ert));
        // For example, "a.jpg,b.jpg" gives two items. A string of only commas, such as ",,",
        // splits to an empty array, so the grid is hidden instead.
        if (!StringUtils.isEmpty(item.currentImgs)) {
            List<String> listPic = Arrays.asList(item.currentImgs.split(","));
            if (listPic.size() != 0) {
                adapter.updateItems(listPic);
            }else
                recyclerView.setVisibility(View.GONE);
        }else
            recyclerView.setVisibility(View.GONE);

    }

    @OnClick({R.id.bt_ignor, R.id.bt_sure,R.id.bt_call,R.id.title_right})
    public void onClick(View view) {
        // Drops a tap that follows the previous one too quickly, on top of the debouncing listener
        // the binding installs.
        if (DoubleUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.bt_ignor: {
                // The dialog returns the typed reason. With isWuye it goes to wuyeApproved with
                // "reject", otherwise to acceptRepairOrder with "ignore", and either success
                // closes the screen.
                RepairIgnorDialog ignorDialog = new RepairIgnorDialog(this, item.repairOrderId, new RepairIgnorDialog.Callback() {
                    @Override
                    public void callback(String reason) {
                        if (TaipingApplication.tpApp.isWuye) {
                            HttpUtil.getInstance().getApiService().wuyeApproved(HttpUtil.getRequestBody(new RepairPostBean(item.repairOrderId, "reject", reason)))
                                    .compose(RxUtils.rxSchedulerHelper())
                                    .subscribe(new SuccessSubscriber<ResponseBean>() {
                                        @Override
                                        public void onSuccess(ResponseBean responseBean) {
                                            finish();
                                        }
                                    });
                        } else {
                            HttpUtil.getInstance().getApiService().acceptRepairOrder(HttpUtil.getRequestBody(new RepairPostBean(item.repairOrderId, "ignore", reason)))
                                    .compose(RxUtils.rxSchedulerHelper())
                                    .subscribe(new SuccessSubscriber<ResponseBean>() {
                                        @Override
                                        public void onSuccess(ResponseBean responseBean) {
                                            finish();
                                        }
                                    });
                        }
                    }
                });
                ignorDialog.show();
                break;
            }
            case R.id.bt_sure:
                // Non-isWuye users respond at once with no reason, then open
                // RepairDetailSubmitActivity for this order; finish removes this screen behind it.
                if (!TaipingApplication.tpApp.isWuye) {
                    HttpUtil.getInstance().getApiService().acceptRepairOrder(HttpUtil.getRequestBody(new RepairPostBean(item.repairOrderId, "response", null)))
                            .compose(RxUtils.rxSchedulerHelper())
                            .subscribe(new SuccessSubscriber<ResponseBean>() {
                                @Override
                                public void onSuccess(ResponseBean responseBean) {
                                    RepairDetailSubmitActivity.launch(RepairDetailActivity.this, item.repairOrderId);
                                    finish();
                                }
                            });
                } else {
                    // isWuye users must confirm first: only the dialog callback sends "pass", and
                    // cancelling does nothing.
                    ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.Callback() {
                        @Override
                        public void callback() {
                            HttpUtil.getInstance().getApiService().wuyeApproved(HttpUtil.getRequestBody(new RepairPostBean(item.repairOrderId, "pass", null)))
                                    .compose(RxUtils.rxSchedulerHelper())
                                    .subscribe(new SuccessSubscriber<ResponseBean>() {
                                        @Override
                                        public void onSuccess(ResponseBean responseBean) {
                                            finish();
                                        }
                                    });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    confirmDialog.setTitle("报修审核").setContent("确定审核通过吗").show();
                }
                break;
            case R.id.bt_call:
                callPhone(item.createrPhone);
                break;
            case R.id.title_right:
                // Posts a cuidan request tagged "repaired" and only shows the server's message;
                // the screen stays open.
                HttpUtil.getInstance().getApiService().cuidan(HttpUtil.getRequestBody(new CuidanPost(item.repairOrderId, "repaired"))).compose(RxUtils.rxSchedulerHelper()).subscribe(new SuccessSubscriber<ResponseBean>() {
                    @Override
                    public void onSuccess(ResponseBean responseBean) {
                        ToastUtil.showToast(responseBean.getMessage());
                    }
                });
                break;
        }
    }

    /**
     * A null or empty number does nothing. Without CALL_PHONE it asks for the permission under
     * code 115 and returns without dialing, and the success handler is empty, so the user must tap
     * call again after granting. With the permission, the dialer opens prefilled with a tel: URI.
     */
    public void callPhone(String phone) {
        if (StringUtil.isNullOrEmpty(phone))
            return;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            PermissionGen.with(this)
                    .addRequestCode(115)
                    .permissions(
                            Manifest.permission.CALL_PHONE
                    )
                    .request();
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * PermissionGen calls this on grant for code 115; its body is empty, so granting does not
     * dial.
     */
    @PermissionSuccess(requestCode = 115)
    private void doSthing() {

    }

    /**
     * Runs when code 115 is denied and shows a toast asking the user to allow the phone
     * permission.
     */
    @PermissionFail(requestCode = 115)
    private void doFailSthing() {
        ToastUtil.showToast("请同意电话权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding lets PermissionGen route the result to the methods annotated with the
        // matching request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Starts the screen for a result with request code 291, which the caller must match when it
     * handles the result. init reads the bean back with getSerializableExtra under the same key.
     */
    public static void launch(Activity context, RepairBean repairBean) {
        Intent intent = new Intent(context, RepairDetailActivity.class);
        intent.putExtra("repairBean", repairBean);
        context.startActivityForResult(intent, 291);
    }
}
