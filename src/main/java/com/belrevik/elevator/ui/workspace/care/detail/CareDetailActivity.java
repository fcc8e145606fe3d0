/*
 * Shows a care work order's detail as one pager page per area. init sets the title and calls
 * getNetData, which requests the detail by the "maintId" extra. The first successful response
 * builds one CareDetailFragment and one tab title per area, then wires up the ViewPager and the
 * MagicIndicator. Every successful response then pushes each area's items into the fragment at the
 * same position. A result with request code 291 runs getNetData again, which keeps the existing
 * pages and only refreshes their items. The fragments and finalTitles lists are shared by the
 * request callback, the pager adapter and the indicator adapter.
 */
package com.belrevik.elevator.ui.workspace.care.detail;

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

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.base.home.BaseActivity;
import com.belrevik.elevator.bean.ResponseBeanList;
import com.belrevik.elevator.ui.login.LoginActivity;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.ToastUtil;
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

import rx.Subscriber;

/**
 * 保养 工单  详情
 */
public class CareDetailActivity extends BaseActivity {


    /**
     * Area names in response order, so title i belongs to fragment i. The list is filled only on
     * the first load, so a refresh keeps the first titles.
     */
    List<String> finalTitles = new ArrayList<>();

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Null until the first getNetData call; once it is non-null, later calls are treated as
     * refreshes.
     */
    private List<CareDetailFragment> fragments;
    private FragmentPagerAdapter mAdapter;

    @Override
    public int attachLayout() {
        return R.layout.activity_care_detail;
    }

    /**
     * Unselected tab text colour.
     */
    @BindColor(R.color.mall_black)
    int colorBlack;

    /**
     * Selected tab text colour and indicator line colour.
     */
    @BindColor(R.color.care_blue)
    int colorBlue;

    @Override
    public void init() {

        initTitle("保养工单详情");

        if (!TaipingApplication.tpApp.getIsLogin()) {
            LoginActivity.launch(this);
            finish();
        }

        getNetData();
    }

    private void getNetData() {
        // Captured before the list is created and made final so the callback can use it. The first
        // call sees null and gets false; a reload from onActivityResult gets true.
        final boolean isUpdate = fragments != null;
        if (!isUpdate) {
            fragments = new ArrayList<>();
        }
        HttpUtil.getInstance().getApiService().getCareDetail(getIntent().getStringExtra("maintId")).compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBeanList<CareDetailBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error only a toast is shown, and the pages stay as they
                        // were.
                        ToastUtil.showToast("工单详情加载失败");
                    }

                    @Override
                    public void onNext(ResponseBeanList<CareDetailBean> careDetailBeanResponseBeanList) {
                        // a refusal (an order that is gone, say) has no areas: show its message
                        if (careDetailBeanResponseBeanList.getCode() != 0) {
                            ToastUtil.showToast(careDetailBeanResponseBeanList.getMessage());
                            return;
                        }

                        // Later loads reuse the fragments by position, so area i of a refreshed
                        // result goes to the page made for area i of the first result.
                        if (!isUpdate) {
                            for (int i = 0; i < careDetailBeanResponseBeanList.result.size(); i++) {
                                fragments.add(CareDetailFragment.newInstance(i));
                                finalTitles.add(careDetailBeanResponseBeanList.result.get(i).area);
                            }

                            // getItemId returns the position, so the fragment manager finds each
                            // page again by its index.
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
                            };
                            // Keeps pages within four of the current one alive. For example, with
                            // 6 areas and page 0 showing, pages 0 to 4 exist, and page 5 is made
                            // only after the user moves to page 1.
                            viewPager.setOffscreenPageLimit(4);
                            viewPager.setAdapter(mAdapter);
                            // Forwards pager movement to the indicator so the tab underline
                            // follows swipes.
                            viewPager.addOnPageChangeListener(onPageChangeListener);
                            // Must run after finalTitles is filled, because the navigator
                            // adapter's getCount reads that list.
                            initIndicator();
                        }
                        // Runs on every successful load. On the first load the pages are not yet
                        // created, so each fragment keeps its items until its view exists.
                        for (int i = 0; i < careDetailBeanResponseBeanList.result.size(); i++) {
                            fragments.get(i).setCareData(careDetailBeanResponseBeanList.result.get(i).items);
                        }
                    }
                });
    }


    /**
     * Passes all three pager callbacks to the MagicIndicator. Tab clicks work the other way,
     * through setCurrentItem.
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
     * Adjust mode plus an equal weight of 1.0 per title makes the tabs split the bar's width
     * evenly; for example, 4 areas get a quarter each.
     */
    public void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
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
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the final index captured for this tab, so a tap jumps to the
                        // matching area page.
                        viewPager.setCurrentItem(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is as wide as the tab's text, not the whole tab.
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 291 reloads the data, and the result code is not checked, so any
        // return with that code refreshes.
        if (291==requestCode) {
            getNetData();
        }
    }

    /**
     * Stores the id under "maintId", the key getNetData reads. No "isFinish" extra is set, so
     * CareDetailAdapter reads false when the screen is opened this way.
     */
    public static void launch(Context mContext, String id) {
        Intent intent = new Intent(mContext, CareDetailActivity.class);
        intent.putExtra("maintId", id);
        mContext.startActivity(intent);
    }
}
