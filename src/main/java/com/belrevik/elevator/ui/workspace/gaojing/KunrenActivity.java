/*
 * Alarm list screen with tabs: init builds tab titles and one KunrenFragment per tab, three or
 * four of each depending on the isWuye flag, then wires a MagicIndicator to the ViewPager. The
 * search box and the village picker both write a filter into every fragment's presenter request
 * and reload each from page one. The fragments list is shared by the pager adapter, the search,
 * the village callback and onActivityResult, so its order has to stay matched to finalTitles by
 * index.
 */
package com.belrevik.elevator.ui.workspace.gaojing;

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

public class KunrenActivity extends BaseActivity {


    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.bt_search)
    EditText etSearch;
    @BindColor(R.color.mall_black)
    int colorBlack;
    @BindColor(R.color.care_blue)
    int colorBlue;
    private FragmentPagerAdapter mAdapter;
    private List<KunrenFragment> fragments;
    /**
     * Tab labels, matched by index with fragments; three of them, or four when isWuye.
     */
    ArrayList<String> finalTitles = new ArrayList<>(4);
    /**
     * Copied once from the application in init; it sets both the tab count and the wording of tabs
     * 1 and 2.
     */
    boolean isWuye;

    @Override
    public int attachLayout() {
        return R.layout.activity_repair_page;
    }

    @Override
    public void init() {
        isWuye = TaipingApplication.tpApp.isWuye;
        finalTitles.add("　全部　");
        finalTitles.add(isWuye?"　待处理　":"　待审核　");
        finalTitles.add(isWuye?"　已派遣　":"　已确认　");
        if (isWuye) finalTitles.add("　待验收　");
        initTitle("告警列表");

        // finish only asks for the screen to close; the setup calls below still run on this pass.
        if(!TaipingApplication.tpApp.getIsLogin()){
            LoginActivity.launch(this);
            finish();
        }
        // initIndicator reads the finalTitles filled above, and initEdit's listener later loops
        // over the list that initFragments creates.
        initIndicator();
        initFragments();
        initEdit();
    }
    private void initFragments() {
        fragments = new ArrayList<>();
        // Each page gets its tab index as an argument, which its presenter turns into the
        // orderStatus filter; with isWuye the pages are 0 to 3, matching the four titles.
        fragments.add(KunrenFragment.newInstance(0));
        fragments.add(KunrenFragment.newInstance(1));
        fragments.add(KunrenFragment.newInstance(2));
        if (isWuye) {
            fragments.add(KunrenFragment.newInstance(3));
        }

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public long getItemId(int position) {
                // FragmentPagerAdapter builds the tag it uses to find an existing page from this
                // id, so position 2 maps back to the same fragment each time.
                return position;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a re-creation the pager shows the restored fragment, not the one made
                // above, so the list takes the one shown.
                fragments.set(position, (KunrenFragment) super.instantiateItem(container, position));
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(mAdapter);
        // With at most four pages, a limit of four keeps every page alive rather than destroyed
        // while another tab is shown.
        viewPager.setOffscreenPageLimit(4);

        // Without this listener the indicator would not follow swipes of the pager.
        viewPager.addOnPageChangeListener(onPageChangeListener);

    }

    public void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode with a weight of 1 per title splits the bar width evenly, e.g. a quarter
        // each when there are four tabs.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return finalTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TransitionPagerTitleView colorTransitionPagerTitleView = new TransitionPagerTitleView(
                        context);
                colorTransitionPagerTitleView.setSelectedTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                colorTransitionPagerTitleView.setNormalTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                colorTransitionPagerTitleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                colorTransitionPagerTitleView.setNormalColor(colorBlack);
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setSelectedColor(colorBlue);
                colorTransitionPagerTitleView.setText(finalTitles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the final copy captured for this title, so a tap moves the
                        // pager to the matching page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the line to the title's text, including the full-width
                // padding spaces around each label.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(colorBlue);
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
     * Forwards every scroll, selection and scroll-state event from the pager to the indicator so
     * its highlight and line track the page.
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
                // Only the keyboard's search action is handled; other editor actions fall through
                // untouched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchS = etSearch.getText().toString().trim();
                    // After trimming, blank or whitespace-only input is refused with a toast and
                    // nothing reloads.
                    if (!searchS.equals("")) {
                        // getCurrentFocus can return null, and any exception from hiding the
                        // keyboard is swallowed so it never blocks the search.
                        try {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if(imm!= null){
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
                            }
                        } catch (Exception e) {
                        }
                        // A keyword search clears projectId, so it replaces any village filter
                        // rather than narrowing it; every tab reloads from page one with the same
                        // keyword.
                        for (KunrenFragment kunrenFragment : fragments) {
                            kunrenFragment.repairFragmentPresenter.post.params.keyword = searchS;
                            kunrenFragment.repairFragmentPresenter.post.params.projectId = null;
                            kunrenFragment.repairFragmentPresenter.getData(false);
                        }
                    } else {
                        ToastUtil.showToast("搜索不能为空");
                    }
                }
                // Returning false leaves the action unconsumed, so the default handling for it
                // still runs.
                return false;
            }
        });

    }


    @OnClick({R.id.title_right, R.id.bg_village, R.id.bg_village_xiala})
    public void onClick(View v) {
        // Rapid repeat taps are dropped, so one tap cannot open two screens or dialogs.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.title_right:
                //添加报修
                AddRepairActivity.launch(this);
                break;
            case R.id.bg_village:
            case R.id.bg_village_xiala:
                VillageSelectDialog dialog = new VillageSelectDialog(this, new IdNameInterface() {
                    @Override
                    public void callback(String id, String name) {
                        try {
                            // The reverse of the search box: choosing a village sets projectId and
                            // clears keyword, then reloads every tab from page one.
                            for (KunrenFragment kunrenFragment : fragments) {
                                kunrenFragment.repairFragmentPresenter.post.params.keyword = null;
                                kunrenFragment.repairFragmentPresenter.post.params.projectId = id;
                                kunrenFragment.repairFragmentPresenter.getData(false);
                            }
                        } catch (Exception e) {
                            Logl.e("小区报错  " + e.getMessage());
                        }

                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 801 triggers a refresh, and only of the first tab; the request code is
        // not checked.
        if (resultCode == 801) {
            fragments.get(0).repairFragmentPresenter.getData(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logl.e("RepairActivity  onResume");
    }
    /**
     * Opens this screen from any Context with an explicit Intent carrying no extras.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context,KunrenActivity.class);
        context.startActivity(intent);
    }
}
