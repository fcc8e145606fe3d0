/*
 * Collects a new elevator repair report and posts it to the server, giving result code 801 to the
 * caller on success. The reporter picks a community, then one of its elevators, fills in the
 * floor, description and an optional price, and may pick a time and up to four photos or videos.
 * Each picked file is uploaded on a background thread, and only a successful upload writes its
 * file name into the adapter cell that submit later gathers. The focus listener records which
 * field group is being edited in viewContent. A global layout listener then measures the soft
 * keyboard and animates the container's scroll so that group stays above the keyboard.
 */
package com.belrevik.elevator.ui.workspace.repair.add;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity;
import com.belrevik.elevator.bean.RowListBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.save.SaveBean;
import com.belrevik.elevator.ui.signal.util.DateUtil;
import com.belrevik.elevator.ui.workspace.care.detail.CarePicBean;
import com.belrevik.elevator.ui.workspace.care.detail.CareMistakePicAdapter;
import com.belrevik.elevator.ui.workspace.care.dialog.VillageSelectDialog;
import com.belrevik.elevator.ui.workspace.repair.bean.AddRepairPost;
import com.belrevik.elevator.ui.workspace.repair.bean.IdNameInterface;
import com.belrevik.elevator.ui.workspace.repair.dialog.ElevatorSelectDialog;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.FileUtil;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.SharedPreferenceUtil;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.ThreadHelper;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.util.Util;
import com.belrevik.elevator.util.http.HttpUtil;
import com.belrevik.elevator.view.adapter.helper.RecyclerViewHelper;
import com.belrevik.elevator.view.loading.LoadingDialog;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddRepairActivity extends BaseActivity {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_floor)
    EditText etFloor;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_repair)
    EditText etRepair;
    @BindView(R.id.tv_xiangmu)
    TextView tvXiangMu;
    @BindView(R.id.tv_elevator)
    TextView tvElevator;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.ll_container)
    LinearLayout container;
    /**
     * Grid of media cells; an empty CarePicBean at the end is the slot the next pick fills, and
     * the list is capped at four cells.
     */
    CareMistakePicAdapter picAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindColor(R.color.mall_black)
    int colorBlack;


    //选择的时间
    int year;
    int month;
    int day;
    int hour;
    int minute;


    //选择的ID
    String xiangMuId;
    String elevatorId;


    /**
     * Last computed scroll offset, kept so the scroll-back animation can start from it when the
     * keyboard hides.
     */
    private int scrollHegit;
    private int[] sc;
    /**
     * View that must stay above the keyboard, starting on the floor row until another field gains
     * focus.
     */
    View viewContent;


    @Override
    public int attachLayout() {
        return R.layout.activity_add_repair;
    }

    @Override
    public void init() {
        initTitle("添加报修");

        picAdapter = new CareMistakePicAdapter(this);
        RecyclerViewHelper.initRecyclerViewG(this, recyclerView, picAdapter, 4);
        // Seeds the single empty add slot so the grid has something to tap before any pick.
        picAdapter.addLastItem(new CarePicBean(null, null));
        // Shows the stored user name as the reporter, or "--" when none is stored.
        tvPerson.setText(SharedPreferenceUtil.getInstance().getString("user_name", "--"));
        etFloor.setOnFocusChangeListener(onFocusChangeListener);
        etContent.setOnFocusChangeListener(onFocusChangeListener);
        etRepair.setOnFocusChangeListener(onFocusChangeListener);
        etPrice.setOnFocusChangeListener(onFocusChangeListener);

        viewContent = findViewById(R.id.ll_floor);

        // Runs after each layout pass, including those caused by the keyboard opening or closing,
        // so the scroll check follows the keyboard.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Logl.e("getViewTreeObserver onGlobalLayout");
                changeFocousSoft();
            }
        });
    }

    View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Losing focus is ignored; only the newly focused field decides which view is kept
            // visible.
            if (!hasFocus) {
                return;
            }
            // Floor and price map to their whole row and repair maps to its frame, so the label is
            // kept on screen along with the input, while content uses the edit text itself.
            switch (view.getId()) {
                case R.id.et_floor:
                    Logl.e("onFocusChange :R.id.et_floor:" + view.getId());
                    viewContent = findViewById(R.id.ll_floor);
                    break;
                case R.id.et_content:
                    Logl.e("onFocusChange :R.id.et_content:" + view.getId());
                    viewContent = etContent;
                    break;
                case R.id.et_repair:
                    Logl.e("onFocusChange :R.id.et_repair:" + view.getId());
                    viewContent = flRepair;
                    break;
                case R.id.et_price:
                    Logl.e("onFocusChange :R.id.et_price:" + view.getId());
                    viewContent = findViewById(R.id.ll_price);
                    break;
                default:
                    break;
            }
        }
    };
    @BindView(R.id.fl_repair)
    View flRepair;


    @OnClick({R.id.bt_time, R.id.bt_elevator, R.id.bt_sure, R.id.bt_village})
    public void onClick(View view) {
        // Drops rapid repeat taps so a dialog or the order post is not started twice.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_time:
                showTimeDialog();
                break;
            case R.id.bt_village:
                VillageSelectDialog dialog = new VillageSelectDialog(this, new IdNameInterface() {
                    @Override
                    public void callback(String id, String name) {
                        tvXiangMu.setTextColor(colorBlack);
                        tvXiangMu.setText(name);
                        xiangMuId = id;
                    }
                });
                dialog.show();
                break;
            case R.id.bt_elevator:
                // The elevator list is loaded per community, so a community id is required first.
                if (xiangMuId == null) {
                    ToastUtil.showToast("请先选择小区");
                    return;
                }
                ElevatorSelectDialog elevatorSelectDialog = new ElevatorSelectDialog(this, xiangMuId, new IdNameInterface() {
                    @Override
                    public void callback(String id, String name) {
                        tvElevator.setTextColor(colorBlack);
                        tvElevator.setText(name);
                        elevatorId = id;
                    }
                });
                elevatorSelectDialog.tvTitle.setText("选择电梯");
                elevatorSelectDialog.show();
                break;
            case R.id.bt_sure:
                // Community, elevator and description are the only required inputs; floor, price,
                // time and media may be empty.
                if (StringUtils.isEmpty(tvXiangMu)) {
                    ToastUtil.showToast("请选择小区");
                    return;
                }
                if (StringUtils.isEmpty(tvElevator)) {
                    ToastUtil.showToast("请选择电梯");
                    return;
                }
                if (StringUtils.isEmpty(etContent)) {
                    ToastUtil.showToast("请填写问题描述");
                    return;
                }

                // Slots match adapter positions, and cells without an uploaded file name stay
                // null, e.g. cells [uploaded a.jpg, empty slot] give {"a.jpg", null, null, null}.
                String currentFiles[] = new String[4];
                for (int i = 0; i < picAdapter.getData().size(); i++) {
                    if (!StringUtils.isEmpty(picAdapter.getData().get(i).fileName)) {
                        currentFiles[i] = picAdapter.getData().get(i).fileName;
                    }
                }
                //    price	否 	 	报修价格
                DecimalFormat df = new DecimalFormat("#.00");
                String price = null;
                if (!StringUtils.isEmpty(etPrice)) {
                    try {
                        price = df.format(Double.parseDouble(StringUtils.getTextViewStr(etPrice)));
                    } catch (NumberFormatException e) {
                        ToastUtil.showToast("请输入正确的预估费用");
                        return;
                    }
                }

                HttpUtil.getInstance().getApiService().addRepairOrder(HttpUtil.getRequestBody(new AddRepairPost(
                        elevatorId, StringUtils.getTextViewStr(etFloor), StringUtils.getTextViewStr(etContent),
                        currentFiles, price, StringUtils.getTextViewStr(tvTime)
                )))
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<SaveBean>>>() {
                            @Override
                            public void onSuccess(ResponseBean<RowListBean<SaveBean>> rowListBeanResponseBean) {
                                ToastUtil.showToast("添加成功");
                                // 801 pairs with request code 291 from launch() so the caller can
                                // tell a report was added.
                                setResult(801);
                                finish();
                            }
                        });
                break;
        }
    }


    private void showTimeDialog() {

        // Refreshes the shared time fields to now so the picker range starts at the current
        // minute.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);


        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        startDate.set(year, month, day, hour, minute);
        // Selectable range is from now to the same moment one year later.
        endDate.set(year + 1, month, day, hour, minute);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvTime.setText(DateUtil.getDateInFullFormat(date));

            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(18)
                .setTitleText("选择时间")
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2.0f)
                .isCyclic(false)
                .setTextColorOut(ContextCompat.getColor(this, R.color.mall_black))
                .setTitleColor(ContextCompat.getColor(this, R.color.mall_black))
                .setSubmitColor(ContextCompat.getColor(this, R.color.care_plan))
                .setCancelColor(ContextCompat.getColor(this, R.color.mall_grey_6))
                .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
                .setBgColor(ContextCompat.getColor(this, R.color.white))
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .build();
        pvTime.show();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the first selected item is used, whatever the picker returned.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            Logl.e("获取到本地字段：" + selectList.get(0).getPath());
            boolean isVideo = true;
            if (FileUtil.isPicture(selectList.get(0).getPath())) {
                isVideo = false;
            }
            // Only picking into an empty cell grows the list, e.g. cells [a, empty] with index 1
            // tapped become [a, new, empty]; replacing an existing picture or reaching four cells
            // adds nothing.
            if (StringUtils.isEmpty(picAdapter.getData().get(picAdapter.clickIndex).url) && picAdapter.getData().size() < 4) {
                picAdapter.addLastItem(new CarePicBean(null, null));
            }

            // The local path is set at once so the preview shows, while fileName is set only after
            // the upload succeeds.
            picAdapter.getData().get(picAdapter.clickIndex).url = selectList.get(0).getPath();
            picAdapter.getData().get(picAdapter.clickIndex).isVideo = isVideo;
            picAdapter.notifyDataSetChanged();
            // the cell picked for, as the list may change before the upload ends
            final CarePicBean item = picAdapter.getData().get(picAdapter.clickIndex);

            LoadingDialog dialog = new LoadingDialog(this);
            dialog.show();
            // The upload is network I/O, which Android does not allow on the main thread.
            ThreadHelper.runBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    Logl.e("开始上传。。。");
                    String filePath;
                    String fileName;
                    // The compressed file is preferred; the name is the last path segment, e.g.
                    // "/sdcard/DCIM/a.jpg" gives "a.jpg".
                    if (StringUtils.isEmpty(selectList.get(0).getCompressPath())) {
                        if (StringUtils.isEmpty(selectList.get(0).getPath())) {
                            return;
                        }
                        filePath = selectList.get(0).getPath();
                        fileName = selectList.get(0).getPath().split("/")[selectList.get(0).getPath().split("/").length - 1];
                    } else {
                        filePath = selectList.get(0).getCompressPath();
                        fileName = selectList.get(0).getCompressPath().split("/")[selectList.get(0).getCompressPath().split("/").length - 1];
                    }

                    Logl.e("filePath: " + filePath);
                    Logl.e("fileName: " + fileName);
                    String resultMessage = Util.ftpUpload("files.example", "21", "FTP_USER", "FTP_PASSWORD", "/", filePath, fileName);
                    Logl.e("上传结果：" + resultMessage);

                    // Adapter data and the dialog are touched only back on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // "1" is the success value; any other result drops the cell rather
                            // than keeping a picture with no file name.
                            if ("1".equals(resultMessage)) {
                                item.fileName = fileName;
                            } else {
                                picAdapter.removeFailedUpload(item);
                            }
                            dialog.dismiss();
                        }
                    });

                }
            });


        }

    }

    /**
     * Keyboard height is the root height minus the bottom of the visible frame, and the scroll
     * needed is the part of viewContent that falls below that frame, plus a 10 px margin.
     */
    private void changeFocousSoft() {
        Logl.e("changeFocousSoft");
        Rect r = new Rect();
        container.getWindowVisibleDisplayFrame(r);
        sc = new int[2];
        viewContent.getLocationOnScreen(sc);
        int screenHeight = container.getRootView().getHeight();
        // 软键盘的高度
        int softHeight = screenHeight - r.bottom;
        // 如果超过140个像素，那么说明键盘是弹出的
        if (softHeight > 140) {
            // E.g. screen 1920 and frame bottom 1100 give a keyboard of 820, and a view at y 1000
            // with height 200 gives 1000 + 200 - 1100 + 10 = 110 px of scroll.
            scrollHegit = sc[1] + viewContent.getHeight() - (screenHeight - softHeight) + 10;
            // A result of zero or less means the view is already visible, so nothing moves, and an
            // unchanged offset is not animated again.
            if (container.getScrollY() != scrollHegit && scrollHegit > 0) {
                scrollToPos(0, scrollHegit);

            }


        } else if (container.getScrollY() != 0) {
            // Keyboard closed while scrolled, so the container animates from the last offset back
            // to the top.
            scrollToPos(scrollHegit, 0);
        }


    }

    /**
     * Animates the container from start to end over 250 ms, calling scrollTo on each frame.
     */
    private void scrollToPos(int start, int end) {
        //使用属性动画，滚动容器的位置
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(250);
        //动画的监听
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //获取当前的滚动的值
                Integer height = (Integer) valueAnimator.getAnimatedValue();
                //滚动
                container.scrollTo(0, height);
            }
        });
        //启动动画
        animator.start();
    }


    /**
     * Starts the screen for a result with request code 291, answered by setResult(801) after a
     * successful submit.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, AddRepairActivity.class);
        activity.startActivityForResult(intent, 291);
    }
}
