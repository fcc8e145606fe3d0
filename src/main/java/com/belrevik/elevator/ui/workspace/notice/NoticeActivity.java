/*
 * Hosts the notice screen, a two-tab pager whose tab strip and pages are built from parallel
 * lists. init fills the tab titles, builds the MagicIndicator navigator from them, then creates
 * one NoticeFragment per tab and connects the ViewPager back to the indicator. Tapping a title
 * moves the pager, and pager movement drives the indicator through a forwarding listener, so the
 * two stay in step in both directions. The title-bar right button opens AddNoticeActivity for a
 * new notice.
 */
package com.belrevik.elevator.ui.workspace.notice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.base.home.BaseActivity;
import com.belrevik.elevator.ui.workspace.notice.add.AddNoticeActivity;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.view.TransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class NoticeActivity extends BaseActivity {

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindColor(R.color.mall_black)
    int colorBlack;
    boolean isWuye;

    @BindColor(R.color.care_blue)
    int colorBlue;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Tab labels, indexed the same as fragments. The navigator takes its count and text from this
     * list, so adding a tab means adding both a title here and a fragment in initFragments. The
     * full-width spaces around each label widen the text, and with it the wrap-content underline.
     */
    ArrayList<String> finalTitles = new ArrayList<>(2);


    @Override
    public int attachLayout() {
        return R.layout.activity_notice_page;
    }

    @Override
    public void init() {
        initTitle("物业公告");
        isWuye = TaipingApplication.tpApp.isWuye;
        finalTitles.add("　待处理　");
        finalTitles.add("　已下发　");
        // Titles are added first because the navigator adapter reads finalTitles for its count and
        // labels.
        initIndicator();
        initFragments();

    }

    private FragmentPagerAdapter mAdapter;
    private List<NoticeFragment> fragments;

    private void initFragments() {
        fragments = new ArrayList<>();
        // Index 0 gets newInstance(false) and index 1 gets newInstance(true), in the same order as
        // finalTitles. The flag selects which list endpoint that page's presenter calls.
        fragments.add(NoticeFragment.newInstance(false));
        fragments.add(NoticeFragment.newInstance(true));
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // Returning the position as the id ties each page to its slot. FragmentPagerAdapter
            // uses this id to find an already-added fragment, so the list order must not change
            // after setAdapter.
            @Override
            public long getItemId(int position) {
                return position;
            }
        };
        viewPager.setAdapter(mAdapter);

        // Without this listener the indicator would not follow swipes; each callback is passed on
        // unchanged.
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * The listener is built with the activity but only dereferences indicator when the pager calls
     * it, which is after the view has been bound.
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

    public void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode with a weight of 1 per title (see getTitleWeight) splits the strip width
        // equally between the two tabs instead of scrolling.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return finalTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TransitionPagerTitleView colorTransitionPagerTitleView = new TransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setSelectedTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                colorTransitionPagerTitleView.setNormalTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                colorTransitionPagerTitleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                colorTransitionPagerTitleView.setNormalColor(colorBlack);
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setSelectedColor(colorBlue);
                colorTransitionPagerTitleView.setText(finalTitles.get(index));

                // index is final, so each title's listener jumps to its own tab; the page listener
                // then moves the indicator.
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
                // This local LinePagerIndicator is the underline drawn under the selected title.
                // It is separate from the MagicIndicator field of the same name, which it shadows
                // here.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(colorBlue);
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });

        indicator.setNavigator(commonNavigator);
    }


    @OnClick({R.id.title_right})
    public void onClick(View v) {
        // Rapid repeat taps are dropped so that only one AddNoticeActivity opens.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.title_right:
                // Passing null opens the editor with no existing notice; rows in NoticeAdapter
                // pass their NoticeBean instead.
                AddNoticeActivity.launch(this, null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logl.e("RepairActivity  onResume");
    }

    /**
     * Starts the screen with no extras; init reads nothing from the intent.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, NoticeActivity.class);
        context.startActivity(intent);
    }

}
