/*
 * Single-image screen that shows the bundled asset care_finish.png in a BigView during init;
 * either of its two buttons closes it, and launch opens it from any context.
 */
package com.belrevik.elevator.ui.workspace;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity;
import com.belrevik.elevator.view.BigView;

import java.io.IOException;
import java.io.InputStream;

public class JustPicActiivty extends BaseActivity {

    @BindView(R.id.bigview)
    BigView bigView;

    @Override
    public int attachLayout() {
        return R.layout.activity_just_pic;
    }

    @Override
    public void init() {
        InputStream is = null;
        try {
            is = getAssets().open("care_finish.png");
            bigView.setImage(is);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @OnClick({R.id.btn_left, R.id.btn_right})
    public void onClick(View view) {
        finish();
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, JustPicActiivty.class));
    }

}
