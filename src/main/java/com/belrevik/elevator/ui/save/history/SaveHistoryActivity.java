/*
 * Shows one rescue task as a labelled list. The taskId extra set by launch goes to
 * SaveHistoryPresenter, which fills SaveHistoryAdapter through the base list screen and then
 * renames the title through initTitleLocal. The right-hand title button opens SaveDetailActivity
 * for the same taskId.
 */
package com.belrevik.elevator.ui.save.history;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListActivity;
import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.ui.save.detail.SaveDetailActivity;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;

public class SaveHistoryActivity extends BaseListActivity {

    @BindView(R.id.title_right)
    TextView tvRight;

    @Override
    protected void initViews() {
        tvRight.setText("历史");
        // Shown until the presenter puts the elevator name (initTitleLocal).
        initTitle("救援记录");
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        return new SaveHistoryAdapter(this);
    }

    @Override
    protected BaseListActivityPresenter attachPresenter() {
        // The presenter keeps this taskId for every request it makes, so the screen must be
        // started through launch or the id is null.
        return new SaveHistoryPresenter(this, getIntent().getStringExtra("taskId"));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.title_with_recyclerview_right;
    }

    @OnClick(R.id.title_right)
    public void onClick(View view) {
        if (view.getId() == R.id.title_right) {
            // Reuses this screen's own taskId extra, so the detail screen opens the same task
            // whose history is listed here.
            SaveDetailActivity.launch(this,getIntent().getStringExtra("taskId"), true);
        }

    }

    /**
     * Public so the presenter, which holds this activity cast from its view, can replace the
     * placeholder title with the elevator name once the detail arrives.
     */
    public void initTitleLocal(String name){
        initTitle(name);
    }

    public static void launch(Context context, String taskId) {
        Intent intent = new Intent(context, SaveHistoryActivity.class);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }
}
