/*
 * Fills each adapter_village_select row with a TypeNameBean's name and makes the whole row
 * clickable. A click passes the item's value and name to the IdNameInterface callback, then
 * dismisses the dialog given at construction.
 */
package com.belrevik.elevator.ui.workspace.repair.dialog;

import android.content.Context;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.ui.workspace.repair.bean.IdNameInterface;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;
import com.belrevik.elevator.view.edit.BaseDialog;

/**
 * Shows each TypeNameBean by name. A tap reports its value and name, then closes the owning dialog.
 */
public class XiangmuSelectAdapter extends BaseQuickAdapter<TypeNameBean> {
    IdNameInterface callback;
    BaseDialog dialog;

    public XiangmuSelectAdapter(Context context, IdNameInterface callback, BaseDialog dialog) {
        super(context);
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_village_select;
    }

    @Override
    protected void convert(BaseViewHolder holder, final TypeNameBean item) {
        holder.setText(R.id.tv_village_name, item.name);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses DoubleUtils' global 500 ms window, so a second tap soon after any guarded
                // click is ignored and the callback fires at most once per tap burst.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The callback runs before dismiss, while the dialog is still showing.
                callback.callback(item.value, item.name);
                dialog.dismiss();
            }
        });
    }

}
