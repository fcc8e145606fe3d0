/*
 * launch puts the picture address into the intent's "url" extra. init reads that extra back, has
 * Glide load it into iv_big_pic, and finishes the activity when the picture is tapped.
 */
package com.belrevik.elevator.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity;
import com.bumptech.glide.Glide;

/**
 * Shows one picture full screen; a tap closes it.
 */
public class BigPicActivity extends BaseActivity {

    @Override
    public int attachLayout() {
        return R.layout.activity_big_pic;
    }

    @Override
    public void init() {
        ImageView imageView = (ImageView) findViewById(R.id.iv_big_pic);
        // Glide.with(this) ties the load to this activity's lifecycle, so the request stops when
        // the activity finishes.
        Glide.with(this).load(getIntent().getStringExtra("url")).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, BigPicActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
