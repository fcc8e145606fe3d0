/*
 * Shows the settings screen, refreshing its network label from ConnectivityManager on every
 * resume. ButterKnife routes taps on the four buttons to onSetClick. That method opens messages,
 * opens the system network settings, or asks for confirmation through confirmLogout. Confirming
 * runs logout, which clears the stored and in-memory login, disconnects SignalServer, stops
 * MyService and restarts at the login screen. Log out and password reset share this path and
 * differ only in the isPhone extra.
 */
package com.belrevik.elevator.ui.mine;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.base.home.BaseActivity;
import com.belrevik.elevator.ui.login.LoginActivity;
import com.belrevik.elevator.ui.mine.notify.NotifyActivity;
import com.belrevik.elevator.ui.servie.MyService;
import com.belrevik.elevator.ui.signal.SignalServer;
import com.belrevik.elevator.util.SharedPreferenceUtil;
import com.belrevik.elevator.view.ConfirmDialog;

/**
 * Settings: my messages, the current network, password reset and log out.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_net_set)
    TextView tvNetSet;

    private ConfirmDialog confirmDialog;

    @Override
    public int attachLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void init() {
        initTitle("设置");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The label is read on every resume, so returning from the system settings opened by
        // bt_net_set shows the new state.
        tvNetSet.setText(getNetworkName());
    }

    private String getNetworkName() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing or unconnected network both end in the 无网络
        // label.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "无网络";
        }
        // Only Wi-Fi and mobile get their own label. Any other connected type, such as Ethernet,
        // reports 已连接.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WiFi";
            case ConnectivityManager.TYPE_MOBILE:
                return "移动网络";
            default:
                return "已连接";
        }
    }

    @OnClick({R.id.bt_my_message, R.id.bt_net_set, R.id.bt_exit_login, R.id.bt_password_resetting})
    public void onSetClick(View view) {
        switch (view.getId()) {
            case R.id.bt_my_message:
                NotifyActivity.launch(this);
                break;
            case R.id.bt_net_set:
                // Some devices have no wireless-settings screen, and then the general settings
                // screen opens instead.
                try {
                    startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
                break;
            case R.id.bt_exit_login:
                confirmLogout("退出登录", "确定退出当前账号吗", false);
                break;
            case R.id.bt_password_resetting:
                // There is no reset endpoint: the user signs in again by a texted code instead.
                confirmLogout("密码重置", "将退出当前账号，请使用手机验证码登录", true);
                break;
        }
    }

    /**
     * Both the log-out and password-reset buttons come here, and phoneMode is the only value that
     * reaches logout.
     */
    private void confirmLogout(String title, String content, final boolean phoneMode) {
        // The callback reads the confirmDialog field to dismiss it. The field is assigned before
        // show(), so it is set by the time the user can confirm. Cancelling leaves the login
        // untouched.
        confirmDialog = new ConfirmDialog(this, new ConfirmDialog.Callback() {
            @Override
            public void callback() {
                confirmDialog.dismiss();
                logout(phoneMode);
            }

            @Override
            public void onCancel() {
            }
        });
        confirmDialog.setTitle(title).setContent(content).show();
    }

    /**
     * Forgets the stored login, stops the background service and opens the login screen in a new
     * task, which closes every other screen.
     */
    private void logout(boolean phoneMode) {
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance();
        // Values are overwritten with "" and false rather than removed. Readers that pass an empty
        // default, like MineFragment, treat that the same as never set.
        sp.putString("token", "");
        sp.putString("user_id", "");
        sp.putString("user_name", "");
        sp.putString("site_name", "");
        sp.putBoolean("is_wuye", false);
        // The application object keeps its own copies, which would otherwise still describe the
        // old user for the rest of the process.
        TaipingApplication.tpApp.userId = null;
        TaipingApplication.tpApp.isWuye = false;
        SignalServer.getInstance().disconnect(false);
        stopService(new Intent(this, MyService.class));
        Intent intent = new Intent(this, LoginActivity.class);
        // Carries phoneMode to the login screen: true from the password-reset path, false from
        // plain log out.
        intent.putExtra("isPhone", phoneMode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * MineFragment's settings entry opens this screen through here.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }
}
