/*
 * A two-tab page: a ViewPager holds two SaveListFragment instances, built with false and then
 * true, under a header of two clickable tabs. selectModle keeps the header in step with the pager
 * for both tab clicks and swipes. It moves the underline view and the blue text color to the
 * chosen tab. Clicks pass through DoubleUtils, so rapid repeats are ignored.
 */
package com.belrevik.elevator.ui.property.save;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity;
import com.belrevik.elevator.ui.property.save.fragment.SaveListFragment;
import com.belrevik.elevator.util.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

public class PropertySavePageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.quick_login_bootom)
    View quickBootom;
    @BindView(R.id.quick_login)
    LinearLayout quickLogin;
    @BindView(R.id.pass_login_bootom)
    View passBootom;
    @BindView(R.id.pass_login)
    LinearLayout passLogin;
    @BindView(R.id.quick_login_text)
    TextView quickText;
    @BindView(R.id.pass_login_text)
    TextView passText;
    /**
     * Text color of the tab that is not selected.
     */
    @BindColor(R.color.mall_black)
    int colorBlack;
    /**
     * Marks the selected tab's text.
     */
    @BindColor(R.color.care_blue)
    int colorBlue;

    /**
     * Filled before the adapter is set, so the adapter reports two pages from the start.
     */
    List<SaveListFragment> fragments = new ArrayList<>();

    private FragmentPagerAdapter mAdapter;

    @Override
    public int attachLayout() {
        return R.layout.activity_property_save_page;
    }

    @Override
    public void init() {
        initTitle("救援确认");
        // Marks the first tab before anything else is set up, matching the pager's starting page
        // 0.
        selectModle(0);
        quickLogin.setOnClickListener(this);
        passLogin.setOnClickListener(this);

        fragments.add(SaveListFragment.newInstance(false));
        fragments.add(SaveListFragment.newInstance(true));
        viewPager.addOnPageChangeListener(onPageChangeListener);
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int postion) {
                return fragments.get(postion);
            }

            // Returning the position ties each fragment's identity to its page index.
            // FragmentPagerAdapter uses that id to find an existing fragment when the page is
            // rebuilt.
            @Override
            public long getItemId(int position) {
                return position;
            }
        };
        viewPager.setAdapter(mAdapter);
    }

    /**
     * Position 0 highlights the first tab and any other value highlights the second, so only 0 and
     * 1 are expected.
     */
    void selectModle(int position) {
        if (position == 0) {
            quickBootom.setVisibility(View.VISIBLE);
            passBootom.setVisibility(View.INVISIBLE);
            quickText.setTextColor(colorBlue);
            passText.setTextColor(colorBlack);
        } else {
            quickBootom.setVisibility(View.INVISIBLE);
            passBootom.setVisibility(View.VISIBLE);
            quickText.setTextColor(colorBlack);
            passText.setTextColor(colorBlue);
        }
    }


    @Override
    public void onClick(View view) {
        if (DoubleUtils.isFastDoubleClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.quick_login:
                selectModle(0);
                // When the page changes, setCurrentItem also fires onPageSelected, which calls
                // selectModle again with the same value. The repeat only reapplies the same state.
                viewPager.setCurrentItem(0);
                break;
            case R.id.pass_login:
                selectModle(1);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            selectModle(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Uses plain startActivity, so no result comes back to the caller.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, PropertySavePageActivity.class));
    }
}
