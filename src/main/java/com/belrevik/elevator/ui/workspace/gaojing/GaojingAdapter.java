/*
 * Adapter for GaojingBean rows inflated from adapter_gaojing_home; the base class drives row
 * binding through convert, and the constructor resolves three colours once so they are ready as
 * plain colour ints.
 */
package com.belrevik.elevator.ui.workspace.gaojing;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.belrevik.elevator.R;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

public class GaojingAdapter extends BaseQuickAdapter<GaojingBean> {


    /**
     * Actual colour values from ContextCompat.getColor, not resource ids.
     */
    int colorBlack,colorBlue,colorGrey;

    public GaojingAdapter(Context context) {
        super(context);
        colorBlack = ContextCompat.getColor(context,R.color.mall_black);
        colorBlue = ContextCompat.getColor(context,R.color.care_plan);
        colorGrey = ContextCompat.getColor(context,R.color.mall_grey_2);
    }
    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_gaojing_home;
    }

    @Override
    protected void convert(BaseViewHolder holder, GaojingBean item) {
        Logl.e("convert convert");
    }
}
