/*
 * Shows a list of repair orders. A pager holds repair list fragments under a title strip, with a
 * search box and an area picker. Both the search box and the picker write a filter into each
 * fragment's presenter and reload it. init takes the isWuye flag from the application, builds the
 * title labels and sends users who are not logged in to the login screen. It then builds the
 * indicator, the fragments and the search box, in that order. A page-change listener forwards
 * every pager callback to the indicator.
 */
package com.belrevik.elevator.ui.workspace.repair;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.base.home.BaseActivity;
import com.belrevik.elevator.ui.login.LoginActivity;
import com.belrevik.elevator.ui.workspace.care.dialog.VillageSelectDialog;
import com.belrevik.elevator.ui.workspace.repair.add.AddRepairActivity;
import com.belrevik.elevator.ui.workspace.repair.bean.IdNameInterface;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.view.TransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class TodayRepairActivity extends BaseActivity {

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    //标题
    ArrayList<String> finalTitles = new ArrayList<>(4);
    /**
     * The adapter, the search box, the area picker and onActivityResult all work on this list, so
     * it must exist before any of them fire. instantiateItem swaps entries for the fragments the
     * pager actually shows.
     */
    private List<RepairFragment> fragments;
    private FragmentPagerAdapter mAdapter;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.bt_search)
    EditText etSearch;

    @BindColor(R.color.mall_black)
    int colorBlack;
    @BindColor(R.color.care_blue)
    int colorBlue;

    /**
     * Copied from the application once in init. It picks the screen title, the third label,
     * whether a fourth label exists, and the argument 3 or 2 given to RepairFragment.newInstance.
     */
    boolean isWuye;

    @Override
    public int attachLayout() {
        return R.layout.activity_repair_page;
    }

    @Override
    public void init() {
        isWuye = TaipingApplication.tpApp.isWuye;
        initTitle(isWuye ? "维修确认" : "维修");
        // The indicator, the divider and the right title button start hidden. The title_right
        // click case below still exists but cannot be reached while the button is hidden.
        indicator.setVisibility(View.GONE);
        findViewById(R.id.today_xian).setVisibility(View.GONE);
        findViewById(R.id.title_right).setVisibility(View.GONE);
        // Labels are padded with full-width spaces on both sides. There are three labels, or four
        // when isWuye is set.
        finalTitles.add("　全部　");
        finalTitles.add("　待处理　");
        finalTitles.add(isWuye ? "　已派遣　" : "　已确认　");
        if (isWuye)
            finalTitles.add("　待验收　");
        // This check comes after the labels are built. finish() does not return early, so init
        // still goes on to build the indicator, the pager and the search box.
        if (!TaipingApplication.tpApp.getIsLogin()) {
            LoginActivity.launch(this);
            finish();
        }

        initIndicator();
        initFragments();
        initEdit();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // Only one fragment is created. The number of pages comes from this list, not from
        // finalTitles.
        fragments.add(RepairFragment.newInstance(isWuye ? 3 : 2));

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int pos) {
                return fragments.get(pos);
            }

            // Returning the position keeps each page's fragment tag stable, so the fragment
            // manager can match saved fragments to the same index.
            @Override
            public long getItemId(int position) {
                return position;
            }

            // A remade screen gets back the fragments the pager kept, not the ones made above;
            // holding those in the list lets search and the compound filter reach them.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                RepairFragment fragment = (RepairFragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }

        };

        viewPager.setAdapter(mAdapter);
        // A limit of 4 keeps every page alive beside the current one, so each fragment's presenter
        // is there when a filter is applied.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }

    public void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode, with getTitleWeight returning 1.0 for every title, splits the strip width
        // evenly between the titles.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return finalTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TransitionPagerTitleView colorTransitionPagerTitleView = new TransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setSelectedTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //设置选中时的字体样式
                colorTransitionPagerTitleView.setNormalTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//设置未选中时的字体样式
                colorTransitionPagerTitleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));//设置标签布局宽高

                colorTransitionPagerTitleView.setNormalColor(colorBlack);
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setSelectedColor(colorBlue);
                colorTransitionPagerTitleView.setText(finalTitles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final and captured per title, so tapping title 2 moves the
                        // pager to page 2.
                        viewPager.setCurrentItem(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // With wrap-content mode, the underline matches the width of the selected title
                // text rather than the whole cell.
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

    /**
     * Without this forwarding, the title colours and underline would not follow swipes, because
     * setNavigator does not bind the indicator to the pager.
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

    private void initEdit() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning false in every case leaves the
                // editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchS = etSearch.getText().toString().trim();
                    // A query that is empty after trimming shows a toast and reloads nothing.
                    if (!searchS.equals("")) {
                        // Any exception in this block is swallowed, including one from
                        // getCurrentFocus() returning null. Any fragments not yet updated then
                        // keep their old filter.
                        try {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            }
                            for (RepairFragment repairFragment : fragments) {
                                // Keyword and projectId are kept exclusive. A search clears the
                                // area filter, and an area pick clears the keyword.
                                repairFragment.repairFragmentPresenter.post.params.keyword = searchS;
                                repairFragment.repairFragmentPresenter.post.params.projectId = null;
                                repairFragment.repairFragmentPresenter.getData(false);
                            }

                        } catch (Exception e) {
                        }

                    } else {
                        ToastUtil.showToast("搜索不能为空");
                    }
                }
                return false;
            }
        });
    }

    @OnClick({R.id.title_right, R.id.bg_village, R.id.bg_village_xiala})
    public void onClick(View view) {
        // Returns early when DoubleUtils reports a fast repeat tap, so one tap cannot open two
        // dialogs or two screens.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_right:
                AddRepairActivity.launch(this);
                break;
            case R.id.bg_village:     // 选择小区
            case R.id.bg_village_xiala:     // 选择小区
                // Only the id from the callback is used; the name is ignored. Every fragment gets
                // the new projectId and a cleared keyword, then reloads.
                VillageSelectDialog villageDialog = new VillageSelectDialog(this, new IdNameInterface() {
                    @Override
                    public void callback(String id, String name) {
                        for (RepairFragment repairFragment : fragments) {
                            repairFragment.repairFragmentPresenter.post.params.keyword = null;
                            repairFragment.repairFragmentPresenter.post.params.projectId = id;
                            repairFragment.repairFragmentPresenter.getData(false);
                        }
                    }
                });
                villageDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 801 triggers a reload, and only for the first fragment. Other codes
        // change nothing here.
        if (resultCode == 801)
            fragments.get(0).repairFragmentPresenter.getData(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Logl.e("RepairActivity  onResume");
    }


    /**
     * No extras are passed. Everything the screen needs is read from the application in init.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, TodayRepairActivity.class);
        context.startActivity(intent);
    }
}
