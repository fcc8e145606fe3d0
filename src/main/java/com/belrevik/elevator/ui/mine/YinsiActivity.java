/*
 * Opens a static screen that shows the activity_yingsi layout under the title "隐私政策" (privacy
 * policy).
 */
package com.belrevik.elevator.ui.mine;

import android.content.Context;
import android.content.Intent;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity;

public class YinsiActivity extends BaseActivity {
    @Override
    public int attachLayout() {
        return R.layout.activity_yingsi;
    }

    @Override
    public void init() {
        initTitle("隐私政策");
    }
    /**
     * Starts this screen from any context, with no extras.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context, YinsiActivity.class);
        context.startActivity(intent);
    }
}
