/*
 * Shows either the finished or the pending rescue task list, chosen by the "isFinish" intent
 * extra. The adapter and presenter each read that same extra from the intent on their own. This
 * class wires the two into the base list screen and reloads the list whenever the screen resumes
 * again.
 */
package com.belrevik.elevator.ui.save;

import android.content.Context;
import android.content.Intent;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListActivity;
import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;

public class SaveListActivity extends BaseListActivity {
    boolean isFinish;
    @Override
    protected void initViews() {
         isFinish = getIntent().getBooleanExtra("isFinish", false);
        if (isFinish) {
            initTitle("已完成任务");
        } else {
            initTitle("待完成任务");
        }
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        return new SaveAdapter(this);
    }

    @Override
    protected BaseListActivityPresenter attachPresenter() {
        return new SavePresenter(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.custom_white_recyclerview_with_pull;
    }

    /**
     * Skips the first resume after creation. Each later resume calls getData(false), which resets
     * to page one and replaces the list.
     */
    boolean isFirstResume = true;
    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        presenter.getData(false);
    }

    /**
     * Sets no extra, so this screen, its adapter and its presenter all fall back to the pending
     * list.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SaveListActivity.class);
        context.startActivity(intent);
    }
    public static void launch(Context context, boolean isFinish) {
        Intent intent = new Intent(context, SaveListActivity.class);
        intent.putExtra("isFinish", isFinish);
        context.startActivity(intent);
    }

}
