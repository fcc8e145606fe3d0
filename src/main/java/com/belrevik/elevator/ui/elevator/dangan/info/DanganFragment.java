/*
 * Shows an elevator's record details in sixteen bound text views. initView creates a
 * DanganPresenter with the "id" argument and asks it to fetch; the presenter then calls loadData
 * with the ElevatorDetailBean, which fills the views by position. The fragment must come from
 * newInstance so that the argument exists.
 */
package com.belrevik.elevator.ui.elevator.dangan.info;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindViews;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseFragment;
import com.belrevik.elevator.ui.elevator.detail.ElevatorDetailBean;
import com.belrevik.elevator.util.StringUtils;

import java.util.List;

public class DanganFragment extends BaseFragment implements DanganInterface {

    /**
     * The list order follows tv_1 to tv_16, so loadData's index k writes to tv_(k+1), and
     * reordering this list moves every field to another view.
     */
    @BindViews({R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8, R.id.tv_9, R.id.tv_10, R.id.tv_11, R.id.tv_12, R.id.tv_13, R.id.tv_14, R.id.tv_15, R.id.tv_16})
    List<TextView> tvList;

    public static DanganFragment newInstance(String id) {
        DanganFragment fragment = new DanganFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dangan;
    }

    @Override
    public void initView(View view) {
        // Each run of initView creates a new presenter and starts a new request.
        DanganPresenter presenter = new DanganPresenter(this, getArguments().getString("id"));
        presenter.getData();
    }

    @Override
    public void loadData(ElevatorDetailBean result) {

        // String fields go through StringUtils.getStrGang, and the region line joins two of them
        // with "-". Floor, speed and weight are concatenated as they are, with the "最低"/"最高"
        // labels or a unit suffix; for example, a ratedWeight of 1000 gives "1000kg".
        tvList.get(0).setText(StringUtils.getStrGang(result.provinceName)
                + "-" + StringUtils.getStrGang(result.cityName));
        tvList.get(1).setText(StringUtils.getStrGang(result.detailedAddress));
        tvList.get(2).setText(StringUtils.getStrGang(result.usePlace));
        tvList.get(3).setText("最低" + result.floorMin + ", 最高" + result.floorMax);
        tvList.get(4).setText(result.ratedSpeed + "m/s");
        tvList.get(5).setText(StringUtils.getStrGang(result.elevatorBrand));
        tvList.get(6).setText(StringUtils.getStrGang(result.elevatorModel));
        tvList.get(7).setText(result.ratedWeight + "kg");
        tvList.get(8).setText(StringUtils.getStrGang(result.firstUseTime));
        tvList.get(9).setText(StringUtils.getStrGang(result.nextAnnualInspectionDt));
        tvList.get(10).setText(StringUtils.getStrGang(result.maintCompanyName));
        tvList.get(11).setText(StringUtils.getStrGang(result.maintContacts1));
        tvList.get(12).setText(StringUtils.getStrGang(result.maintContacts1Tel));
        tvList.get(13).setText(StringUtils.getStrGang(result.useCompanyName));
        tvList.get(14).setText(StringUtils.getStrGang(result.securityManagerName));
        tvList.get(15).setText(StringUtils.getStrGang(result.securityManagerTel));
    }
}
