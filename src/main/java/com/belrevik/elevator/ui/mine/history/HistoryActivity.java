/*
 * Shows a tabbed history screen with three pages: rescue, maintenance and repair statistics. Each
 * page is a fragment held in a ViewPager. A MagicIndicator title bar is built from finalTitles,
 * and the pager's scroll events are forwarded to it by hand, so the titles and underline follow
 * swipes. Tapping a title moves the pager to that page. The title list and the fragment list rely
 * on matching order, so tab i names fragment i.
 */
package com.belrevik.elevator.ui.mine.history;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.base.home.BaseActivity;
import com.belrevik.elevator.ui.login.LoginActivity;
import com.belrevik.elevator.ui.mine.history.care.HistoryCareFragment;
import com.belrevik.elevator.ui.mine.history.repair.HistoryRepairFragment;
import com.belrevik.elevator.ui.mine.history.save.HistorySaveFragment;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.view.TransitionPagerTitleViewWithLarge;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class HistoryActivity extends BaseActivity {

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Both colors come from the same resource, so selected and unselected titles are drawn in one
     * color; only the text size transition sets them apart.
     */
    @BindColor(R.color.white)
    int colorNormal;
    @BindColor(R.color.white)
    int colorSelected;

    private FragmentPagerAdapter mAdapter;
    private List<Fragment> fragments;
    boolean isWuye;

    /**
     * The order must match the fragment order in initFragments: rescue, then maintenance, then
     * repair.
     */
    ArrayList<String> finalTitles = new ArrayList<>(4);

    @Override
    public int attachLayout() {
        return R.layout.activity_history;
    }

    @Override
    public void init() {
        isWuye=TaipingApplication.tpApp.isWuye;
        finalTitles.add("救援统计");
        finalTitles.add("保养统计");
        finalTitles.add("维修统计");
        initTitle("历史任务");
        // finish() only schedules the close, so the indicator and pager below are still set up
        // before the screen goes away.
        if (!TaipingApplication.tpApp.getIsLogin()) {
            LoginActivity.launch(this);
           finish();
        }
        // The indicator's navigator is attached before the pager starts sending page events to it
        // through onPageChangeListener.
        initIndicator();
        initFragments();
    }

    /**
     * All three fragments are created up front and kept in the list. The adapter hands out these
     * same instances by position, so a page is never rebuilt with a new instance.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(HistorySaveFragment.newInstance());
        fragments.add(HistoryCareFragment.newInstance());
        fragments.add(HistoryRepairFragment.newInstance());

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
                // Item ids are simply the positions 0, 1 and 2. These are stable because the
                // fragment list never changes after it is built.
                return position;
            }
        };
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }

    public void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width. With getTitleWeight returning 1
        // for every index, each of the three titles takes one third.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return finalTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TransitionPagerTitleViewWithLarge colorTransitionPagerTitleView =
                        new TransitionPagerTitleViewWithLarge(context);
                colorTransitionPagerTitleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                colorTransitionPagerTitleView.setNormalColor(colorNormal);
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setSelectedColor(colorSelected);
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
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In wrap-content mode the underline spans the title text instead of the whole tab
                // width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(colorSelected);
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1f;
            }
        });
        indicator.setNavigator(commonNavigator);
    }

    /**
     * MagicIndicator does not watch the pager itself, so all three scroll callbacks are passed
     * straight through. Dropping any of them would leave the underline or the title colors out of
     * step with the page.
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
     * Starts the history screen. Login is checked inside init, not here.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, HistoryActivity.class);
        context.startActivity(intent);
    }
}
