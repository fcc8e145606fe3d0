/*
 * Lets a user fill in and send a notice with a tag, a body, a start day, an end day and a set of
 * elevators, either blank or prefilled from a NoticeBean passed in the intent. init wires live
 * character counters. When editing, init also copies the bean into the views and locks them unless
 * the bean's status allows changes. Tapping the date fields opens pickers that fill startDate and
 * the labels, and the scope button opens NoticeVillageActivity, whose comma-separated ids come
 * back through onActivityResult. Submitting checks the fields, saves the notice and then submits
 * it by the returned id, and the screen closes only after both calls succeed.
 */
package com.belrevik.elevator.ui.workspace.notice.add;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.signal.util.DateUtil;
import com.belrevik.elevator.ui.workspace.notice.NoticeBean;
import com.belrevik.elevator.ui.workspace.notice.village.NoticeVillageActivity;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.SharedPreferenceUtil;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.util.Util;
import com.belrevik.elevator.util.http.HttpUtil;
import com.belrevik.elevator.view.edit.MyTextWatcher;

import java.util.Calendar;
import java.util.Date;

public class AddNoticeActivity extends BaseActivity {

    @BindView(R.id.bt_start)
    TextView tvStart;
    @BindView(R.id.bt_end)
    TextView tvEnd;
    @BindView(R.id.tv_property_name)
    TextView tvPropertyName;
    @BindView(R.id.et_brand)
    EditText etBrand;
    @BindView(R.id.tv_shuoming_num)
    TextView tvNum;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_xiangmu)
    TextView tvXiangmu;
    @BindView(R.id.tv_property_content_size)
    TextView tvContentSize;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    /**
     * Null for a new notice; when set, its noticeId goes into the save request, and a new notice
     * sends null in that place.
     */
    NoticeBean noticeBean;
    /**
     * Start day chosen in the picker or parsed from the bean; the end picker refuses to open while
     * this is null.
     */
    Date startDate;
    Date endDatePost;

    /**
     * Comma-separated child ids of the chosen scope, e.g. "3,7", taken from the bean's noticeScope
     * or the village picker; submit requires it to be non-empty.
     */
    String ids;

    @Override
    public int attachLayout() {
        return R.layout.activity_add_notice;
    }

    @Override
    public void init() {
        initTitle("添加公告");
        // The counter shows typed length over the limit, e.g. "abc" gives 3/10; when the field is
        // emptied the update is skipped, so the label keeps its last value.
        etBrand.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onChanged() {
                if (!StringUtils.isEmpty(etBrand))
                    tvNum.setText(etBrand.getText().toString().length() + "/10");
            }
        });
        etContent.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onChanged() {
                if (!StringUtils.isEmpty(etContent))
                    tvContentSize.setText(etContent.getText().
                            toString().length() + "/140");
            }
        });
        // Company label read from preferences, with a fallback default; when editing it is
        // replaced by the bean's company below.
        tvPropertyName.setText(SharedPreferenceUtil.getInstance().
                getString("user_name", "物业公司"));
        noticeBean = (NoticeBean) getIntent().getSerializableExtra("noticeBean");
        if (noticeBean != null) {
            // Only a notice in rejected or pending-submission status stays editable; any other
            // status disables both inputs, hides the confirm button and makes the village and date
            // buttons unclickable.
            if (!"已驳回".equals(noticeBean.status) && !"待提交".equals(noticeBean.status)) {
                etContent.setEnabled(false);
                etBrand.setEnabled(false);
                findViewById(R.id.bt_sure).setVisibility(View.GONE);
                findViewById(R.id.bt_village).setClickable(false);
                findViewById(R.id.bt_start).setClickable(false);
                findViewById(R.id.bt_end).setClickable(false);
            }
            if (!StringUtils.isEmpty(noticeBean.noticeTag))
                tvNum.setText(noticeBean.noticeTag.length() + "/10");
            if (!StringUtils.isEmpty(noticeBean.content))
                tvContentSize.setText(noticeBean.content.length() + "/140");
            tvPropertyName.setText(StringUtils.getStr(noticeBean.propertyCompany));
            etBrand.setText(noticeBean.noticeTag);
            etContent.setText(noticeBean.content);
            tvStart.setText(noticeBean.startYmd);
            tvEnd.setText(noticeBean.endYmd);
            // Keeps the saved scope so the notice can be sent again without reopening the picker;
            // the label only says that a scope exists.
            ids = noticeBean.noticeScope;
            tvXiangmu.setText("已选择小区");
            // Parses the stored start day back into a Date so the end picker has its lower bound
            // when editing.
            startDate = DateUtil.getDateCN(noticeBean.startYmd);
            // The rejection reason row appears only when the bean carries remarks.
            if (!StringUtils.isEmpty(noticeBean.approvalRemarks)) {
                tvReason.setVisibility(View.VISIBLE);
                tvReason.setText("驳回原因：" + noticeBean.approvalRemarks);
            }
        }
    }

    @OnClick({R.id.bt_sure, R.id.bt_start, R.id.bt_end, R.id.bt_village})
    public void onClick(View view) {
        // Taps that DoubleUtils reports as too quick a repeat are dropped before any branch runs.
        if (DoubleUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.bt_end:
                // The end picker needs a start day because its range begins there.
                if (startDate == null) {
                    ToastUtil.showToast("请先选择开始时间");
                    return;
                }
                Util.shutInput(this);
                // The end picker opens on the start day and allows days from there to one year
                // after today; e.g. with today 1 March and start 10 March, the last choosable day
                // is 1 March next year.
                Calendar currentDayEnd = Calendar.getInstance();
                currentDayEnd.setTime(startDate);
                Calendar endDateEnd = Calendar.getInstance();
                endDateEnd.add(Calendar.YEAR, 1);
                TimePickerBuilder pvTimeEnd = new TimePickerBuilder(AddNoticeActivity.this,
                        new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {//选中事件回调
                                // The chosen end is kept as a Date, and the label gets its
                                // formatted day text.
                                endDatePost = date;
                                tvEnd.setText(DateUtil.getDateCNhanzi(date));
                            }
                        }).setDate(currentDayEnd).setRangDate(currentDayEnd, endDateEnd)
                        .setSubmitColor(Color.parseColor("#FF3879FF"))
                        .setCancelColor(Color.parseColor("#8C8C8C"))
                        .setLineSpacingMultiplier(2.6f);
                pvTimeEnd.build().show();
                break;
            case R.id.bt_start:
                Util.shutInput(this);
                // The start may be any day from today up to one year ahead; picking it stores
                // startDate and updates the label.
                Calendar currentDay = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                endDate.add(Calendar.YEAR, 1);
                TimePickerBuilder pvTime = new TimePickerBuilder(AddNoticeActivity.this,
                        new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {//选中事件回调
                                startDate = date;
                                tvStart.setText(DateUtil.getDateCNhanzi(date));
                            }
                        }).setDate(currentDay).setRangDate(currentDay, endDate)
                        .setSubmitColor(Color.parseColor("#FF3879FF"))
                        .setCancelColor(Color.parseColor("#8C8C8C"))
                        .setLineSpacingMultiplier(2.6f);
                pvTime.build().show();
                break;
            case R.id.bt_sure:
                // Checks run in order and the first failure shows its toast and stops, so each tap
                // gives one message.
                if (StringUtils.isEmpty(etContent)) {
                    ToastUtil.showToast("请填写公告内容");
                    return;
                }
                if (StringUtils.isEmpty(tvStart)) {
                    ToastUtil.showToast("请选择公告开始时间");
                    return;
                }
                if (StringUtils.isEmpty(tvEnd)) {
                    ToastUtil.showToast("请选择公告结束时间");
                    return;
                }
                if (StringUtils.isEmpty(ids)) {
                    ToastUtil.showToast("请选择公告发布范围");
                    return;
                }
                Util.shutInput(this);

                // Saves the notice, turning each day label into a timestamp by appending "
                // 00:00:00"; the id is null for a new notice, followed by the content and brand
                // text, the scope ids and a fixed "15".
                HttpUtil.getInstance().getApiService().createOrUpdateNotice(HttpUtil.getRequestBody(new NoticeBean(noticeBean == null ? null : noticeBean.noticeId,
                        StringUtils.getTextViewStr(tvStart) + " 00:00:00",
                        StringUtils.getTextViewStr(tvEnd) + " 00:00:00",
                        StringUtils.getTextViewStr(etContent),
                        StringUtils.getTextViewStr(etBrand),
                        ids, "15")))
                        .compose(RxUtils.ioSchedulerHelper())
                        .subscribe(new SuccessSubscriber<ResponseBean<NoticeBean>>() {
                            @Override
                            public void onSuccess(ResponseBean<NoticeBean> noticeBeanResponseBean) {
                                // This second call runs only after the save succeeds and submits
                                // by the id the server returned; finish is reached only when it
                                // also succeeds, and nothing here closes the screen on a failure.
                                HttpUtil.getInstance().getApiService().submitNotice
                                        (noticeBeanResponseBean.getResult().noticeId)
                                        .compose(RxUtils.rxSchedulerHelper())
                                        .subscribe(new SuccessSubscriber<ResponseBean>() {
                                            @Override
                                            public void onSuccess(ResponseBean responseBean) {
                                                AddNoticeActivity.this.finish();
                                            }
                                        });
                            }
                        });
                break;
            case R.id.bt_village:
                // Opens the picker with no notice id and the current ids, so it can pre-tick them.
                NoticeVillageActivity.launch(this, null, ids);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 801 is the code NoticeVillageActivity sets with its result; a null result (nothing
        // ticked) still overwrites ids, which clears the scope, while the label stays as it was.
        if (resultCode == 801) {
            ids = data.getStringExtra("result");
            if (ids != null) tvXiangmu.setText("已选择电梯");
        }
    }

    /**
     * Pass null for a new notice; 291 is the request code, the same one
     * NoticeVillageActivity.launch uses.
     */
    public static void launch(Activity activity, NoticeBean noticeBean) {
        Intent intent = new Intent(activity, AddNoticeActivity.class);
        intent.putExtra("noticeBean", noticeBean);
        activity.startActivityForResult(intent, 291);
    }

}
