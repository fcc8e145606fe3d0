/*
 * Shows the repair history as a paged list under a statistics header. It reuses the
 * fragment_save_history layout and relabels its title. initViews requests the repair statistics
 * itself and fills the ring and counters when the result arrives. RepairHistoryPresenter, fixed to
 * status 5, loads and pages the list. Every resume after the first reloads page one.
 */
package com.belrevik.elevator.ui.mine.history.repair;

import android.widget.TextView;

import butterknife.BindView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListFragment;
import com.belrevik.elevator.base.home.BaseListFragmentPresenter;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.pribenix.library.view.CircleSeekBar;

public class HistoryRepairFragment extends BaseListFragment {
    public static HistoryRepairFragment newInstance() {
        return new HistoryRepairFragment();
    }

    @BindView(R.id.tv_repair_title)
    TextView tvRepairTitle;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_bottom_1)
    TextView tvBottom1;
    @BindView(R.id.tv_bottom_2)
    TextView tvBottom2;
    @BindView(R.id.seekbar)
    CircleSeekBar seekBar;

    /**
     * The title is set in code because the layout is shared. The statistics come from their own
     * request rather than through the presenter. Its success callback writes the rate to the ring,
     * which has a maximum of 100, and to the percent label, so 40 reads "40%". The total,
     * incomplete and complete counts go to the other labels.
     */
    @Override
    protected void initViews() {
        tvRepairTitle.setText("维修数");

        HttpUtil.getInstance().getApiService().statisticsRepair()
                .compose(RxUtils.<ResponseBean<RepairTotalBean>>rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RepairTotalBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<RepairTotalBean> item) {
                        seekBar.setMaxProcess(100);
                        seekBar.setCurProcess(item.getResult().completionRate);
                        tvTotal.setText("" + item.getResult().repairTotal);
                        tvBottom1.setText("" + item.getResult().incomplete);
                        tvBottom2.setText("" + item.getResult().complete);
                        tvPercent.setText(item.getResult().completionRate + "%");
                    }
                });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_save_history;
    }

    HistoryRepairAdapter repairAdapter;
    RepairHistoryPresenter repairPresenter;

    @Override
    protected BaseQuickAdapter attachAdapter() {
        repairAdapter = new HistoryRepairAdapter(getActivity());
        return repairAdapter;
    }

    @Override
    protected BaseListFragmentPresenter attachPresenter() {
        // The two-argument constructor is used, so the fragment needs no arguments bundle. Every
        // list request filters on orderStatus 5.
        repairPresenter = new RepairHistoryPresenter(this, 5);
        return repairPresenter;
    }


    boolean isFirst = true;

    /**
     * The first resume is skipped. Each later one reloads page one through getData(false), for
     * example after the detail screen closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        } else {
            repairPresenter.getData(false);
        }
    }
}
