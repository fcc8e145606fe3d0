/*
 * Builds the home tab from the role flag in TaipingApplication.tpApp. initView wires the fixed
 * header, count and recent-task views, then builds the role's workspace grid once. Every onResume,
 * every return from hidden and every new-message signal calls loadData. loadData sends three
 * independent requests: badge numbers, header counts and the latest maintenance task. Each success
 * handler redraws only its own part and gives up if the fragment's view is gone. Clicks are
 * dispatched in two ways: fixed views by their id, and grid entries by an Integer action tag, each
 * leading to the matching activity.
 */
package com.belrevik.elevator.ui.main;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.base.home.BaseFragment;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.elevator.list.ElevatorListActivity;
import com.belrevik.elevator.ui.elevator.monitor.EleMonitorActivity;
import com.belrevik.elevator.ui.mine.notify.NotifyActivity;
import com.belrevik.elevator.ui.property.care.PropertyCareListActivity;
import com.belrevik.elevator.ui.property.save.PropertySavePageActivity;
import com.belrevik.elevator.ui.save.SaveListActivity;
import com.belrevik.elevator.ui.workspace.care.CarePageActivity;
import com.belrevik.elevator.ui.workspace.care.history.CareHistoryActivity;
import com.belrevik.elevator.ui.workspace.care.history.WeibaoCareHistoryActivity;
import com.belrevik.elevator.ui.workspace.care.plan.PlanActivity;
import com.belrevik.elevator.ui.workspace.gaojing.KunrenActivity;
import com.belrevik.elevator.ui.workspace.gaojing.page.GaojingPageActivity;
import com.belrevik.elevator.ui.workspace.notice.NoticeActivity;
import com.belrevik.elevator.ui.workspace.repair.RepairPageActivity;
import com.belrevik.elevator.ui.workspace.repair.RepairWuyePageActivity;
import com.belrevik.elevator.ui.workspace.repair.TodayRepairActivity;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.DpUtil;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The home tab: elevator counts, the latest maintenance task and the workspace entries of the
 * user's role (property company or maintenance company), each with today's untreated count.
 */
public class HomeWorkFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Action codes stored as tags on the entry views and switched on in onClick, so each value
     * must be distinct.
     */
    private static final int CARE = 1, PLAN = 2, WEIBAO_HISTORY = 3, CARE_HISTORY = 4,
            PROPERTY_CARE = 5, REPAIR = 6, REPAIR_WUYE = 7, TODAY_REPAIR = 8, SAVE = 9,
            SAVE_FINISH = 10, PROPERTY_SAVE = 11, KUNREN = 12, GAOJING = 13, NOTICE = 14,
            ELEVATOR = 15;

    /**
     * BADGE_NONE means no badge view is created. Each other kind picks the RedNumBean field that
     * fills the badge.
     */
    private static final int BADGE_NONE = 0, BADGE_MAINT = 1, BADGE_REPAIR = 2, BADGE_RESCUE = 3,
            BADGE_ALARM = 4;

    /**
     * Read once in initView, so the grid does not change role until the view is built again.
     */
    private boolean isWuye;
    private View viewMessageDot;
    private LinearLayout layoutCount;
    private View layoutRecent;
    private TextView tvRecentName;
    private TextView tvRecentInfo;
    private TextView tvRecentDate;
    private View btRecentMonitor;
    private LinearLayout layoutEntries;
    /**
     * Remembered for the monitor button; it becomes null when the server returns no task.
     */
    private RecentCareBean recentCare;
    /**
     * Kept so a signal that arrives before initView still shows the dot once the views exist.
     */
    private boolean haveNewMessage;
    /** Badge views with the kind of count each shows. */
    private final List<TextView> badges = new ArrayList<>();
    /**
     * Parallel to badges: index i in both lists belongs to the same entry, because addEntry
     * appends to them together.
     */
    private final List<Integer> badgeKinds = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_work;
    }

    @Override
    public void initView(View rootView) {
        isWuye = TaipingApplication.tpApp.isWuye;
        viewMessageDot = rootView.findViewById(R.id.home_message_dot);
        layoutCount = (LinearLayout) rootView.findViewById(R.id.layout_home_count);
        layoutRecent = rootView.findViewById(R.id.layout_recent_care);
        tvRecentName = (TextView) rootView.findViewById(R.id.tv_recent_name);
        tvRecentInfo = (TextView) rootView.findViewById(R.id.tv_recent_info);
        tvRecentDate = (TextView) rootView.findViewById(R.id.tv_recent_date);
        btRecentMonitor = rootView.findViewById(R.id.bt_recent_monitor);
        layoutEntries = (LinearLayout) rootView.findViewById(R.id.layout_home_entries);
        ((TextView) rootView.findViewById(R.id.tv_home_role)).setText(isWuye ? "物业工作台" : "维保工作台");
        rootView.findViewById(R.id.home_message).setOnClickListener(this);
        layoutCount.setOnClickListener(this);
        layoutRecent.setOnClickListener(this);
        btRecentMonitor.setOnClickListener(this);
        // Applies any new-message signal that came in before the view was created.
        viewMessageDot.setVisibility(haveNewMessage ? View.VISIBLE : View.GONE);
        initEntries();
    }

    private void initEntries() {
        // Each role gets ten entries. At four per row they fill rows of 4, 4 and 2.
        if (isWuye) {
            addEntry("保养确认", PROPERTY_CARE, BADGE_MAINT);
            addEntry("保养记录", CARE_HISTORY, BADGE_NONE);
            addEntry("救援确认", PROPERTY_SAVE, BADGE_RESCUE);
            addEntry("报修审核", REPAIR_WUYE, BADGE_REPAIR);
            addEntry("报修管理", REPAIR, BADGE_NONE);
            addEntry("维修确认", TODAY_REPAIR, BADGE_NONE);
            addEntry("物业公告", NOTICE, BADGE_NONE);
            addEntry("困人告警", KUNREN, BADGE_NONE);
            addEntry("告警列表", GAOJING, BADGE_ALARM);
            addEntry("电梯监控", ELEVATOR, BADGE_NONE);
        } else {
            addEntry("保养工单", CARE, BADGE_MAINT);
            addEntry("保养计划", PLAN, BADGE_NONE);
            addEntry("保养历史", WEIBAO_HISTORY, BADGE_NONE);
            addEntry("报修管理", REPAIR, BADGE_REPAIR);
            addEntry("今日维修", TODAY_REPAIR, BADGE_NONE);
            addEntry("救援任务", SAVE, BADGE_RESCUE);
            addEntry("已完成救援", SAVE_FINISH, BADGE_NONE);
            addEntry("困人告警", KUNREN, BADGE_NONE);
            addEntry("告警列表", GAOJING, BADGE_ALARM);
            addEntry("电梯监控", ELEVATOR, BADGE_NONE);
        }
    }

    /** Entries go four to a row. */
    private void addEntry(String title, int action, int badgeKind) {
        // The last row is reused until it holds four cells. For example, the fifth entry finds a
        // full row and starts the second row.
        Context context = layoutEntries.getContext();
        LinearLayout row = layoutEntries.getChildCount() == 0 ? null
                : (LinearLayout) layoutEntries.getChildAt(layoutEntries.getChildCount() - 1);
        if (row == null || row.getChildCount() == 4) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            // With a weight sum of 4 and a weight of 1 per cell, a short last row of two cells
            // fills only half the width, and its cells stay as wide as the cells above.
            row.setWeightSum(4);
            layoutEntries.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        FrameLayout cell = new FrameLayout(context);
        TextView tvEntry = new TextView(context);
        tvEntry.setText(title);
        tvEntry.setGravity(Gravity.CENTER);
        tvEntry.setTextSize(14);
        tvEntry.setTextColor(ContextCompat.getColor(context, R.color.mall_black));
        // The action code read back in onClick's tag switch.
        tvEntry.setTag(action);
        tvEntry.setOnClickListener(this);
        cell.addView(tvEntry, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dip2px(context, 70)));
        // Badges start hidden; showRedNum shows them only for a positive count.
        if (badgeKind != BADGE_NONE) {
            TextView tvBadge = new TextView(context);
            tvBadge.setBackgroundResource(R.drawable.uiframe_red_dot);
            tvBadge.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvBadge.setTextSize(11);
            tvBadge.setGravity(Gravity.CENTER);
            tvBadge.setMinWidth(DpUtil.dip2px(context, 18));
            tvBadge.setVisibility(View.GONE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.RIGHT);
            lp.topMargin = DpUtil.dip2px(context, 8);
            lp.rightMargin = DpUtil.dip2px(context, 8);
            cell.addView(tvBadge, lp);
            // Both lists grow together here, which keeps the badge and its kind at the same index.
            badges.add(tvBadge);
            badgeKinds.add(badgeKind);
        }
        // Zero width plus weight 1 gives each cell a quarter of the row.
        row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    private void loadData() {
        // A null grid means initView has not run yet. onHiddenChanged or showHaveNewMessage can
        // arrive before then, and the handlers would touch unset views.
        if (layoutEntries == null) {
            return;
        }
        // The three responses may arrive in any order. Only onSuccess updates the screen here, so
        // a failed request leaves that part as last drawn.
        HttpUtil.getInstance().getApiService().getRedNum()
                .compose(RxUtils.<ResponseBean<RedNumBean>>rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RedNumBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<RedNumBean> response) {
                        showRedNum(response.getResult());
                    }
                });
        HttpUtil.getInstance().getApiService().getHomeCount()
                .compose(RxUtils.<ResponseBean<Map<String, String>>>rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<Map<String, String>>>() {
                    @Override
                    public void onSuccess(ResponseBean<Map<String, String>> response) {
                        showCount(response.getResult());
                    }
                });
        HttpUtil.getInstance().getApiService().getLastCare()
                .compose(RxUtils.<ResponseBean<RecentCareBean>>rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RecentCareBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<RecentCareBean> response) {
                        showRecentCare(response.getResult());
                    }
                });
    }

    private void showRedNum(RedNumBean redNum) {
        // A response can arrive after the fragment's view has been destroyed.
        if (redNum == null || getView() == null) {
            return;
        }
        for (int i = 0; i < badges.size(); i++) {
            int num;
            // default serves BADGE_ALARM, the only other kind ever stored, because BADGE_NONE
            // entries add no badge.
            switch (badgeKinds.get(i)) {
                case BADGE_MAINT:
                    num = redNum.maintNum;
                    break;
                case BADGE_REPAIR:
                    num = redNum.repairNum;
                    break;
                case BADGE_RESCUE:
                    num = redNum.rescueNum;
                    break;
                default:
                    num = redNum.alarmNum;
                    break;
            }
            // For example, 150 shows "99+", 7 shows "7", and 0 hides the badge.
            badges.get(i).setText(num > 99 ? "99+" : String.valueOf(num));
            badges.get(i).setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** One column per entry: the count above its label, in the server's order. */
    private void showCount(Map<String, String> counts) {
        // A null map keeps the columns from the previous load.
        if (counts == null || getView() == null) {
            return;
        }
        // Cleared each time so repeated loads replace the columns instead of stacking more.
        layoutCount.removeAllViews();
        Context context = layoutCount.getContext();
        // Columns follow the map's iteration order. For example, an entry ("Total", "12") gives
        // "12" above "Total", with the value shown enlarged and bold.
        for (Map.Entry<String, String> entry : counts.entrySet()) {
            TextView tvCount = new TextView(context);
            tvCount.setGravity(Gravity.CENTER);
            tvCount.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvCount.setTextSize(13);
            String value = StringUtils.getStrGang(entry.getValue());
            SpannableString text = new SpannableString(value + "\n" + entry.getKey());
            // Both spans end at value.length(), so the newline and the label keep normal style.
            text.setSpan(new RelativeSizeSpan(1.5f), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCount.setText(text);
            layoutCount.addView(tvCount, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void showRecentCare(RecentCareBean care) {
        if (getView() == null) {
            return;
        }
        // Stored before the null check so that an empty answer also clears the task the monitor
        // button would open.
        recentCare = care;
        if (care == null) {
            layoutRecent.setVisibility(View.GONE);
            return;
        }
        layoutRecent.setVisibility(View.VISIBLE);
        tvRecentName.setText(StringUtils.getStrGang(care.elevatorName) + "  " + StringUtils.getStr(care.maintStatus));
        tvRecentInfo.setText(StringUtils.getStr(care.projectName) + " " + StringUtils.getStr(care.address));
        tvRecentDate.setText("计划日期：" + StringUtils.getStrGang(care.planDate) + "  " + StringUtils.getStr(care.maintType));
        // The monitor button is shown only when there is an elevator id to pass to
        // EleMonitorActivity.
        btRecentMonitor.setVisibility(StringUtils.isEmpty(care.elevatorId) ? View.GONE : View.VISIBLE);
    }

    /**
     * Callable from outside the fragment. The dot is updated only once the views exist, and a true
     * signal also reloads the counts.
     */
    public void showHaveNewMessage(boolean isHave) {
        haveNewMessage = isHave;
        if (viewMessageDot != null) {
            viewMessageDot.setVisibility(isHave ? View.VISIBLE : View.GONE);
        }
        if (isHave) {
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        // One debounce covers both the fixed views and the grid entries.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        // getActivity() is null while the fragment is detached.
        Context context = getActivity();
        if (context == null) {
            return;
        }
        // Fixed views return from this switch. The grid entries are built without an id, so they
        // fall through to the tag switch.
        switch (v.getId()) {
            case R.id.home_message:
                // Clears the dot before leaving for the notice list.
                showHaveNewMessage(false);
                NotifyActivity.launch(context);
                return;
            case R.id.layout_home_count:
                ElevatorListActivity.launch(context, null);
                return;
            case R.id.layout_recent_care:
                // The recent-task card opens maintenance history for property users and the
                // maintenance page for everyone else.
                if (isWuye) {
                    CareHistoryActivity.launch(context);
                } else {
                    CarePageActivity.launch(context);
                }
                return;
            case R.id.bt_recent_monitor:
                // Guarded because the card can still show an earlier task while the latest answer
                // is empty.
                if (recentCare != null) {
                    EleMonitorActivity.launch(context, recentCare.elevatorId, recentCare.hardCode, recentCare.elevatorName);
                }
                return;
        }
        // Views without an Integer tag have no action.
        if (!(v.getTag() instanceof Integer)) {
            return;
        }
        switch ((Integer) v.getTag()) {
            case CARE:
                CarePageActivity.launch(context);
                break;
            case PLAN:
                PlanActivity.launch(context);
                break;
            case WEIBAO_HISTORY:
                WeibaoCareHistoryActivity.launch(context);
                break;
            case CARE_HISTORY:
                CareHistoryActivity.launch(context);
                break;
            case PROPERTY_CARE:
                PropertyCareListActivity.launch(getActivity());
                break;
            case REPAIR:
                RepairPageActivity.launch(context);
                break;
            case REPAIR_WUYE:
                RepairWuyePageActivity.launch(context);
                break;
            case TODAY_REPAIR:
                TodayRepairActivity.launch(context);
                break;
            case SAVE:
                // SAVE and SAVE_FINISH open the same list activity and differ only in this
                // boolean.
                SaveListActivity.launch(context, false);
                break;
            case SAVE_FINISH:
                SaveListActivity.launch(context, true);
                break;
            case PROPERTY_SAVE:
                PropertySavePageActivity.launch(context);
                break;
            case KUNREN:
                KunrenActivity.launch(context);
                break;
            case GAOJING:
                GaojingPageActivity.launch(context);
                break;
            case NOTICE:
                NoticeActivity.launch(context);
                break;
            case ELEVATOR:
                // Same target as the count header, passing null.
                ElevatorListActivity.launch(context, null);
                break;
        }
    }
}
