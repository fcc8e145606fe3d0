/*
 * Shows one elevator's record as four swipeable tabs under a header of name, rescueNo and
 * registCode. init fills the tab titles, then builds the indicator, then the pages. The pager
 * listener forwards every scroll event to the indicator, and tapping a title moves the pager,
 * which keeps the two in step. The elevator id comes from the intent extra set by launch; the same
 * id goes to every page and to a presenter that is handed this activity as its DanganInterface,
 * and loadData fills the header from an ElevatorDetailBean.
 */
package com.belrevik.elevator.ui.elevator.dangan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.base.home.BaseActivity;
import com.belrevik.elevator.ui.elevator.dangan.care.CareFragment;
import com.belrevik.elevator.ui.elevator.dangan.info.DanganFragment;
import com.belrevik.elevator.ui.elevator.dangan.info.DanganInterface;
import com.belrevik.elevator.ui.elevator.dangan.info.DanganPresenter;
import com.belrevik.elevator.ui.elevator.dangan.repair.RepairFragment;
import com.belrevik.elevator.ui.elevator.dangan.save.SaveFragment;
import com.belrevik.elevator.ui.elevator.detail.ElevatorDetailBean;
import com.belrevik.elevator.ui.login.LoginActivity;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.view.TransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class DanganPageActivity extends BaseActivity implements DanganInterface {

  /**
   * Tab titles in page order: index i labels fragments.get(i), so this list and the fragment list
   * must keep the same order and the same length of four.
   */
  ArrayList<String> finalTitles = new ArrayList<>(4);

  @BindView(R.id.view_pager)
  ViewPager viewPager;
  @BindView(R.id.indicator)
  MagicIndicator indicator;

  @BindView(R.id.tv_name) TextView tvName;
  @BindView(R.id.tv_jiuyuan) TextView tvSave;
  @BindView(R.id.tv_register) TextView tvRegister;
  private List<Fragment> fragments;
  private FragmentPagerAdapter mAdapter;
  @BindColor(R.color.mall_black) int colorBlack;
  @BindColor(R.color.care_blue) int colorBlue;
  boolean isWuye;

  @Override
  public int attachLayout() {
    return R.layout.activity_dangan_page;
  }

  @Override
  public void init() {
    isWuye = TaipingApplication.tpApp.isWuye;
    // Titles are added before initIndicator runs because the navigator adapter takes its count
    // from finalTitles.size().
    finalTitles.add("基本资料");
    finalTitles.add("救援工单");
    finalTitles.add("维修工单");
    finalTitles.add("保养工单");
    initTitle("电梯档案详情");

    // finish only schedules the close, so when not logged in init still goes on to build the
    // indicator and the pages below.
    if (!TaipingApplication.tpApp.getIsLogin()) {
      LoginActivity.launch(this);
      finish();
    }
    initIndicator();
    initFragments();
  }

  private void initFragments() {
    fragments = new ArrayList<>();
    // getStringExtra returns null when the activity is started without launch; that null id is
    // then passed to the presenter and to all four pages.
    String id = getIntent().getStringExtra("id");
    DanganPresenter presenter = new DanganPresenter(this, id);
    // The header request starts before the pager is set up and does not depend on which tab is
    // shown.
    presenter.getData();
    fragments.add(DanganFragment.newInstance(id));
    fragments.add(SaveFragment.newInstance(id));
    fragments.add(RepairFragment.newInstance(id));
    fragments.add(CareFragment.newInstance(id));
    // FragmentPagerAdapter keeps created fragments in the fragment manager and finds them again by
    // getItemId, so getItem is called only the first time a position is needed.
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
        // Returning the position gives each page a stable id; if the list order changed after this
        // point, a cached fragment would show under the wrong tab.
        return position;
      }
    };
    viewPager.setAdapter(mAdapter);
    // Swipes reach the indicator only through this listener; the other direction, indicator to
    // pager, goes through the title click listeners.
    viewPager.addOnPageChangeListener(onPageChangeListener);
  }

  /**
   * A field initializer, so it exists before initFragments adds it to the pager; indicator is read
   * only when a callback fires.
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
    // Adjust mode spreads the titles across the full width instead of scrolling; with
    // getTitleWeight returning 1, each of the four tabs gets a quarter.
    commonNavigator.setAdjustMode(true);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return finalTitles.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        // A new title view is built for each index: bold in blue when selected, normal in black
        // otherwise.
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
            // index is captured per title, so tapping the third title (index 2) selects
            // fragments.get(2), the RepairFragment page.
            viewPager.setCurrentItem(index);
          }
        });
        return colorTransitionPagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT sizes the underline to the title text instead of the whole tab.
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

  @Override
  protected void onResume() {
    super.onResume();
  }

  /**
   * The extra key id here must match the one read in initFragments.
   */
  public static void launch(Context context, String id) {
    Intent intent = new Intent(context, DanganPageActivity.class);
    intent.putExtra("id", id);
    context.startActivity(intent);
  }

  @Override
  public void loadData(ElevatorDetailBean response) {
    // Only the three header views change here; each value goes through StringUtils.getStrGang
    // before display, and the tabs are left alone.
    tvName.setText(StringUtils.getStrGang(response.elevatorName));
    tvSave.setText(StringUtils.getStrGang(response.rescueNo));
    tvRegister.setText(StringUtils.getStrGang(response.registCode));
  }
}
