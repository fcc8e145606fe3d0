/*
 * List adapter for id-and-name rows. Each row shows the name, and a tap sends the row's id and
 * name to the callback and then dismisses the dialog the adapter was given.
 */
package com.belrevik.elevator.ui.workspace.repair.dialog;

import android.content.Context;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.ui.workspace.repair.bean.IdNameBean;
import com.belrevik.elevator.ui.workspace.repair.bean.IdNameInterface;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;
import com.belrevik.elevator.view.edit.BaseDialog;

public class PersonSelectAdapter extends BaseQuickAdapter<IdNameBean> {
    IdNameInterface callback;
    /**
     * Closed right after the callback fires, so a selection that gets through the double-click
     * guard ends the picker.
     */
    BaseDialog dialog;

    public PersonSelectAdapter(Context context, IdNameInterface callback, BaseDialog dialog) {
        super(context);
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_village_select;
    }

    @Override
    protected void convert(BaseViewHolder holder, final IdNameBean item) {
        holder.setText(R.id.tv_village_name, item.name);
        // The listener is set again on each bind, and because the item is final it reports the row
        // it was bound with.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                callback.callback(item.id, item.name);
                dialog.dismiss();
            }
        });
    }

}
