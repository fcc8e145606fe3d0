/*
 * Lists repair orders for one status index passed in its arguments. It pairs a RepairAdapter with
 * a RepairFragmentPresenter. A row tap opens a detail screen chosen from the order's status text
 * and from whether the app's isWuye flag is set. Each resume after the first asks the presenter to
 * reload from page 1.
 */
package com.belrevik.elevator.ui.workspace.repair;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.base.home.BaseListFragment;
import com.belrevik.elevator.base.home.BaseListFragmentPresenter;
import com.belrevik.elevator.ui.workspace.repair.detail.PropertyRepairDetailActivity;
import com.belrevik.elevator.ui.workspace.repair.detail.PropertyRepairSubmitEndActivity;
import com.belrevik.elevator.ui.workspace.repair.detail.RepairDetailActivity;
import com.belrevik.elevator.ui.workspace.repair.detail.RepairDetailSubmitActivity;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.listener.OnRecyclerViewItemClickListener;

public class RepairFragment extends BaseListFragment {

    RepairAdapter repairAdapter;
    RepairFragmentPresenter repairFragmentPresenter;

    /**
     * The index is stored under "index", which the presenter's one-argument constructor reads
     * back. Other ways of creating the fragment leave that value unset.
     */
    public static RepairFragment newInstance(int index) {

        RepairFragment baseListFragment = new RepairFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        baseListFragment.setArguments(bundle);
        return baseListFragment;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.recyclerview_just;
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        repairAdapter = new RepairAdapter(getActivity());
        repairAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // "待验收" and "已完成" each open their own screen. "待处理" opens the submit screen with
                // only the order id when isWuye is false. Any other case opens the general detail
                // screen. The casts require mContext to be an Activity.
                if ("待验收".equals(repairAdapter.getData().get(position).orderStatus)) {
                    PropertyRepairDetailActivity.launch((Activity) mContext, repairAdapter.getData().get(position));
                } else if ("已完成".equals(repairAdapter.getData().get(position).orderStatus)) {
                    PropertyRepairSubmitEndActivity.launch((Activity) mContext, repairAdapter.getData().get(position));
                } else if ("待处理".equals(repairAdapter.getData().get(position).orderStatus) && !TaipingApplication.tpApp.isWuye) {
                    RepairDetailSubmitActivity.launch(mContext, repairAdapter.getData().get(position).repairOrderId);
                } else {
                    RepairDetailActivity.launch((Activity) mContext, repairAdapter.getData().get(position));
                }
            }
        });
        return repairAdapter;
    }


    @Override
    protected BaseListFragmentPresenter attachPresenter() {
        // Uses the constructor that reads the index from this fragment's arguments, so it depends
        // on them having been set by newInstance.
        repairFragmentPresenter = new RepairFragmentPresenter(this);
        return repairFragmentPresenter;
    }

    boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped. Later resumes, such as returning from a detail screen,
        // reload the list.
        if (isFirst) {
            isFirst = false;
        } else {
            repairFragmentPresenter.getData(false);
        }
    }
}
