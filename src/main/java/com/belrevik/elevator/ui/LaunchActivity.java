/*
 * Splash screen that waits one second, then opens MainActivity or LoginActivity and finishes
 * itself. A static Handler holds the activity only through a weak reference and delivers the
 * delayed message. The isHandlerRun flag, shared by the handler, onDestroy and goToNextActivity,
 * keeps a late message from navigating after the screen is gone or has already moved on.
 */
package com.belrevik.elevator.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.base.home.BaseActivity;
import com.belrevik.elevator.ui.login.LoginActivity;
import com.belrevik.elevator.util.SharedPreferenceUtil;

import java.lang.ref.WeakReference;

public class LaunchActivity extends BaseActivity {

    /**
     * Static nested class with a weak reference, so the pending one-second message does not keep a
     * destroyed activity reachable.
     */
    private SwitchHandler handler = new SwitchHandler(this);
    private boolean isHandlerRun = true;

    @Override
    public int attachLayout() {
        return R.layout.activity_launch;
    }

    @Override
    public void init() {
        // The empty Message has what == 0.
        handler.sendMessageDelayed(new Message(), 1000);
    }

    private static class SwitchHandler extends Handler {
        private WeakReference<LaunchActivity> mWeakReference;

        SwitchHandler(LaunchActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LaunchActivity activity = mWeakReference.get();
            // The activity was already collected, so there is nothing to navigate from.
            if (activity == null) return;
            if (activity.isHandlerRun) {
                activity.goToNextActivity();
            }
            if (msg.what == 292) {
                activity.finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isHandlerRun = false;
    }

    /**
     * Logged-in app state goes to MainActivity. Otherwise a stored non-empty token goes to
     * MainActivity and an empty one goes to LoginActivity. finish() drops the splash from the back
     * stack.
     */
    private void goToNextActivity() {
        isHandlerRun = false;
        if (TaipingApplication.tpApp.getIsLogin()) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else {
            String token = SharedPreferenceUtil.getInstance().getString("token", "");
            if (token.length() == 0){
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
        }

        finish();

    }
}
