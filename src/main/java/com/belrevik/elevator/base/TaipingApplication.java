package com.belrevik.elevator.base;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.belrevik.elevator.ui.elevator.bean.ElevatorBean;
import com.belrevik.elevator.util.SharedPreferenceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide state: the signed-in user (restored from preferences at start), the elevator the
 * user works on, the last location and the open screens.
 */
public class TaipingApplication extends Application {

    public static TaipingApplication tpApp;

    public String userId;
    public boolean isWuye;
    public String hardCode;
    public String elevatorId;
    public ElevatorBean elevatorBean;
    public double la;
    public double lo;
    public boolean isAgVideoing;
    /** Screens in creation order; BaseActivity adds and removes itself. */
    public List<Activity> mActivitys = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        tpApp = this;
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance();
        userId = sp.getString("user_id", "");
        isWuye = sp.getBoolean("is_wuye", false);
    }

    /** Signed in: a user id and a stored token. */
    public boolean getIsLogin() {
        return !TextUtils.isEmpty(userId)
                && !TextUtils.isEmpty(SharedPreferenceUtil.getInstance().getString("token", ""));
    }

    public String getVersionCode() {
        try {
            return String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /** Folder for downloads and signature pictures: the external cache, else the internal one. */
    public String getAppCacheDir() {
        File dir = getExternalCacheDir();
        if (dir == null) {
            dir = getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
