/*
 * Lets a technician finish or dismiss the repair order named by the "id" intent extra. Two photo
 * grids collect pictures. Each picked file is uploaded on a background thread, and its file name
 * is kept only when the upload reports "1". A fault project and then a fault type are chosen in
 * dialogs, and the choice decides whether the free-text box shows. Submitting needs a price and
 * then a signature from NoteDialog, after which the signature is uploaded and the order is posted
 * with photos, text and a reverse-geocoded address, while a layout listener scrolls the form so
 * the focused input stays above the soft keyboard.
 */
package com.belrevik.elevator.ui.workspace.repair.detail;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.base.home.BaseActivity;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.signal.util.StringUtil;
import com.belrevik.elevator.ui.workspace.care.detail.CareMistakePicAdapter;
import com.belrevik.elevator.ui.workspace.care.detail.CarePicBean;
import com.belrevik.elevator.ui.workspace.repair.bean.IdNameInterface;
import com.belrevik.elevator.ui.workspace.repair.bean.WeibaoCompletePost;
import com.belrevik.elevator.ui.workspace.repair.dialog.GuLeixingDialog;
import com.belrevik.elevator.ui.workspace.repair.dialog.GuXiangmuDialog;
import com.belrevik.elevator.ui.workspace.repair.dialog.RepairIgnorDialog;
import com.belrevik.elevator.ui.workspace.repair.dialog.WeibaoPostReasenBean;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.FileUtil;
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
import java.util.List;

public class RepairDetailSubmitActivity extends BaseActivity {
    @BindView(R.id.rv_bottom)
    RecyclerView rvBottom;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_fault)
    TextView tvGuXiangmu;

    @BindView(R.id.tv_leixing)
    TextView tvGuLeixing;
    @BindView(R.id.ll_container)
    LinearLayout container;

    @BindColor(R.color.mall_black)
    int colorBlack;
    @BindView(R.id.bt_leixing)
    View vLeixing;
    /**
     * picAdapter1 backs recyclerView and picAdapter2 backs rvBottom; their fileName values become
     * repairedFiles and repairedItemsFiles respectively.
     */
    CareMistakePicAdapter picAdapter1, picAdapter2;
    /**
     * True when the last tapped cell was in picAdapter1; getCurrentAdapter reads it so a picker
     * result lands in the grid that opened the picker.
     */
    boolean isFirst;
    /**
     * Ids returned by the dialogs; guXiangmu must be set before the type dialog opens, and both
     * are sent as faultProject and faultInfo.
     */
    String guXiangmu, guLeixing;
    @BindView(R.id.fl_price)
    View flRepair;
    /**
     * The view the keyboard handler keeps visible; the focus listener switches it between the
     * price frame and the content box.
     */
    View viewContent;
    private GeoCoder geoCoder;
    /**
     * Last computed scroll offset, reused as the start value when the keyboard closes and the
     * container scrolls back to 0.
     */
    private int scrollHegit;
    /**
     * Filled asynchronously by the reverse geocode; stays null if the lookup fails or has not
     * returned when the order is submitted.
     */
    private String address;
    private int[] sc;


    /**
     * Only gaining focus changes the target, so leaving a field keeps it until another field takes
     * focus; the price field maps to its enclosing frame flRepair, so the whole frame is lifted.
     */
    View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) return;
            switch (view.getId()) {
                case R.id.et_price:
                    viewContent = flRepair;
                    break;
                case R.id.et_content:
                    viewContent = etContent;
                    break;
            }
        }
    };


    @Override
    public int attachLayout() {
        return R.layout.activity_repair_sure;
    }

    @Override
    public void init() {
        initTitle("维修工单详情");
        picAdapter1 = new CareMistakePicAdapter(this);
        picAdapter2 = new CareMistakePicAdapter(this);

        // Both grids use four columns, matching the four-cell limit in onActivityResult and the
        // four-slot arrays in showNote.
        RecyclerViewHelper.initRecyclerViewG(this, recyclerView, picAdapter1, 4);
        RecyclerViewHelper.initRecyclerViewG(this, rvBottom, picAdapter2, 4);
        // The adapters report taps through these listeners, and the flag they set routes the next
        // picker result to the grid that was tapped.
        picAdapter1.listener = new CareMistakePicAdapter.OnClickChangeListener() {
            @Override
            public void onThisClick() {
                isFirst = true;
            }
        };
        picAdapter2.listener = new CareMistakePicAdapter.OnClickChangeListener() {
            @Override
            public void onThisClick() {
                isFirst = false;
            }
        };

        // Each grid starts with one empty cell that acts as the add button; onActivityResult
        // recognises such a cell by its empty url.
        picAdapter1.addLastItem(new CarePicBean(null, null));
        picAdapter2.addLastItem(new CarePicBean(null, null));
        // Started during setup so the address can arrive before the order is submitted.
        initGeoCoder();


        //键盘弹起软键盘遮挡
        viewContent = flRepair;//默认为第一个编辑框
        //键盘弹出会改变root view高度，监听
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Logl.e("getViewTreeObserver onGlobalLayout");
                changeFocousSoft();
            }
        });

        etContent.setOnFocusChangeListener(onFocusChangeListener);
        etPrice.setOnFocusChangeListener(onFocusChangeListener);

    }


    @OnClick({R.id.bt_ignor, R.id.bt_sure, R.id.bt_fault, R.id.bt_leixing})
    public void onClick(View view) {
        // Rapid repeat taps are dropped so dialogs and requests are not opened twice.
        if (DoubleUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.bt_ignor:
                // The dialog returns the chosen reason as title; it is posted with the order id,
                // and the screen closes only when the request succeeds.
                RepairIgnorDialog ignorDialog = new RepairIgnorDialog(this, getIntent().getStringExtra("id"), new RepairIgnorDialog.Callback() {
                    @Override
                    public void callback(String title) {
                        HttpUtil.getInstance().getApiService().weibaoSubmitHulue(HttpUtil.getRequestBody(new WeibaoPostReasenBean(getIntent().getStringExtra("id"), title)))
                                .compose(RxUtils.rxSchedulerHelper())
                                .subscribe(new SuccessSubscriber<ResponseBean>() {
                                    @Override
                                    public void onSuccess(ResponseBean responseBean) {
                                        finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // a network or HTTP failure, whose message SuccessSubscriber only logs
                                        ToastUtil.showToast("忽略失败，请重试");
                                    }
                                });
                    }
                });
                ignorDialog.show();
                break;
            case R.id.bt_sure:
                // A price is the only field checked before the signature dialog opens; fault
                // choices and photos may still be empty.
                if (StringUtils.isEmpty(etPrice)) {
                    ToastUtil.showToast("请填写实际费用");
                    return;
                }
                showNote();
                break;
            case R.id.bt_fault:
                // A newly chosen project leaves guLeixing and tvGuLeixing as they were until
                // another type is picked.
                GuXiangmuDialog guDialog = new GuXiangmuDialog(this, new IdNameInterface() {
                    @Override
                    public void callback(String id, String name) {
                        tvGuXiangmu.setTextColor(colorBlack);
                        tvGuXiangmu.setText(name);
                        guXiangmu = id;
                        // The "其他" project hides the type button and shows an empty free-text box;
                        // any other project shows the type button and hides the box.
                        if ("其他".equals(name)) {
                            vLeixing.setVisibility(View.GONE);
                            etContent.setVisibility(View.VISIBLE);
                            etContent.setText("");
                        } else {
                            vLeixing.setVisibility(View.VISIBLE);
                            etContent.setVisibility(View.GONE);
                        }
                    }
                });
                guDialog.show();
                break;
            case R.id.bt_leixing:
                // The type list is requested for the chosen project id, so a project must be
                // picked first.
                if (StringUtil.isNullOrEmpty(guXiangmu)) {
                    ToastUtil.showToast("请选择故障项目");
                    return;
                }
                GuLeixingDialog leixingDialog = new GuLeixingDialog(this, guXiangmu, new IdNameInterface() {
                    @Override
                    public void callback(String id, String name) {
                        tvGuLeixing.setTextColor(colorBlack);
                        tvGuLeixing.setText(name);
                        guLeixing = id;
                        // For a listed type the name is copied into the hidden content box, so
                        // repairedComments still carries the type; "其他" clears the box for free
                        // text instead.
                        if ("其他".equals(name)) {
                            etContent.setVisibility(View.VISIBLE);
                            etContent.setText("");
                        } else {
                            etContent.setText(name);
                            etContent.setVisibility(View.GONE);
                        }

                    }
                });
                leixingDialog.show();
                break;
        }
    }

    /**
     * Opens the signature dialog; its callback receives the signature file name, relative to the
     * app cache dir, and builds and sends the completion request.
     */
    private void showNote() {
        NoteDialog noteDialog = new NoteDialog(this, new NoteDialog.Callback() {
            @Override
            public void callback(String filePath) {
                // Slots follow grid positions, so a cell without an uploaded fileName, such as the
                // trailing add cell, leaves a null at its index; onActivityResult adds cells only
                // while fewer than four exist.
                String[] repairedFiles = new String[4];
                for (int j = 0; j < picAdapter1.getData().size(); j++) {
                    if (!StringUtils.isEmpty(picAdapter1.getData().get(j).fileName))
                        repairedFiles[j] = picAdapter1.getData().get(j).fileName;
                }
                String[] repairedItemsFiles = new String[4];
                for (int j = 0; j < picAdapter2.getData().size(); j++) {
                    if (!StringUtils.isEmpty(picAdapter2.getData().get(j).fileName))
                        repairedItemsFiles[j] = picAdapter2.getData().get(j).fileName;
                }
                WeibaoCompletePost post = new WeibaoCompletePost();
                post.realPrice = StringUtils.getTextViewStr(etPrice);
                post.repairedComments = StringUtils.getTextViewStr(etContent);
                post.repairedFiles = repairedFiles;
                post.repairOrderId = getIntent().getStringExtra("id");
                post.repairedItemsFiles = repairedItemsFiles;
                post.repairSign = filePath;
                post.repairPosition = address;
                post.faultProject = guXiangmu;
                post.faultInfo = guLeixing;
                // The upload blocks this background thread, so the completion request is sent only
                // after it returns, whatever its result.
                ThreadHelper.runBackgroundThread(new Runnable() {
                    @Override
                    public void run() {
                        // the signature goes to the file server like the photos, so the property user sees it
                        Util.ftpUpload("files.example", "21", "<FTP_USER>", "<FTP_PASSWORD>", "/", TaipingApplication.tpApp.getAppCacheDir() + File.separator + filePath, filePath);
                        // On success the activity finishes; no onError override is given here,
                        // unlike the ignore request.
                        HttpUtil.getInstance().getApiService().weibaoComplete(HttpUtil.getRequestBody(post))
                                .compose(RxUtils.rxSchedulerHelper())
                                .subscribe(new SuccessSubscriber<ResponseBean>() {
                                    @Override
                                    public void onSuccess(ResponseBean responseBean) {
                                        finish();
                                    }
                                });
                    }
                });
            }
        });
        // The dialog's button label is set to the submit text before showing.
        noteDialog.btStr.setText("提交维修单");
        noteDialog.show();
    }

    /**
     * Reverse-geocodes the coordinates stored on the application object, asking for one result on
     * the first page.
     */
    private void initGeoCoder() {
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // A failed or null lookup returns without touching address, leaving it null.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                final ReverseGeoCodeResult.AddressComponent addressDetail = reverseGeoCodeResult.getAddressDetail();
                // address is written on the UI thread, like the rest of the activity's state.
                ThreadHelper.runMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // City and street are joined with no separator, so city "A" and street "B"
                        // give "AB".
                        address = addressDetail.city + addressDetail.street;
                    }
                });
            }
        });

        LatLng point = new LatLng(TaipingApplication.tpApp.la, TaipingApplication.tpApp.lo);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point)
                .pageNum(0).pageSize(1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before the geocoder was created.
        if (geoCoder != null) geoCoder.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is handled, and only the first selected item is used.
        if (RESULT_OK == resultCode && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            Logl.e("获取到本地字段：" + selectList.get(0).getPath());
            boolean isShipin = !FileUtil.isPicture(selectList.get(0).getPath());
            // An empty url means the add cell was tapped, so a new add cell is appended while the
            // grid has fewer than four cells. For example, [photo, add] becomes [photo, new photo,
            // add], and at four cells the last cell is filled with no add cell left.
            if (StringUtils.isEmpty(getCurrentAdapter().getData().get(getCurrentAdapter().clickIndex).url)) {
                if (getCurrentAdapter().getData().size() < 4)
                    getCurrentAdapter().addLastItem(new CarePicBean(null, null));
            }
            getCurrentAdapter().getData().get(getCurrentAdapter().clickIndex).url = selectList.get(0).getPath();
            getCurrentAdapter().getData().get(getCurrentAdapter().clickIndex).isVideo = isShipin;
            getCurrentAdapter().notifyDataSetChanged();
            // the cell tapped now, as another tap may change the list and index during the upload
            final CareMistakePicAdapter adapter = getCurrentAdapter();
            final CarePicBean item = adapter.getData().get(adapter.clickIndex);
            ThreadHelper.runBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    Logl.e("开始上传。。。");
                    //===========上传服务器=======
                    String filePath;
                    String fileName;
                    // The compressed file is preferred when the picker produced one; with neither
                    // path the upload is skipped and the cell keeps its preview without a
                    // fileName.
                    if (StringUtils.isEmpty(selectList.get(0).getCompressPath())) {
                        if (StringUtils.isEmpty(selectList.get(0).getPath())) {
                            return;
                        }
                        filePath = selectList.get(0).getPath();
                        // The upload name is the last path segment, e.g. /sdcard/DCIM/a.jpg gives
                        // a.jpg, and the same name is stored on the cell.
                        fileName = selectList.get(0).getPath().split("/")[selectList.get(0).getPath().split("/").length - 1];
                    } else {
                        filePath = selectList.get(0).getCompressPath();
                        fileName = selectList.get(0).getCompressPath().split("/")[selectList.get(0).getCompressPath().split("/").length - 1];
                    }
                    Logl.e("filePath: " + filePath);
                    Logl.e("fileName: " + fileName);
                    // Runs synchronously on this background thread; a result of "1" counts as
                    // success.
                    String resultMessage = Util.ftpUpload("files.example", "21", "<FTP_USER>", "<FTP_PASSWORD>", "/", filePath, fileName);
                    Logl.e("上传结果：" + resultMessage);
                    // Adapter data is changed back on the UI thread; on failure the captured item,
                    // not the current index, is removed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if ("1".equals(resultMessage)) {
                                item.fileName = fileName;
                            } else {
                                adapter.removeFailedUpload(item);
                            }
                        }
                    });
                }
            });
        }
    }


    /**
     * Before any cell tap isFirst is false, so picAdapter2 is returned.
     */
    private CareMistakePicAdapter getCurrentAdapter() {
        Logl.e("getCurrentAdapter isFirst: " + isFirst);
        if (isFirst) return picAdapter1;
        return picAdapter2;
    }


    //键盘弹出改为监听root view高度
    private void changeFocousSoft() {
        Logl.e("changeFocousSoft");
        Rect r = new Rect();
        container.getWindowVisibleDisplayFrame(r);
        sc = new int[2];
        // The position is read on every layout pass, so it already reflects the container's
        // current scroll.
        viewContent.getLocationOnScreen(sc);
        int screenHeight = container.getRootView().getHeight();
        int softHeight = screenHeight - r.bottom;//软键盘高度为root view高度减去可视区域高度
        if (softHeight > 140) {
            //弹或者未收起该操作，这里设置了140的弹窗
            scrollHegit = sc[1] + viewContent.getHeight() - (screenHeight - softHeight) + 10;//10为底部好看点
            // Nothing moves when the container is already at that offset or the field already sits
            // above the keyboard, which gives an offset of 0 or less.
            if (container.getScrollY() != scrollHegit && scrollHegit > 0) {
                //如未福东本次操作，则执行
                scrollToPos(0, scrollHegit);
            }
        } else {
            //收起包含未弹出操作，
            if (container.getScrollY() != 0) {
                // On close the animation starts from the last computed offset, not from the
                // current scrollY.
                scrollToPos(scrollHegit, 0);
            }
        }
    }


    /**
     * Animates container.scrollTo over 250 ms, setting the vertical scroll directly each frame, so
     * a start value different from the current scroll makes the view jump first.
     */
    private void scrollToPos(int currentValue, int targeteValue) {
        ValueAnimator animator = ValueAnimator.ofInt(currentValue, targeteValue);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                container.scrollTo(0, val);
            }
        });
        animator.start();
    }

    /**
     * The id extra set here is read again by the ignore request and the completion post.
     */
    public static void launch(Context ctx, String id) {
        Intent intent = new Intent(ctx, RepairDetailSubmitActivity.class);
        intent.putExtra("id", id);
        ctx.startActivity(intent);
    }
}
