/*
 * Renders each day of PlanActivity's horizontal strip as a cell with a weekday label, a day number
 * and a plan marker. Colours are resolved once in the constructor, and background drawables are
 * kept as resource ids. convert then picks the checked or unchecked style from isCheck, and the
 * label and marker visibility from isToday and isBao.
 */
package com.belrevik.elevator.ui.workspace.care.plan;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.belrevik.elevator.R;
import com.belrevik.elevator.ui.workspace.care.plan.bean.PlanRiliBean;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

public class PlanRecyclerAdapter extends BaseQuickAdapter<PlanRiliBean> {

    private int colorBlue, colorWhite, colorBlack, colorGrey;
    private int bgBlueXian, bgWhiteXian, bgSelect;

    public PlanRecyclerAdapter(Context context) {
        super(context);
        colorBlue = ContextCompat.getColor(context, R.color.care_plan);
        colorWhite = ContextCompat.getColor(context, R.color.white);
        colorBlack = ContextCompat.getColor(context, R.color.mall_black);
        colorGrey = ContextCompat.getColor(context, R.color.care_grey);
        bgBlueXian = R.drawable.bg_stroke_xian_blue;
        bgWhiteXian = R.drawable.bg_stroke_xian_white;
        bgSelect = R.drawable.bg_cornor_blue;
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_plan_rili;
    }

    @Override
    protected void convert(BaseViewHolder holder, PlanRiliBean item) {
        // Both branches set every colour and background, so a recycled cell never keeps the style
        // of the item it showed before.
        if (item.isCheck) {
            holder.setTextColor(R.id.tv_top, colorWhite);
            holder.setTextColor(R.id.tv_bottom, colorWhite);
            holder.setTextColor(R.id.tv_bao, colorWhite);
            holder.setBackgroundRes(R.id.layout_title, bgSelect);
            holder.setBackgroundRes(R.id.tv_bao, bgWhiteXian);
        } else {
            holder.setTextColor(R.id.tv_bao, colorBlue);
            holder.setTextColor(R.id.tv_top, colorGrey);
            holder.setTextColor(R.id.tv_bottom, colorBlack);
            holder.setBackgroundRes(R.id.tv_bao, bgBlueXian);
            // Unchecked cells have no title background at all rather than a white one.
            holder.getView(R.id.layout_title).setBackground(null);
        }

        // The today cell always shows 今天 and hides the plan marker, whatever isBao holds.
        if (item.isToday) {
            holder.setText(R.id.tv_top, "今天");
            holder.setVisible(R.id.tv_bao, false);
        } else {
            holder.setText(R.id.tv_top, item.top);
            holder.setVisible(R.id.tv_bao, item.isBao);
        }
        // The day number is turned into text before being set.
        holder.setText(R.id.tv_bottom, item.bottom + "");
    }
}
