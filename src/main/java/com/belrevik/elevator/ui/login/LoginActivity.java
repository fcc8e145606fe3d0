/*
 * Signs the user in with an account and password or with a phone number and a texted code; two
 * mode tabs choose the form. init() finds the views, fills in the last account name and picks the
 * starting mode from the "isPhone" intent extra. Both login paths post through HttpUtil's API
 * service on RxUtils schedulers and share LoginSubscriber. A result without a token counts as a
 * failure. Otherwise LoginSubscriber writes the user to SharedPreferenceUtil and
 * TaipingApplication and opens MainActivity. The code button starts a 60-second resend countdown
 * only after the server accepts the request, and onDestroy cancels that countdown.
 */
package com.belrevik.elevator.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.base.home.BaseActivity;
import com.belrevik.elevator.bean.rx.NormalSubscriber;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.ui.MainActivity;
import com.belrevik.elevator.ui.elevator.bean.ElevatorUserInfo;
import com.belrevik.elevator.ui.elevator.bean.LonginBean;
import com.belrevik.elevator.ui.elevator.bean.PhoneCode;
import com.belrevik.elevator.ui.elevator.bean.PhoneLonginBean;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.SharedPreferenceUtil;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.util.http.HttpUtil;

/**
 * Login by account and password, or by phone and a texted code. A refused login shows the
 * server's message and stays here; a good one stores the user and opens MainActivity.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /** Site type of property companies; every other site is a maintenance one. */
    public static final String SITE_TYPE_PROPERTY = "propertyCompany";

    private TextView tvModePassword;
    private TextView tvModePhone;
    private View layoutPassword;
    private View layoutPhone;
    private EditText etName;
    private EditText etPassword;
    private EditText etPhone;
    private EditText etCode;
    private TextView btGetCode;
    private Button btLogin;
    /**
     * Chooses which login the login button runs; only setPhoneMode writes it.
     */
    private boolean isPhoneMode;
    /**
     * Null until a code has been sent successfully.
     */
    private CountDownTimer codeTimer;

    @Override
    public int attachLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void init() {
        tvModePassword = (TextView) findViewById(R.id.tv_mode_password);
        tvModePhone = (TextView) findViewById(R.id.tv_mode_phone);
        layoutPassword = findViewById(R.id.layout_password);
        layoutPhone = findViewById(R.id.layout_phone);
        etName = (EditText) findViewById(R.id.et_name);
        etPassword = (EditText) findViewById(R.id.et_password);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        btGetCode = (TextView) findViewById(R.id.bt_get_code);
        btLogin = (Button) findViewById(R.id.bt_login);
        tvModePassword.setOnClickListener(this);
        tvModePhone.setOnClickListener(this);
        btGetCode.setOnClickListener(this);
        btLogin.setOnClickListener(this);
        // The name is stored before each password login request is sent, so it comes back even
        // after a refused attempt. It defaults to empty.
        etName.setText(SharedPreferenceUtil.getInstance().getString("login_name", ""));
        // A missing extra gives password mode, as launch() below does.
        setPhoneMode(getIntent().getBooleanExtra("isPhone", false));
    }

    /**
     * Keeps the flag, the tab selection, the swapped tab colours and the two input layouts in
     * step, so exactly one form is visible.
     */
    private void setPhoneMode(boolean phoneMode) {
        isPhoneMode = phoneMode;
        tvModePassword.setSelected(!phoneMode);
        tvModePhone.setSelected(phoneMode);
        tvModePassword.setTextColor(Color.parseColor(phoneMode ? "#999999" : "#2F7CF6"));
        tvModePhone.setTextColor(Color.parseColor(phoneMode ? "#2F7CF6" : "#999999"));
        layoutPassword.setVisibility(phoneMode ? View.GONE : View.VISIBLE);
        layoutPhone.setVisibility(phoneMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mode_password:
                setPhoneMode(false);
                break;
            case R.id.tv_mode_phone:
                setPhoneMode(true);
                break;
            case R.id.bt_get_code:
                getCode();
                break;
            case R.id.bt_login:
                // Only the login button is debounced; the code button is protected by disabling it
                // instead.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (isPhoneMode) {
                    phoneLogin();
                } else {
                    passwordLogin();
                }
                break;
        }
    }

    private void getCode() {
        final String phone = etPhone.getText().toString().trim();
        // Only the trimmed length is checked, so any 11 characters pass.
        if (phone.length() != 11) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        // Disabled before the request so a second tap cannot send another one. onFailed or the end
        // of the countdown enables it again.
        btGetCode.setEnabled(false);
        HttpUtil.getInstance().getApiService().getPhoneCode(HttpUtil.getRequestBody(new PhoneCode(phone)))
                .compose(RxUtils.<ResponseBean<ResponseBean>>rxSchedulerHelper())
                .subscribe(new NormalSubscriber<ResponseBean<ResponseBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<ResponseBean> responseBean) {
                        ToastUtil.showToast("验证码已发送");
                        startCodeTimer();
                    }

                    @Override
                    public void onFailed(String msg) {
                        // A null message falls back to a generic send-failed text.
                        ToastUtil.showToast(msg == null ? "验证码发送失败" : msg);
                        btGetCode.setEnabled(true);
                    }
                });
    }

    private void startCodeTimer() {
        // Counts down 60000 ms in steps of 1000 ms. The label shows whole seconds by integer
        // division, so 42800 ms left shows 42.
        codeTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btGetCode.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                // Restores the original label and allows a new request.
                btGetCode.setText("获取验证码");
                btGetCode.setEnabled(true);
            }
        }.start();
    }

    private void passwordLogin() {
        String name = etName.getText().toString().trim();
        // The password is not trimmed, so spaces in it are sent as typed, unlike the account name.
        String password = etPassword.getText().toString();
        if (name.isEmpty()) {
            ToastUtil.showToast("请输入账号");
            return;
        }
        if (password.isEmpty()) {
            ToastUtil.showToast("请输入密码");
            return;
        }
        // Saved before the server answers, which is why init() can show a name that never logged
        // in.
        SharedPreferenceUtil.getInstance().putString("login_name", name);
        HttpUtil.getInstance().getApiService().elevatorLogin(HttpUtil.getRequestBody(new LonginBean(name, password)))
                .compose(RxUtils.<ResponseBean<ElevatorUserInfo>>rxSchedulerHelper())
                .subscribe(new LoginSubscriber());
    }

    private void phoneLogin() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (phone.length() != 11) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        if (code.isEmpty()) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        HttpUtil.getInstance().getApiService().tellLogin(HttpUtil.getRequestBody(new PhoneLonginBean(phone, code)))
                .compose(RxUtils.<ResponseBean<ElevatorUserInfo>>rxSchedulerHelper())
                .subscribe(new LoginSubscriber());
    }

    /**
     * Shared by both login paths. Success needs a non-null result with a non-null token; anything
     * else only shows a toast and stays on this screen.
     */
    private class LoginSubscriber extends NormalSubscriber<ResponseBean<ElevatorUserInfo>> {
        @Override
        public void onSuccess(ResponseBean<ElevatorUserInfo> responseBean) {
            ElevatorUserInfo user = responseBean.getResult();
            if (user == null || user.token == null) {
                ToastUtil.showToast("登录失败");
                return;
            }
            saveUser(user);
            MainActivity.launch(LoginActivity.this);
            // Finishing removes the login screen from the back stack behind MainActivity.
            finish();
        }

        @Override
        public void onFailed(String msg) {
            // A null message becomes a hint to check the network.
            ToastUtil.showToast(msg == null ? "登录失败，请检查网络" : msg);
        }
    }

    private void saveUser(ElevatorUserInfo user) {
        // The constant comes first in equals, so a null siteType gives false and the user is
        // treated as a maintenance user.
        boolean isWuye = SITE_TYPE_PROPERTY.equals(user.siteType);
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance();
        sp.putString("token", user.token);
        sp.putString("user_id", user.userId);
        sp.putString("user_name", user.fullname);
        sp.putString("site_name", user.siteName);
        sp.putBoolean("is_wuye", isWuye);
        // The role is mirrored in the application object, which HomeWorkFragment reads when it
        // builds its entries.
        TaipingApplication.tpApp.userId = user.userId;
        TaipingApplication.tpApp.isWuye = isWuye;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the button after the activity is
        // gone.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }

    /**
     * No "isPhone" extra is added, so the screen opens in password mode.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
}
