/*
 * Shows an elevator's maintenance records under two tabs, unfinished and finished, with
 * CareFragmentPresenter loading the data and CareAdapter drawing the rows. A tab tap writes the
 * filter into the presenter's shared request body and reloads page 1, and the tab labels' weight
 * and color mark the active tab. The fragment must be made by newInstance, because the presenter
 * reads the "id" argument while attachPresenter runs.
 */
package com.belrevik.elevator.ui.elevator.dangan.care;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListFragment;
import com.belrevik.elevator.base.home.BaseListFragmentPresenter;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;

public class CareFragment extends BaseListFragment {

    /**
     * Set only in attachPresenter; onClick and onResume need it to be non-null.
     */
    CareFragmentPresenter presenter;
    boolean isFirst = true;

    @BindView(R.id.tv_care)
    TextView tvCare;
    @BindView(R.id.tv_cared)
    TextView tvCared;

    /**
     * Stores the elevator id under "id", where CareFragmentPresenter's constructor reads it back.
     */
    public static CareFragment newInstance(String id) {
        CareFragment fragment = new CareFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_care;
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        return new CareAdapter(mContext);
    }

    @Override
    protected BaseListFragmentPresenter attachPresenter() {
        presenter = new CareFragmentPresenter(this);
        return presenter;
    }

    @OnClick({R.id.tv_care, R.id.tv_cared})
    public void onClick(View view) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }


        // Each case sets the filter before calling getData(false), because getData sends post as
        // it stands. A getMoreData reply that is still in flight for the old filter is then
        // discarded by the presenter.
        switch (view.getId()) {
            case R.id.tv_care:
                presenter.post.params.ifFinish = "boolean_no";
                presenter.getData(false);

                tvCare.setTypeface(Typeface.DEFAULT_BOLD);
                tvCared.setTypeface(null);
                tvCare.setTextColor(Color.parseColor("#333333"));
                tvCared.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.tv_cared:
                presenter.post.params.ifFinish = "boolean_yes";
                presenter.getData(false);

                tvCare.setTypeface(null);
                tvCared.setTypeface(Typeface.DEFAULT_BOLD);
                tvCare.setTextColor(Color.parseColor("#666666"));
                tvCared.setTextColor(Color.parseColor("#333333"));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume skips fetching. Later ones, such as returning from a screen opened by
        // a row tap, reload page 1 under whichever tab filter is current.
        if (isFirst) {
            isFirst = false;
        } else {
            presenter.getData(false);
        }
    }
}
