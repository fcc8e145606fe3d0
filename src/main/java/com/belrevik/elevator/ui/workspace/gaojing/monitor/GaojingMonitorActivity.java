/*
 * Shows one elevator alarm: live floor, direction and door text above a three-tab pager whose
 * first tab streams video and whose other two hold repair lists. init builds the tab titles, the
 * fragments and the indicator, then finds the alarm id and asks the server for the alarm's hard
 * code. That code is handed to the first fragment to start video, then used to fetch the
 * elevator's run state, whose first entry fills the text views. Page changes are forwarded to the
 * indicator, title clicks move the pager, and onDestroy makes the video fragment release its
 * engine.
 */
package com.belrevik.elevator.ui.workspace.gaojing.monitor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity;
import com.belrevik.elevator.bean.HardCodeBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.elevator.bean.ElevatorBean;
import com.belrevik.elevator.ui.workspace.repair.RepairFragment;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;
import com.belrevik.elevator.view.TransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class GaojingMonitorActivity extends BaseActivity {

    @BindView(R.id.tv_floor)
    TextView tvFloor;
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.tv_door)
    TextView tvDoor;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindColor(R.color.mall_black)
    int colorBlack;
    @BindColor(R.color.care_blue)
    int colorBlue;
    /**
     * Tab titles in page order; the indicator takes its count and text from here, so the order
     * must match the fragments list. init adds three entries, so the capacity of four is never
     * reached.
     */
    ArrayList<String> finalTitles = new ArrayList<>(4);
    /**
     * Index 0 must stay a MonitorFragment, because init's callback and onDestroy cast that slot to
     * it.
     */
    private List<Fragment> fragments;
    private FragmentPagerAdapter mAdapter;
    private boolean isChat = false;
    Handler handler = new Handler();
    volatile boolean isRemoteUserJoin = false;
    boolean isActivityRun = true;

    /**
     * Both values go into a nested Bundle under the key "bundle", not into top-level extras. The
     * same bundle becomes MonitorFragment's arguments, so the keys "elevatorName" and "alarmId"
     * must match what both classes read.
     */
    public static void launch(Context context, String elevatorName, String alarmId) {
        Intent intent = new Intent(context, GaojingMonitorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("elevatorName", elevatorName);
        bundle.putString("alarmId", alarmId);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * Codes "0", "1" and "2" map to stationary, up and down; any other code leaves the previous
     * text. For the door, only "0" shows open; every other value, null included, shows closed.
     */
    public void showRunData(ElevatorBean elevatorBean) {
        // A null or empty showFloor shows "--" instead of a blank.
        tvFloor.setText(TextUtils.isEmpty(elevatorBean.showFloor) ? "--" : elevatorBean.showFloor);

        // String.valueOf lets the switch compare text whatever type direction holds; a null
        // reference becomes "null", which matches no case.
        switch (String.valueOf(elevatorBean.direction)) {
            case "0":
                tvDirection.setText("静止");
                break;
            case "1":
                tvDirection.setText("上行");
                break;
            case "2":
                tvDirection.setText("下行");
                break;
        }
        if ("0".equals(elevatorBean.doorState)) {
            tvDoor.setText("开门");
        } else {
            tvDoor.setText("关门");
        }
    }

    @Override
    public int attachLayout() {
        // The layout must hold every view id bound by GaojingMonitorActivity_ViewBinding, or the
        // binding throws.
        return R.layout.activity_gaojing_monitor;
    }

    @Override
    public void init() {
        // Titles are added before initIndicator runs, because the navigator adapter reads
        // finalTitles for its count.
        finalTitles.add("实时监控");
        finalTitles.add("图片");
        finalTitles.add("告警录像");
        // The fragments must exist before the request below, since its callback casts
        // fragments.get(0).
        initFragments();
        initIndicator();
        String alarmId = getIntent().getStringExtra("alarmId");
        // Launches through launch() leave the top-level extra null, so the value is then read from
        // the nested bundle; if neither holds it, null is sent to the server as it stands.
        if (alarmId == null) {
            // launch() 只把 alarmId 放在 bundle 中
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (bundle != null) {
                alarmId = bundle.getString("alarmId");
            }
        }
        // The two requests are chained: the run-state query needs the hard code that only the
        // alarm answer supplies.
        HttpUtil.getInstance().getApiService().getAlarmInfo(alarmId).compose(RxUtils.rxSchedulerHelper()).subscribe(new SuccessSubscriber<ResponseBean<HardCodeBean>>() {
            @Override
            public void onSuccess(ResponseBean<HardCodeBean> hardCodeBeanResponseBean) {
                // The hard code serves both as the video channel key for the monitor fragment and
                // as the key of the run-state query.
                String hardCode = hardCodeBeanResponseBean.getResult().hardCode;
                ((MonitorFragment) fragments.get(0)).initAgoraEngine(hardCode);
                // The live state of the alarm's elevator for the floor, direction and door.
                HttpUtil.getInstance().getApiService().getElevatorRunInfo(hardCode).compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new SuccessSubscriber<ResponseBean<List<ElevatorBean>>>() {
                            @Override
                            public void onSuccess(ResponseBean<List<ElevatorBean>> listResponseBean) {
                                // Only the first element is shown; a null or empty list leaves the
                                // three text views as they were.
                                if (listResponseBean.getResult() != null && !listResponseBean.getResult().isEmpty())
                                    showRunData(listResponseBean.getResult().get(0));
                            }
                        });
            }
        });
    }


    @Override
    protected void onDestroy() {
        Logl.e("onDestroy");
        super.onDestroy();
        // destroyAll leaves the video channel, destroys the engine, stops the clock timer and
        // sends the hang-up signal.
        if (fragments.get(0) != null) {
            ((MonitorFragment) fragments.get(0)).destroyAll();
        }
    }

    /**
     * 初始化fragment
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(MonitorFragment.newInstance(getIntent().getBundleExtra("bundle")));
        // Pages 1 and 2 are two RepairFragment instances made with the same -1 argument, matching
        // the "图片" and "告警录像" titles.
        fragments.add(RepairFragment.newInstance(-1));
        fragments.add(RepairFragment.newInstance(-1));
        // FragmentPagerAdapter stores its fragments in the FragmentManager and finds them again by
        // getItemId, so ids equal to positions keep each page tied to its slot.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a re-creation the pager shows the restored fragment, not the one made
                // above, so the list takes the one shown.
                fragments.set(position, (Fragment) super.instantiateItem(container, position));
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(mAdapter);
        // The indicator is not attached to the pager itself, so this listener is what moves its
        // line while the user swipes.
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * Forwards every pager event unchanged, so the indicator follows scroll offsets as well as
     * final selections.
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            indicator.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            indicator.onPageScrollStateChanged(state);
        }
    };

    /**
     * 初始化指示器
     */
    public void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width; with the weight of 1.0 below, each
        // of the three tabs gets a third.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return finalTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is black when idle and blue when selected, and a click selects the
                // page at the same index.
                TransitionPagerTitleView colorTransitionPagerTitleView = new TransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                colorTransitionPagerTitleView.setNormalColor(colorBlack);
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setSelectedColor(colorBlue);
                colorTransitionPagerTitleView.setText(finalTitles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // This local indicator shadows the MagicIndicator field; it draws the blue
                // underline, as wide as the title text in wrap-content mode.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(colorBlue);
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        // Setting the navigator last makes it build its titles from the adapter set above.
        indicator.setNavigator(commonNavigator);
    }
}
