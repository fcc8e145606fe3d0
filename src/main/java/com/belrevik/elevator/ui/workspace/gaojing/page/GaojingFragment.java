/*
 * Shows one tab of the alarm list, either ongoing or cleared alarms, chosen by the boolean "isIng"
 * argument that newInstance stores. The base list fragment takes the layout, adapter and presenter
 * from the attach methods. The presenter owns the request object, and the sort buttons and the
 * disposed toggle change that object and then reload the list from page one. On the cleared tab
 * the top bar ll_top is hidden.
 */
package com.belrevik.elevator.ui.workspace.gaojing.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListFragment;
import com.belrevik.elevator.base.home.BaseListFragmentPresenter;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;

public class GaojingFragment extends BaseListFragment {
    GaojingPresenter gaojingPresenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.gaojing_fragment;
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        return new GaojingListAdapter(getActivity());
    }

    @Override
    protected BaseListFragmentPresenter attachPresenter() {
        // The presenter is kept in a field because the click handlers and the host activity reach
        // its post object directly. Its constructor reads getArguments(), so the arguments must
        // already be set, as newInstance does before the fragment is shown.
        gaojingPresenter = new GaojingPresenter(this);
        return gaojingPresenter;
    }

    public static GaojingFragment newInstance(boolean isIng) {
        GaojingFragment tabFragment = new GaojingFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isIng", isIng);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    /**
     * Starts false, and each tap on bt_agree flips it. It chooses both the icon and the
     * hasDisposed filter value.
     */
    boolean isAgree;
    @BindView(R.id.bt_daoxu)
    TextView daoxu;
    @BindView(R.id.bt_zhengxu)
    TextView zhengxu;
    @BindView(R.id.bt_agree)
    ImageView ivAgree;
    @BindView(R.id.ll_top)
    View llTop;
    @BindColor(R.color.mall_text_grey)
    int grey;
    @BindColor(R.color.black)
    int black;

    @OnClick({R.id.bt_zhengxu, R.id.bt_daoxu, R.id.bt_agree})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_zhengxu:
                daoxu.setTextColor(grey);
                zhengxu.setTextColor(black);

                // Only the sort direction changes. getData resets the page to 1, so the list
                // starts over in the new order.
                gaojingPresenter.post.order = "asc";
                gaojingPresenter.getData(false);
                break;
            case R.id.bt_daoxu:
                daoxu.setTextColor(black);
                zhengxu.setTextColor(grey);

                gaojingPresenter.post.order = "desc";
                gaojingPresenter.getData(false);
                break;
            case R.id.bt_agree:
                if (isAgree) {
                    isAgree = false;
                } else {
                    isAgree = true;
                }
                ivAgree.setImageResource(isAgree ? R.mipmap.uncheck_care : R.mipmap.check_care);

                //已处理
                if (isAgree) {
                    // The disposed filter exists only after the first tap. Until then hasDisposed
                    // stays null in the presenter's fresh Params.
                    gaojingPresenter.post.params.hasDisposed = "boolean_yes";
                } else {
                    gaojingPresenter.post.params.hasDisposed = "boolean_no";
                }
                gaojingPresenter.getData(false);
                break;
        }
    }

    @Override
    protected void initViews() {
        //是否进行中
        boolean isIng = getArguments().getBoolean("isIng");
        // isIng false means the cleared-alarm tab.
        if (!isIng) {
            llTop.setVisibility(View.GONE);
        }
    }
}
