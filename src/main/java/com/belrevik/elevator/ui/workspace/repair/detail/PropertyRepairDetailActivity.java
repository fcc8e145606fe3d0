/*
 * Shows one repair work order and, when TaipingApplication.tpApp.isWuye is set, lets the user
 * reject it or accept it with a signature. init reads the RepairBean passed by launch. If that
 * bean has no elevator name, init fetches the full order from the API first, and then initRepairUi
 * fills fifteen text views, three picture grids and a signature image. Rejecting goes through
 * RepairIgnorDialog and accepting through NoteDialog; each posts a WuyeCompletePost of type
 * "reject" or "pass" and closes the screen when the post succeeds, and accepting uploads the
 * signature file before posting. A layout listener scrolls the form so the remarks field stays
 * above the soft keyboard, and a call button dials the order's creator once the CALL_PHONE
 * permission is granted.
 */
package com.belrevik.elevator.ui.workspace.repair.detail;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.belrevik.elevator.ui.workspace.repair.JustPicAdapter;
import com.belrevik.elevator.ui.workspace.repair.bean.RepairBean;
import com.belrevik.elevator.ui.workspace.repair.bean.WuyeCompletePost;
import com.belrevik.elevator.ui.workspace.repair.dialog.RepairIgnorDialog;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.GlideHelper;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.ThreadHelper;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.util.Util;
import com.belrevik.elevator.util.http.HttpUtil;
import com.belrevik.elevator.view.adapter.helper.RecyclerViewHelper;
import com.belrevik.elevator.view.note.NoteDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class PropertyRepairDetailActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rv_now_pic)
    RecyclerView recyclerView1;
    @BindView(R.id.rv_now_item_pic)
    RecyclerView recyclerView2;
    /**
     * The ids are listed as tv1, tv0, tv2 and so on, so list.get(0) is tv1 and list.get(1) is tv0.
     * initRepairUi fills the views by position, so reordering this array changes which order field
     * appears in which view.
     */
    @BindViews({R.id.tv1, R.id.tv0, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7,
            R.id.tv8, R.id.tv9, R.id.tv10, R.id.tv11, R.id.tv12, R.id.tv13, R.id.tv14})
    List<TextView> list;
    @BindView(R.id.bt_ignor)
    TextView tvIgnor;
    @BindView(R.id.bt_sure)
    TextView tvSure;
    @BindView(R.id.fl_hint_update)
    View flHint;
    @BindView(R.id.iv_note)
    ImageView ivNote;
    @BindView(R.id.ll_container)
    LinearLayout container;
    @BindView(R.id.et_wuye)
    EditText viewContent;

    @BindView(R.id.et_content)
    TextView tvContent;

    @BindView(R.id.tv_feedbak)
    TextView tvFeedback;

    /**
     * The order on screen: first the intent extra, then the server's copy if a fetch succeeds. The
     * click handlers read its repairOrderId and createrPhone.
     */
    RepairBean item;
    /**
     * Each adapter feeds one grid: adapter shows currentImgs in recyclerView, adapter1 shows
     * repairedImgs in recyclerView1, and adapter2 shows repairedItemsImgs in recyclerView2.
     */
    JustPicAdapter adapter;
    JustPicAdapter adapter1;
    JustPicAdapter adapter2;


    @Override
    public int attachLayout() {
        return R.layout.activity_property_repair;
    }

    @Override
    public void init() {
        initTitle("维修工单详情");
        // The key must match the one written by launch.
        item = (RepairBean) getIntent().getSerializableExtra("repairBean");
        adapter = new JustPicAdapter(this);
        adapter1 = new JustPicAdapter(this);
        adapter2 = new JustPicAdapter(this);
        RecyclerViewHelper.initRecyclerViewG(this, recyclerView, adapter, 4);
        RecyclerViewHelper.initRecyclerViewG(this, recyclerView1, adapter1, 4);
        RecyclerViewHelper.initRecyclerViewG(this, recyclerView2, adapter2, 4);
        // Hiding both buttons and disabling the remarks box leaves non-property users nothing to
        // submit, also while the full order is still loading or when it fails to load.
        if (!TaipingApplication.tpApp.isWuye) {
            findViewById(R.id.bt_sure).setVisibility(View.GONE);
            findViewById(R.id.bt_ignor).setVisibility(View.GONE);
            viewContent.setEnabled(false);
        }
        // With no order in the intent, initRepairUi never runs and the views keep their layout
        // contents.
        if (item != null) {
            // An empty elevatorName is taken to mean the bean is only a summary, so the full
            // record is loaded by repairOrderId. item is replaced and the views are filled only
            // when the request succeeds.
            if (StringUtils.isEmpty(item.elevatorName)) {
                HttpUtil.getInstance().getApiService().getRepairDetail(item.repairOrderId).
                        compose(RxUtils.rxSchedulerHelper()).subscribe(new SuccessSubscriber<ResponseBean<RepairBean>>() {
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
     * Copies item into the views and passes each value through StringUtils.getStr. The two price
     * fields have " 元" appended before getStr sees them.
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
        list.get(9).setText(StringUtils.getStr(item.prePrice + " 元"));
        list.get(10).setText(StringUtils.getStr(item.ert));
        list.get(11).setText(StringUtils.getStr(item.realPrice + " 元"));
        list.get(12).setText(StringUtils.getStr(item.repairUserName));
        list.get(13).setText(StringUtils.getStr(item.repairPosition));
        list.get(14).setText(StringUtils.getStr(item.repairTime));
        tvFeedback.setText(StringUtils.getStr(item.repairedComments));
        GlideHelper.loadPicNoHuanChun(this, item.repairSign, ivNote);
        // Each picture field is a comma-separated list that is split into grid entries, so
        // "a.jpg,b.jpg" gives two tiles. An empty field leaves its grid untouched.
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
        // The listener fires on every layout pass, including those caused by the keyboard opening
        // or closing, so the scroll position is re-checked each time.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                changeFocousSoft();
            }
        });
    }

    @OnClick({R.id.bt_ignor, R.id.bt_sure, R.id.bt_call})
    public void onClick(View view) {
        // Ignores a click that DoubleUtils reports as too soon after the previous one, so a quick
        // double tap cannot open two dialogs or send two posts.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_call:
                callPhone(item.createrPhone);
                break;
            case R.id.bt_ignor:
                // The dialog gets the order id and hands back the reason the user entered. The
                // reason goes into content and the remarks box into managerConfirmRemarks, and the
                // screen closes only after the server accepts the post.
                RepairIgnorDialog ignorDialog = new RepairIgnorDialog(this,item.repairOrderId, new RepairIgnorDialog.Callback() {
                    @Override
                    public void callback(String reason) {
                        WuyeCompletePost wuyeCompletePost = new WuyeCompletePost();
                        wuyeCompletePost.repairOrderId = item.repairOrderId;
                        wuyeCompletePost.managerConfirmRemarks = StringUtils.getTextViewStr(viewContent);
                        wuyeCompletePost.content = reason;
                        wuyeCompletePost.type = "reject";
                        HttpUtil.getInstance().getApiService().wuyeComplete(HttpUtil.
                                getRequestBody(wuyeCompletePost)).
                                compose(RxUtils.rxSchedulerHelper()).subscribe(new SuccessSubscriber<ResponseBean>() {
                            @Override
                            public void onSuccess(ResponseBean responseBean) {
                                finish();
                            }
                        });
                    }
                });

                ignorDialog.show();
                break;
            case R.id.bt_sure:
                // NoteDialog hands back noteName, the name of the signature file in the app cache
                // directory. The upload and the post run on a background thread, and the post is
                // sent only after ftpUpload returns.
                NoteDialog noteDialog = new NoteDialog(this, new NoteDialog.Callback() {
                    @Override
                    public void callback(final String noteName) {
                        final WuyeCompletePost wuyeCompletePost = new WuyeCompletePost();
                        wuyeCompletePost.repairOrderId = item.repairOrderId;
                        wuyeCompletePost.managerConfirmRemarks = StringUtils.getTextViewStr(viewContent);
                        wuyeCompletePost.managerSign = noteName;
                        wuyeCompletePost.type = "pass";
                        ThreadHelper.runBackgroundThread(new Runnable() {
                            @Override
                            public void run() {
                                // the signature goes to the file server, so the finished order shows it
                                Util.ftpUpload("files.example", "21", "<FTP_USER>", "<FTP_PASSWORD>", "/", TaipingApplication.tpApp.getAppCacheDir() + File.separator + noteName, noteName);
                                HttpUtil.getInstance().getApiService().wuyeComplete(HttpUtil.
                                        getRequestBody(wuyeCompletePost)).
                                        compose(RxUtils.rxSchedulerHelper()).subscribe(new SuccessSubscriber<ResponseBean>() {
                                    @Override
                                    public void onSuccess(ResponseBean responseBean) {
                                        finish();
                                    }
                                });
                            }
                        });
                    }
                });
                // Relabels the dialog's confirm button for this acceptance flow.
                noteDialog.btStr.setText("确认验收");
                noteDialog.show();
                break;
        }
    }

    /**
     * The last upward scroll offset, kept so the scroll back down starts where the upward scroll
     * ended. sc receives the remarks field's on-screen x and y.
     */
    private int scrollHegit;
    private int[] sc;

    /**
     * The keyboard height is taken as the root view height minus the bottom of the visible frame.
     * Example: root 1920 and visible bottom 1100 give softHeight 820. With the field at y 1000 and
     * height 150, scrollHegit is 1000 + 150 - 1100 + 10 = 60, which lifts the field's bottom to 10
     * px above the keyboard.
     */
    private void changeFocousSoft() {
        Logl.e("changeFocousSoft");
        Rect r = new Rect();
        container.getWindowVisibleDisplayFrame(r);
        sc = new int[2];
        viewContent.getLocationOnScreen(sc);
        int screenHeight = container.getRootView().getHeight(); //屏幕高度
        int softHeight = screenHeight - r.bottom; //软键盘高度
        // A difference of 140 or less is treated as the keyboard being closed.
        if (softHeight > 140) {
            scrollHegit = sc[1] + viewContent.getHeight() - (screenHeight - softHeight) + 10;
            // Scrolls only when the field is covered (offset above zero) and the container is not
            // already at that offset, so repeated layout passes do not restart the animation.
            if (container.getScrollY() != scrollHegit && scrollHegit > 0) {
                scrollToPos(0, scrollHegit);
            }
        } else {
            // After the keyboard closes, the container animates from the stored offset back to the
            // top.
            if (container.getScrollY() != 0) {
                scrollToPos(scrollHegit, 0);
            }
        }
    }

    /**
     * Animates only the container's vertical scroll, from start to end over 250 ms; x stays at 0.
     */
    private void scrollToPos(int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                container.scrollTo(0, (int) valueAnimator.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * A null or empty number does nothing. Without CALL_PHONE, the method asks for the permission
     * under request code 115 and returns, and PermissionGen then calls doSthing to retry or
     * doFailSthing to show a toast. With the permission, ACTION_DIAL opens the dialer with the
     * number filled in.
     */
    public void callPhone(String phone) {
        if (StringUtil.isNullOrEmpty(phone)) return;
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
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

    @PermissionSuccess(requestCode = 115)
    private void doSthing() {
        callPhone(item.createrPhone);
    }

    @PermissionFail(requestCode = 115)
    private void doFailSthing() {
        ToastUtil.showToast("请同意电话权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the permission results so PermissionGen can reach the methods annotated for
        // request code 115.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Starts the screen with request code 291, so the calling activity can recognise this screen's
     * result in onActivityResult.
     */
    public static void launch(Activity context, RepairBean repairBean) {
        Intent intent = new Intent(context, PropertyRepairDetailActivity.class);
        intent.putExtra("repairBean", repairBean);
        context.startActivityForResult(intent, 291);
    }
}
