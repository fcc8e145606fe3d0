package com.belrevik.elevator.base.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;

/**
 * Screen base: sets the layout, binds its views and calls init(). A layout may hold the title
 * bar (title_back closes the screen, title_content shows the title).
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Nullable
    @BindView(R.id.title_content)
    TextView tvTitleContent;

    public abstract int attachLayout();

    public abstract void init();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TaipingApplication.tpApp.mActivitys.add(this);
        setContentView(attachLayout());
        ButterKnife.bind(this);
        init();
    }

    public void initTitle(String title) {
        if (tvTitleContent != null) {
            tvTitleContent.setText(title);
        }
    }

    @Optional
    @OnClick(R.id.title_back)
    void onTitleBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        TaipingApplication.tpApp.mActivitys.remove(this);
        super.onDestroy();
    }
}
