/*
 * Opens a static screen that shows the activity_yunying layout under the title "用户服务协议" (user
 * service agreement).
 */
package com.belrevik.elevator.ui.mine;

import android.content.Context;
import android.content.Intent;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity;

public class YunYingActivity extends BaseActivity {
    @Override
    public int attachLayout() {
        return R.layout.activity_yunying;
    }

    @Override
    public void init() {
        initTitle("用户服务协议");
    }
    /**
     * Starts this screen from any context, with no extras.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context, YunYingActivity.class);
        context.startActivity(intent);
    }
}
