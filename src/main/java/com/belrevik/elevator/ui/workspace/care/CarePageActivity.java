/*
 * Shows maintenance work orders in a two-page ViewPager, each page a CareListFragment, and keeps
 * the tab header in sync with the pager. selectModle sets the header from tab clicks and from
 * swipes. The search box and the village dialog both write a filter into every fragment's
 * presenter.postBean.params and reload each fragment. The two filters exclude each other: a search
 * sets elevatorName and clears projectId, and a village pick does the reverse. When the launching
 * intent carries a notifyId, init sends updateNotify for it and ignores the reply.
 */
package com.belrevik.elevator.ui.workspace.care;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity;
import com.belrevik.elevator.bean.RowListBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.mine.notify.NotifyBean;
import com.belrevik.elevator.ui.signal.util.StringUtil;
import com.belrevik.elevator.ui.workspace.care.dialog.VillageSelectDialog;
import com.belrevik.elevator.ui.workspace.repair.bean.IdNameInterface;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.util.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 保养工单
 */

public class CarePageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tab 0 (quick_login views) and tab 1 (pass_login views) map to ViewPager pages 0 and 1.
     * colorBlue marks the selected tab.
     */
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Built in init over the fragments list; its page count is the list size.
     */
    private FragmentPagerAdapter mAdapter;
    /**
     * List index equals page index: 0 holds newInstance(true) and 1 holds newInstance(false). Both
     * filters loop over every entry, so pages not on screen are refreshed too.
     */
    List<CareListFragment> fragments = new ArrayList<>();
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
    @BindColor(R.color.care_blue)
    int colorBlue;
    @BindView(R.id.bt_search)
    EditText etSearch;
    @BindView(R.id.bg_village)
    TextView tvVillage;

    @Override
    public int attachLayout() {
        return R.layout.activity_care_page;
    }

    @Override
    public void init() {
        // launch below adds no extras, so this is null for intents built there, and the request is
        // skipped.
        String notifyId = getIntent().getStringExtra("notifyId");
        if (!StringUtil.isNullOrEmpty(notifyId)) {
            // The response is not used because onSuccess is empty; only the request itself matters
            // here.
            HttpUtil.getInstance().getApiService().updateNotify(notifyId).compose(RxUtils.ioSchedulerHelper())
                    .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<NotifyBean>>>() {
                        @Override
                        public void onSuccess(ResponseBean<RowListBean<NotifyBean>> rowListBeanResponseBean) {

                        }
                    });
        }

        initTitle("保养工单");
        // Header starts on tab 0, which matches the pager's initial page before the adapter is
        // even attached.
        selectModle(0);
        quickLogin.setOnClickListener(this);
        passLogin.setOnClickListener(this);
        findViewById(R.id.bg_village).setOnClickListener(this);
        findViewById(R.id.bg_village_xiala).setOnClickListener(this);
        // Add order fixes which fragment sits on which tab.
        fragments.add(CareListFragment.newInstance(true));
        fragments.add(CareListFragment.newInstance(false));
        // Registered before setAdapter so that swipes update the header from the first page change
        // on.
        viewPager.addOnPageChangeListener(onPageChangeListener);
        // getItem hands back the prebuilt instances instead of creating fragments, so the
        // presenters reached through the fragments list are the ones shown.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {

                return fragments.get(position);
            }

            // The adapter uses this id to tag each fragment in the fragment manager; position is
            // stable because the list never changes after init.
            @Override
            public long getItemId(int position) {

                return position;
            }

        };
        viewPager.setAdapter(mAdapter);
        initEdit();
    }

    private void initEdit() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false in every case
                // leaves the event unconsumed, so default editor handling still runs.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // Trimmed first, so input of only spaces counts as empty and gets the
                        // toast instead of a request.
                        String searchS = etSearch.getText().toString().trim();
                        if (!searchS.equals("")) {
                            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            for (CareListFragment careListFragment : fragments) {
                                careListFragment.presenter.postBean.params.elevatorName = searchS;
                                // Clearing projectId drops any village filter, so results are
                                // matched by elevator name alone.
                                careListFragment.presenter.postBean.params.projectId = null;
                                careListFragment.presenter.getData(false);
                            }
                        } else {
                            ToastUtil.showToast("搜索不能为空");
                        }

                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Position 0 highlights the first tab; any other value highlights the second, so for example 1
     * shows passBootom and turns passText blue.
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

    /**
     * Only onPageSelected acts. It keeps the header right when the user swipes instead of tapping
     * a tab.
     */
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

    @Override
    public void onClick(View view) {
        // Rapid repeated taps are dropped before any tab switch or dialog opens.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.quick_login:
                // Header is set directly; onPageSelected also calls selectModle when the page
                // actually changes, which gives the same result.
                selectModle(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.pass_login:
                selectModle(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.bg_village:
            // Both the village label and its drop-down arrow open the same dialog.
            case R.id.bg_village_xiala:
                VillageSelectDialog dialog = new VillageSelectDialog(CarePageActivity.this, new IdNameInterface() {
                    @Override
                    public void callback(String id, String name) {
                        for (CareListFragment careListFragment : fragments) {
                            careListFragment.presenter.postBean.params.elevatorName = null;
                            careListFragment.presenter.postBean.params.projectId = id;
                            careListFragment.presenter.getData(false);
                            tvVillage.setText(StringUtils.getStr(name));
                        }

                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Starts the screen with an intent that has no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, CarePageActivity.class);
        context.startActivity(intent);
    }
}
