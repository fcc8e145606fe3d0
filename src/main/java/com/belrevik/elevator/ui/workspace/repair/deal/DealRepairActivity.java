/*
 * Screen for handling a repair order. It shows the current user, lets a completion time be picked
 * through chained date and time dialogs, and collects photos in a grid of up to four slots that
 * are uploaded over FTP in the background. init sets up the grid with a trailing empty slot and
 * reads the application's isWuye flag to choose between two button and content layouts. It also
 * hooks a layout listener that scrolls the container so the price row stays above the soft
 * keyboard. Photo picks return through onActivityResult, which fills the tapped slot, starts the
 * upload, and then on the UI thread either records the uploaded file name or drops the slot.
 */
package com.belrevik.elevator.ui.workspace.repair.deal;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.base.home.BaseActivity;
import com.belrevik.elevator.ui.signal.util.DateUtil;
import com.belrevik.elevator.ui.workspace.care.detail.CareAreaBean;
import com.belrevik.elevator.ui.workspace.care.detail.CarePicBean;
import com.belrevik.elevator.ui.workspace.care.detail.CareMistakePicAdapter;
import com.belrevik.elevator.ui.workspace.repair.bean.RepairBean;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.FileUtil;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.SharedPreferenceUtil;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.ThreadHelper;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.util.Util;
import com.belrevik.elevator.view.adapter.helper.RecyclerViewHelper;

import java.util.Calendar;
import java.util.List;

/**
 *    描  述：处理维修工单
 */

public class DealRepairActivity extends BaseActivity {

    @BindView(R.id.ll_container)
    LinearLayout container;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindColor(R.color.mall_black)
    int colorBlack;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_elevator)
    TextView tvElevator;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_xiangmu)
    TextView tvXiangMu;
    @BindView(R.id.et_content)
    TextView etContent;
    @BindView(R.id.et_floor)
    TextView etFloor;
    @BindView(R.id.et_repair)
    TextView etRepair;
    @BindView(R.id.bt_sure)
    TextView tvSure;
    @BindView(R.id.bt_refuse)
    View viewRefuse;
    @BindView(R.id.ll_price)
    View llPrice;
    @BindView(R.id.fl_repair)
    View flRepair;


    /**
     * Last keyboard scroll offset computed by changeFocousSoft; it is kept so the hide branch can
     * animate from it back to 0.
     */
    private int scrollHegit;
    /**
     * Buffer for llPrice's on-screen x and y; only index 1, the y coordinate, is read.
     */
    private int[] sc;
    /**
     * Pending completion time shared by the date and time dialogs; month stays 0-based, as
     * Calendar and DatePickerDialog report it.
     */
    int year;//年
    int month;//月
    int day;//日
    int hour;//時
    int minute;//分

    /**
     * Photo grid adapter; its last item starts as an empty CarePicBean that serves as the slot to
     * tap for adding.
     */
    CareMistakePicAdapter picAdapter;
    RepairBean repairBean;
    /**
     * Copied once from the application in init, then read both there and on each bt_sure click.
     */
    boolean isWuye;

    @Override
    public int attachLayout() {
        return R.layout.activity_deal_repair;
    }

    @Override
    public void init() {
        initTitle("维修工单详情");

        repairBean = new RepairBean();
        isWuye = TaipingApplication.tpApp.isWuye;

        picAdapter = new CareMistakePicAdapter(this);
        RecyclerViewHelper.initRecyclerViewG(this,recyclerView,picAdapter,4);
        // Seeds the grid with one empty item; onActivityResult appends further empty items as
        // earlier ones are filled.
        picAdapter.addLastItem(new CarePicBean(null,null));

        // Falls back to "--" when no user_name is stored.
        tvPerson.setText(SharedPreferenceUtil.getInstance().getString("user_name","--"));

        // Registered once; the listener then reruns the keyboard check on every layout pass of
        // container's tree.
        dealSoft();

        //处理owner与manager的界面
        if (isWuye) {
            etContent.setTextColor(Color.parseColor("#E02020"));
            tvSure.setText("派遣维修");
        }else{
            // Calling equals on the literal means a null orderStatus cannot throw; null simply
            // leaves the refuse button visible.
            if ("未开始".equals(repairBean.orderStatus)){
                viewRefuse.setVisibility(View.GONE);
            }
            tvSure.setText("去处理");
            // Outside wuye mode the content field becomes read-only and is greyed out.
            etContent.setEnabled(false);
            etContent.setTextColor(Color.parseColor("#999999"));
        }
    }

    @OnClick({R.id.bt_sure,R.id.bt_time,R.id.bt_refuse,R.id.fl_repair})
    public void onClick(View v){
        // Any click that DoubleUtils.isFastDoubleClick reports as too quick is ignored, for all
        // four buttons.
        if (DoubleUtils.isFastDoubleClick()){
            return;
        }
        switch (v.getId()){
            case R.id.bt_sure:
                if (isWuye){
                }

                break;

            case R.id.bt_time://选择完成时间
                // The fields are reset to now, so the date dialog opens on today and the later
                // time dialog opens on the hour and minute captured here.
                Calendar cal = Calendar.getInstance();
                year = cal.get(Calendar.YEAR);//获取年月日时分
                month = cal.get(Calendar.MONTH);//获取到的月份是从0开始计数
                day = cal.get(Calendar.DAY_OF_MONTH);
                hour = cal.get(Calendar.HOUR_OF_DAY);//时
                minute = cal.get(Calendar.MINUTE); //分

                // The time dialog opens only after a date is confirmed, so cancelling the date
                // dialog leaves tvTime unchanged.
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Qualified names are needed because the callback parameters shadow the
                        // fields.
                        DealRepairActivity.this.year = year;
                        DealRepairActivity.this.month = monthOfYear;
                        DealRepairActivity.this.day = dayOfMonth;
                        //选择完日期，点击确定时，会执行这里，选取时间
                        new TimePickerDialog(DealRepairActivity.this,
                                new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                                        DealRepairActivity.this.hour = hourOfDay;
                                        DealRepairActivity.this.minute = minute;
                                        // Builds year-month-day hour:minute:00 with no zero
                                        // padding; monthOfYear 0 is written as 1, and hour 9 with
                                        // minute 5 gives 9:5:00.
                                        StringBuilder dateEvent = new StringBuilder();
                                        dateEvent.append(DealRepairActivity.this.year)
                                                .append("-");
                                        dateEvent.append(DealRepairActivity.this.month + 1)//月份需要加1，才是实际的月份
                                                .append("-");
                                        dateEvent.append(DealRepairActivity.this.day)
                                                .append(" ");
                                        dateEvent.append(DealRepairActivity.this.hour)
                                                .append(":");
                                        dateEvent.append(DealRepairActivity.this.minute)
                                                .append(":00");
                                        // The built text is converted by DateUtil.getSecondMillios
                                        // and compared with the current clock; a negative
                                        // difference rejects the pick, while zero or more accepts
                                        // it.
                                        long differ = DateUtil.getSecondMillios(dateEvent.toString()) - System.currentTimeMillis();
                                        if (differ < 0){
                                            ToastUtil.showToast("不能选择过去的时间");
                                        }else{
                                            // Only an accepted time reaches tvTime and switches it
                                            // to colorBlack.
                                            tvTime.setText(dateEvent.toString());
                                            tvTime.setTextColor(colorBlack);
                                        }
                                    }
                                }, hour, minute, true).show();//true:24小时计时
                    }
                }, year, month, day).show();
                break;

            case R.id.bt_refuse:

                break;
            case R.id.fl_repair:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of PictureSelector's choose request is handled; every other
        // result gets just the superclass call above.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            // 例如 LocalMedia 里面返回三种path
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
            // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
            Logl.e("获取到本地字段：" + selectList.get(0).getPath());
            // Only the first selected media is used, so at least one selection is expected; a path
            // that FileUtil.isPicture rejects is flagged as video.
            boolean isVideo = !FileUtil.isPicture(selectList.get(0).getPath());

            //当前位置为空时，追加一个空位
            if (StringUtils.isEmpty(picAdapter.getData().get(picAdapter.clickIndex).url)){
                // Filling an empty slot appends a new empty one while fewer than four items exist:
                // one photo plus the empty slot (size 2) grows to 3, but at size 4 nothing is
                // appended, so the grid stops at four.
                if (picAdapter.getData().size()<4){
                    picAdapter.addLastItem(new CarePicBean(null,null));
                }
            }
            //添加
            picAdapter.getData().get(picAdapter.clickIndex).url = selectList.get(0).getPath();
            picAdapter.getData().get(picAdapter.clickIndex).isVideo = isVideo;
            picAdapter.notifyDataSetChanged();
            // 上传期间可能点了别的格子，记下本次的格子
            final CarePicBean item = picAdapter.getData().get(picAdapter.clickIndex);

            // The upload runs off the UI thread, and the adapter is touched again only inside
            // runOnUiThread.
            ThreadHelper.runBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    Logl.e("开始上传。。。");

                    String filePath;
                    String fileName;
                    // Prefers the compressed path and falls back to the original; if both are
                    // empty the thread exits, and the slot keeps its local preview with no
                    // fileName.
                    if (StringUtils.isEmpty(selectList.get(0).getCompressPath())){
                        if (StringUtils.isEmpty(selectList.get(0).getPath()))
                            return;
                        filePath = selectList.get(0).getPath();
                        // The file name is the last '/'-separated segment, so /a/b/c.jpg gives
                        // c.jpg.
                        fileName = selectList.get(0).getPath().split("/")[selectList.get(0).getPath().split("/").length-1];
                    }else{
                        filePath = selectList.get(0).getCompressPath();
                        fileName = selectList.get(0).getCompressPath().split("/")[selectList.get(0).getCompressPath().split("/").length-1];
                    }

                    Logl.e("filePath: "+filePath);
                    Logl.e("fileName: "+fileName);
                    // Sends the file to the FTP server's root directory under fileName; the
                    // returned string "1" is treated as success below.
                    String resultMessage = Util.ftpUpload("ftp.example",  "21", "<FTP_USER>", "<FTP_PASSWORD>", "/",  filePath,fileName ); // 上传本地文件到ftp

                    Logl.e("上传结果：" + resultMessage);
                    // Result handling is posted back to the UI thread because it changes adapter
                    // data.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if ("1".equals(resultMessage)) {
                                // On success the remote fileName is recorded on the captured item;
                                // any other result hands the item to
                                // picAdapter.removeFailedUpload.
                                item.fileName = fileName;
                            } else {
                                picAdapter.removeFailedUpload(item);
                            }
                        }
                    });
                }
            });
        }
    }

    //*************************************************处理软键盘
    private void dealSoft(){
        // The listener is never removed, so changeFocousSoft runs on each global layout of
        // container's tree.
        container.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        changeFocousSoft();
                    }
                });
    }

    /**
     * 键盘是否弹出监听
     */
    private void changeFocousSoft(){
        Rect r = new Rect();
        // r receives the window's visible frame; the strip of the root view below r.bottom is
        // taken as the space the keyboard covers.
        container.getWindowVisibleDisplayFrame(r);//计算container可见的高度
        sc = new int[2];

        llPrice.getLocationOnScreen(sc);

        //原始scrollview的高度
        int screenHeight = container.getRootView().getHeight();
       // Hidden strip height: root view height minus the visible frame's bottom.
       int softHeight = screenHeight -r.bottom;

        // More than 140 px hidden is treated as the keyboard being up; anything less counts as
        // hidden.
        if(softHeight>140){
            //状态栏高度 sc[1]
            scrollHegit = sc[1] + llPrice.getHeight() - (screenHeight - softHeight) + 10;
            //若是果当前高度不等于需要变化位置的高度时进入
            if (container.getScrollY()!=scrollHegit){
                if (scrollHegit > 0)
                    scrollToPos(0, scrollHegit);
            }
        }else{//否则的话,则说明键盘隐藏起来了,所以ScollerView回归正常位置
            // Keyboard down: animates from the last scrollHegit back to 0, unless already at 0.
            if (container.getScrollY()!=0){
                scrollToPos(scrollHegit,0);
            }
        }
    }

    /**
     * 触发ScollerView上下滑动
     */
    private void scrollToPos(int start,int end){
        // Animates container's scroll Y from start to end over 250 ms, calling scrollTo on each
        // frame with x held at 0.
        ValueAnimator animator = ValueAnimator.ofInt(start,end);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {//事件监听
                container.scrollTo(0,(Integer) valueAnimator.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Starts this screen for a result under request code 291, with careAreaBean as the "care"
     * extra; the caller's onActivityResult receives that code.
     */
    public static void launch(Activity activity, CareAreaBean careAreaBean) {
        Intent intent = new Intent(activity,DealRepairActivity.class);
        intent.putExtra("care",careAreaBean);
        activity.startActivityForResult(intent,291);
    }
}
