/*
 * Shows the signed-in user's name and company from SharedPreferenceUtil and turns taps on five
 * entries into screen launches. initView finds the two text views, wires every entry to this
 * fragment's onClick and fills the texts. onResume fills them again, so values changed on another
 * screen show up on return. onClick picks the screen to open from the tapped view's id.
 */
package com.belrevik.elevator.ui.mine;

import android.view.View;
import android.widget.TextView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseFragment;
import com.belrevik.elevator.ui.mine.history.HistoryActivity;
import com.belrevik.elevator.ui.mine.notify.NotifyActivity;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.SharedPreferenceUtil;

/**
 * The "mine" tab: the signed-in user's name and company, and links to history, messages,
 * settings and the two agreements.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvName;
    private TextView tvSite;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View rootView) {
        tvName = (TextView) rootView.findViewById(R.id.tv_mine_name);
        tvSite = (TextView) rootView.findViewById(R.id.tv_mine_site);
        // Each id here needs a matching case in onClick; without one, the tap is accepted but does
        // nothing.
        int[] ids = {R.id.mine_history, R.id.mine_notify, R.id.mine_setting, R.id.mine_yinsi, R.id.mine_yunying};
        for (int id : ids) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        showUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    private void showUser() {
        // There is nothing to fill until initView has set tvName. tvSite is set in the same pass,
        // so checking one field covers both.
        if (tvName == null) {
            return;
        }
        String name = SharedPreferenceUtil.getInstance().getString("user_name", "");
        // Logout stores "" as the name, so a signed-out user sees the 未登录 placeholder instead of a
        // blank label.
        tvName.setText(name == null || name.isEmpty() ? "未登录" : name);
        tvSite.setText(SharedPreferenceUtil.getInstance().getString("site_name", ""));
    }

    @Override
    public void onClick(View v) {
        // Drops the click whenever DoubleUtils.isFastDoubleClick returns true, before any screen
        // is chosen.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.mine_history:
                HistoryActivity.launch(getActivity());
                break;
            case R.id.mine_notify:
                NotifyActivity.launch(getActivity());
                break;
            case R.id.mine_setting:
                SettingActivity.launch(getActivity());
                break;
            case R.id.mine_yinsi:
                YinsiActivity.launch(getActivity());
                break;
            case R.id.mine_yunying:
                YunYingActivity.launch(getActivity());
                break;
        }
    }
}
