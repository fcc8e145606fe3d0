/*
 * Search screen titled 搜索 that binds a FluidLayout through Butter Knife; the static launch method
 * opens it from any Context with an explicit Intent, and init does nothing beyond setting the
 * title.
 */
package com.belrevik.elevator.ui.workspace.care.search;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity;
import com.belrevik.elevator.view.FluidLayout;

public class CareSearchActivity extends BaseActivity {


    @BindView(R.id.fluid)
    FluidLayout fluid;

    @Override
    public int attachLayout() {
        return 0;
    }

    @Override
    public void init() {
        initTitle("搜索");


    }
    public static void launch(Context context){
        Intent intent = new Intent(context,CareSearchActivity.class);
        context.startActivity(intent);
    }
}
