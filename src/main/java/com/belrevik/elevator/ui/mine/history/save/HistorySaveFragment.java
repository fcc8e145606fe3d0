/*
 * Shows the rescue history list under a summary header with a circular progress bar and totals.
 * The fragment gives BaseListFragment its adapter and presenter. The presenter requests the header
 * data when it is built and passes the result to initTop, while list pages arrive through loadData
 * and loadMoreData. After the first resume, each return to the fragment reloads page one.
 */
package com.belrevik.elevator.ui.mine.history.save;

import android.widget.TextView;

import butterknife.BindView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListFragment;
import com.belrevik.elevator.base.home.BaseListFragmentPresenter;
import com.belrevik.elevator.ui.mine.history.bean.SaveHistoryTopBean;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.pribenix.library.view.CircleSeekBar;

public class HistorySaveFragment extends BaseListFragment {

    HistorySavePresenter savePresenter;
    HistorySaveAdapter saveAdapter;
    @BindView(R.id.seekbar)
    CircleSeekBar seekBar;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_bottom_1)
    TextView tvBottom1;
    @BindView(R.id.tv_bottom_2)
    TextView tvBottom2;

    boolean isFirst=true;

    public static HistorySaveFragment newInstance() {
        return new HistorySaveFragment();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_save_history;
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        saveAdapter = new HistorySaveAdapter(getActivity());
        return saveAdapter;
    }

    @Override
    protected BaseListFragmentPresenter attachPresenter() {
        savePresenter = new HistorySavePresenter(this);
        return savePresenter;
    }

    /**
     * Runs from the presenter's network callback. percent is read on a 0–100 scale: a percent of
     * 75 fills the bar to 75 of 100 and shows "75%". topBean.data must hold at least two entries,
     * whose values fill the two bottom labels.
     */
    public void initTop(SaveHistoryTopBean topBean) {
        seekBar.setMaxProcess(100);
        seekBar.setCurProcess(topBean.percent);
        tvTotal.setText(String.valueOf(topBean.total));
        tvPercent.setText(topBean.percent+"%");
        tvBottom1.setText(""+topBean.data.get(0).value);
        tvBottom2.setText(""+topBean.data.get(1).value);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped. Every later one, such as coming back from a detail page,
        // calls getData to fetch page one again.
        if (isFirst){
            isFirst=false;
            return;
        }
        savePresenter.getData(false);
    }
}
