/*
 * Hosts the alarm list screen: a two-title MagicIndicator above a ViewPager, with GaojingFragment
 * pages for ongoing alarms at index 0 and cleared alarms at index 1. init marks a notification as
 * read when a notifyId extra is present, sends users who are not logged in to the login screen,
 * and then builds the titles and the pages. The page listener keeps the indicator in step with
 * swipes and shows the month filter button only on the second page. Picking a month in the time
 * dialog writes checkMonthDate into the second fragment's request and reloads that fragment.
 */
package com.belrevik.elevator.ui.workspace.gaojing.page;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.base.home.BaseActivity;
import com.belrevik.elevator.bean.RowListBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.login.LoginActivity;
import com.belrevik.elevator.ui.mine.notify.NotifyBean;
import com.belrevik.elevator.ui.signal.util.DateUtil;
import com.belrevik.elevator.ui.signal.util.StringUtil;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;
import com.belrevik.elevator.view.TransitionPagerTitleView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class GaojingPageActivity extends BaseActivity {

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Tab titles. Their order must match the fragments list, because a title's index is used as
     * the pager position when it is tapped.
     */
    ArrayList<String> finalTitles = new ArrayList<>(4);


    @BindColor(R.color.mall_black)
    int colorBlack;
    @BindColor(R.color.care_blue)
    int colorBlue;
    @BindView(R.id.bt_village)
    View viewShaiXuan;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    /**
     * Set to the current year and zero-based month each time the dialog opens, and used to bound
     * the picker's range.
     */
    int year;
    int month;
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> fragments;

    boolean isWuye;

    @Override
    public int attachLayout() {
        return R.layout.activity_gaojing_page;
    }

    @Override
    public void init() {
        // Present when the screen is opened from a notification. The update request runs on the io
        // scheduler, and its success callback does nothing.
        String id = getIntent().getStringExtra("notifyId");
        if (!StringUtil.isNullOrEmpty(id)) {
            HttpUtil.getInstance().getApiService().updateNotify(id).compose(RxUtils.ioSchedulerHelper())
                    .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<NotifyBean>>>() {
                        @Override
                        public void onSuccess(ResponseBean<RowListBean<NotifyBean>> listBeanResponseBean) {

                        }
                    });
        }
        isWuye = TaipingApplication.tpApp.isWuye;
        finalTitles.add("告警中");
        finalTitles.add("已消警");
        initTitle("告警列表");
        // finish() does not end init early, so the indicator and the pages are still built before
        // the activity closes.
        if (!TaipingApplication.tpApp.getIsLogin()) {
            LoginActivity.launch(this);
            finish();
        }
        initIndicator();
        initFragments();
    }

    private void initFragments() {
        // The list starts with fresh instances. instantiateItem below replaces each entry with the
        // fragment the manager actually attaches.
        fragments = new ArrayList<>();
        fragments.add(GaojingFragment.newInstance(true));
        fragments.add(GaojingFragment.newInstance(false));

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
                // Item ids equal positions, so FragmentPagerAdapter tags each page by its index
                // and finds the same fragment again after re-creation.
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
        // Without this listener the indicator would not follow swipes, and the filter button would
        // never appear.
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }


    public void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width. getTitleWeight gives both titles
        // an equal weight of 1.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return finalTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TransitionPagerTitleView colorTransitionPagerTitleView = new TransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                colorTransitionPagerTitleView.setNormalColor(colorBlack);
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setSelectedColor(colorBlue);
                colorTransitionPagerTitleView.setText(finalTitles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title only moves the pager. The page listener then updates the
                        // indicator.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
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

        indicator.setNavigator(commonNavigator);
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            indicator.onPageSelected(position);
            // Position 1 is the cleared-alarm page, the only one whose list filters by month.
            if (position == 1) {//第二页才需要显示筛选
                // Each animation is loaded once and reused. Its end listener sets the final
                // visibility, so the button becomes visible or gone only after the fade finishes.
                if (animFadein == null) {
                    animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.photo_entry);
                    animFadein.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            viewShaiXuan.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }

                viewShaiXuan.startAnimation(animFadein);
            } else {

                if (animFadeOut == null) {
                    animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.photo_exit);
                    animFadeOut.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            viewShaiXuan.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
                // Every selection of page 0 plays the exit animation and leaves the button gone.
                viewShaiXuan.startAnimation(animFadeOut);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            indicator.onPageScrollStateChanged(state);
        }
    };
    Animation animFadein, animFadeOut;

    @OnClick({R.id.bt_village})
    public void onClick(View view) {
        // Returns early when DoubleUtils reports a fast repeated click, so one burst of taps opens
        // one dialog.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.bt_village) {
            showTimeDialog();
        }
    }

    private void showTimeDialog() {
        // Range example: with month index 2 in year Y, startDate is Y-1, month 2, day 1 and
        // endDate is Y, month 2, day 1. The picker then offers the past twelve months plus the
        // current one.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        startDate.set(year - 1, month, 1, 1, 1);
        endDate.set(year, month, 1, 1, 1);


        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                ((GaojingFragment) fragments.get(1)).gaojingPresenter.post.params.checkMonthDate = DateUtil.getDateJustMonth(date);
                ((GaojingFragment) fragments.get(1)).gaojingPresenter.getData(false);

                // The label shows the chosen month, formatted by DateUtil, so the user sees which
                // filter is active.
                tvMonth.setText(DateUtil.getDateHanziMonth(date));
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(18)
                .setTitleText("选择时间")
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2)
                .isCyclic(false)
                .setTextColorOut(ContextCompat.getColor(this, R.color.mall_black))
                .setTitleColor(ContextCompat.getColor(this, R.color.mall_black))
                .setSubmitColor(ContextCompat.getColor(this, R.color.care_plan))
                .setCancelColor(ContextCompat.getColor(this, R.color.mall_grey_6))
                .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
                .setBgColor(ContextCompat.getColor(this, R.color.white))
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build();

        pvTime.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Starts the screen without a notifyId extra, so init skips the notification update.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, GaojingPageActivity.class);
        context.startActivity(intent);
    }

}
