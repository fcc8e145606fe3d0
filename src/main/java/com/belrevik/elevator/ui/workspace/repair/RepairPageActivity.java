/*
 * Shows repair orders in five swipeable tabs under a title strip that follows the pager. Tab i
 * holds RepairFragment.newInstance(i). init fills the title list first, then builds the strip,
 * then the pages, then the search box, because the strip reads its count from the titles. A search
 * keyword or a picked village is written straight into every tab's presenter parameters, and every
 * tab then reloads. The two filters clear each other, and the add button is shown only when the
 * application's isWuye flag is set.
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
import com.belrevik.elevator.bean.RowListBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.login.LoginActivity;
import com.belrevik.elevator.ui.mine.notify.NotifyBean;
import com.belrevik.elevator.ui.signal.util.StringUtil;
import com.belrevik.elevator.ui.workspace.care.dialog.VillageSelectDialog;
import com.belrevik.elevator.ui.workspace.repair.add.AddRepairActivity;
import com.belrevik.elevator.ui.workspace.repair.bean.IdNameInterface;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.StringUtils;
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

public class RepairPageActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    /**
     * Colour for titles that are not selected. colorBlue below is used both for the selected title
     * and for the indicator line.
     */
    @BindColor(R.color.mall_black)
    int colorBlack;
    @BindColor(R.color.care_blue)
    int colorBlue;

    /**
     * The search box. Its keyboard search action drives keyword filtering in initEdit.
     */
    @BindView(R.id.bt_search)
    EditText etSearch;
    /**
     * Shows the name of the village most recently picked in the village dialog.
     */
    @BindView(R.id.bg_village)
    TextView tvVillage;
    private FragmentPagerAdapter mAdapter;
    /**
     * The tab pages in pager order, where position i holds the fragment for status index i.
     * instantiateItem replaces these entries with the instances the pager actually shows.
     */
    private List<RepairFragment> fragments;
    /**
     * Copied from the application in init. When it is false, the add button is hidden.
     */
    boolean isWuye;

    @Override
    public int attachLayout() {
        return R.layout.activity_repair_page;
    }

    @Override
    public void init() {
        // Set only when the screen is opened with a notifyId extra. launch below passes no extras,
        // so on that path no request is made.
        String notifyId = getIntent().getStringExtra("notifyId");
        if (!StringUtil.isNullOrEmpty(notifyId)) {
            // Sends the notify id to the server on the io scheduler. The reply is ignored and the
            // rest of init does not wait for it.
            HttpUtil.getInstance().getApiService().updateNotify(notifyId).compose(RxUtils.ioSchedulerHelper())
                    .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<NotifyBean>>>() {
                        @Override
                        public void onSuccess(ResponseBean<RowListBean<NotifyBean>> rowListBeanResponseBean) {

                        }
                    });
        }
        isWuye = TaipingApplication.tpApp.isWuye;
        if (!isWuye) {
            //不是物业 不能增加
            findViewById(R.id.title_right).setVisibility(View.GONE);
        }
        // The title order must match the fragment order in initFragments, because the title at
        // position i sits over RepairFragment.newInstance(i).
        finalTitles.add("全部");
        finalTitles.add("待审核");
        finalTitles.add("待响应");
        finalTitles.add("待处理");
        finalTitles.add("待验收");
        initTitle("报修管理");
        // finish() does not return from init, so the indicator, the pages and the search box are
        // still built before the screen closes.
        if (!TaipingApplication.tpApp.getIsLogin()) {
            LoginActivity.launch(this);
            finish();
        }
        // finalTitles is already filled at this point, and the navigator adapter reads its count
        // from it.
        initIndicator();
        initFragments();
        initEdit();
    }

    /**
     * The strip titles, read by index in getTitleView and counted in getCount.
     */
    ArrayList<String> finalTitles = new ArrayList<>(4);

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(RepairFragment.newInstance(0));
        fragments.add(RepairFragment.newInstance(1));
        fragments.add(RepairFragment.newInstance(2));
        fragments.add(RepairFragment.newInstance(3));
        fragments.add(RepairFragment.newInstance(4));
        // FragmentPagerAdapter keeps the fragments it creates attached to the manager. It finds
        // them again by a tag built from getItemId.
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
                // Ids equal positions, so a saved fragment at position 2 is matched again at
                // position 2. Reordering the list would therefore also need new ids.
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
        // keeps all five tabs made, so search and the compound filter reach each presenter
        viewPager.setOffscreenPageLimit(4);
        // Forwards swipes to the title strip so that its highlight follows the pager.
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }


    /**
     * Passes every pager event on to the MagicIndicator. Title taps go the other way through
     * setCurrentItem, so the strip and the pager stay in step in both directions.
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
        // Adjust mode, together with the weight of 1.0 from getTitleWeight, splits the width
        // evenly, so each of the five titles gets a fifth.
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
                    public void onClick(View v) {
                        // index is final, so each listener keeps its own tab. Tapping the title at
                        // index 3 moves the pager to page 3.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to the title text rather than to the whole
                // cell.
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

    private void initEdit() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled. Any other action goes straight to
                // return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchS = etSearch.getText().toString().trim();
                    // The text is trimmed first, so a box that holds only spaces counts as empty
                    // and shows the toast.
                    if (!searchS.equals("")) {

                        try {
                            // Hiding the keyboard is best effort. If no view has focus,
                            // getCurrentFocus() is null, the call throws, the catch swallows the
                            // exception, and the search still runs.
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            }
                        } catch (Exception e) {
                        }

                        // Each tab's presenter gets the keyword with the project id cleared, then
                        // reloads with getData(false). The village pick below uses the same call.
                        for (RepairFragment repairFragment : fragments) {
                            if (repairFragment != null) {
                                repairFragment.repairFragmentPresenter.post.params.keyword = searchS;
                                repairFragment.repairFragmentPresenter.post.params.projectId = null;
                                repairFragment.repairFragmentPresenter.getData(false);
                            }
                        }
                    } else {
                        ToastUtil.showToast("搜索不能为空");
                    }
                }
                // Returning false lets the editor keep its default handling of the action.
                return false;
            }
        });
    }

    @OnClick({R.id.title_right, R.id.bg_village, R.id.bg_village_xiala})
    public void onClick(View view) {
        //防止连点两次事件会导致两次重叠
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_right:
                //新增
                AddRepairActivity.launch(this);
                break;
            case R.id.bg_village:
            case R.id.bg_village_xiala:
                // Choosing a village clears any keyword and reloads every tab for that project.
                VillageSelectDialog dialog = new VillageSelectDialog(this, new IdNameInterface() {
                    @Override
                    public void callback(String id, String name) {

                        try {
                            // This reads each fragment's presenter and its post params directly.
                            // An exception here is logged, and the tabs after the failing one are
                            // not updated.
                            for (RepairFragment repairFragment : fragments) {
                                if (repairFragment != null) {
                                    repairFragment.repairFragmentPresenter.post.params.keyword = null;
                                    repairFragment.repairFragmentPresenter.post.params.projectId = id;
                                    repairFragment.repairFragmentPresenter.getData(false);
                                    tvVillage.setText(StringUtils.getStr(name));
                                }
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
    protected void onResume() {
        // Only calls the base class, so coming back to this screen does not reload the tabs.
        super.onResume();
    }

    public static void launch(Context context) {
        // An explicit intent with no extras.
        Intent intent = new Intent(context, RepairPageActivity.class);
        context.startActivity(intent);
    }
}
