/*
 * Shows the care history as a paged list under a summary header. BaseListFragment takes the
 * adapter and presenter from attachAdapter and attachPresenter. The presenter fetches the header
 * figures and passes them back through initTop, and it fills the list through the base class's
 * loadData and loadMoreData. Every resume except the first reloads page one, so the list stays
 * current after returning from a detail screen.
 */
package com.belrevik.elevator.ui.mine.history.care;

import android.widget.TextView;

import butterknife.BindView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListFragment;
import com.belrevik.elevator.base.home.BaseListFragmentPresenter;
import com.belrevik.elevator.ui.mine.history.bean.SaveHistoryTopBean;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.pribenix.library.view.CircleSeekBar;

public class HistoryCareFragment extends BaseListFragment {
    public static HistoryCareFragment newInstance() {
        return new HistoryCareFragment();
    }

    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_bottom_1)
    TextView tvBottom1;
    @BindView(R.id.tv_bottom_2)
    TextView tvBottom2;
    @BindView(R.id.tv_bottom_3)
    TextView tvBottom3;

    @BindView(R.id.seekbar)
    CircleSeekBar seekBar;

    @Override
    protected void initViews() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_care_history;
    }

    HistoryCareAdapter careAdapter;
    HistoryCarePresenter carePresenter;

    @Override
    protected BaseQuickAdapter attachAdapter() {
        careAdapter = new HistoryCareAdapter(getActivity());
        return careAdapter;
    }

    @Override
    protected BaseListFragmentPresenter attachPresenter() {
        carePresenter = new HistoryCarePresenter(this);
        return carePresenter;
    }

    /**
     * Draws the header from the server result. The ring's maximum is fixed at 100, so percent is
     * read directly as a share: 75 fills three quarters and reads "75%". data must hold at least
     * three entries, because their values are read by index into the three bottom labels.
     */
    public void initTop(SaveHistoryTopBean topBean) {
        seekBar.setMaxProcess(100);
        seekBar.setCurProcess(topBean.percent);
        tvTotal.setText(String.valueOf(topBean.total));
        tvPercent.setText(topBean.percent + "%");
        tvBottom1.setText("" + topBean.data.get(0).value);
        tvBottom2.setText("" + topBean.data.get(1).value);
        tvBottom3.setText("" + topBean.data.get(2).value);
    }

    boolean isFirst = true;

    /**
     * The first resume only clears the flag. Every later resume, such as coming back from a detail
     * screen the adapter opened, calls getData(false), which resets the list to page one.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        } else {
            carePresenter.getData(false);
        }
    }
}
