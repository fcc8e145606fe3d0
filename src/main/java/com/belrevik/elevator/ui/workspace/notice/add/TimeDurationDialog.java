/*
 * Bottom dialog that lists the given IdNameBean items in a vertical RecyclerView through
 * VillageSelectAdapter, which receives the callback and this dialog; the title's right button
 * dismisses it.
 */
package com.belrevik.elevator.ui.workspace.notice.add;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.ui.workspace.care.dialog.VillageSelectAdapter;
import com.belrevik.elevator.ui.workspace.repair.bean.IdNameBean;
import com.belrevik.elevator.ui.workspace.repair.bean.IdNameInterface;
import com.belrevik.elevator.util.Baseutils;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.view.adapter.helper.RecyclerViewHelper;
import com.belrevik.elevator.view.edit.BaseDialog;

import java.util.List;

public class TimeDurationDialog extends BaseDialog implements View.OnClickListener {
    public VillageSelectAdapter adapter;
    RecyclerView rv;
    public TextView tvTitle;
    IdNameInterface callback;
    Context context;
    private List<IdNameBean> list;


    /**
     * The content view is built here at once, so list must be ready before construction.
     */
    public TimeDurationDialog(Context context, List<IdNameBean> list, IdNameInterface callback) {
        super(context, R.style.CustomDialogWithBackground);
        this.callback = callback;
        this.context = context;
        this.list = list;
        setCustomDialog();
        // setCanceledOnTouchOutside(true) runs last, and the platform Dialog then turns cancelable
        // back on, so both back and outside taps cancel.
        setCancelable(false);
        setCanceledOnTouchOutside(true);
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_village_select, null);
        mView.findViewById(R.id.title_right).setOnClickListener(this);
        rv = (RecyclerView) mView.findViewById(R.id.rv_news_list);
        tvTitle = (TextView) mView.findViewById(R.id.title_content);
        adapter = new VillageSelectAdapter(context, callback, this);
        RecyclerViewHelper.initRecyclerViewV(context, rv, adapter);
        adapter.updateItems(list);
        super.setContentView(mView);
    }

    /**
     * Returns this dialog with nothing changed, so calls can be chained.
     */
    public TimeDurationDialog setBtnName(String ls, String rs) {
        return this;
    }

    @Override
    public void onClick(View v) {
        if (DoubleUtils.isFastDoubleClick()) return;
        if (v.getId() == R.id.title_right)
            dismiss();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void show() {
        // Gravity and size are set after super.show() so they act on the window being shown, with
        // the width taken from Baseutils' DM_width.
        super.show();
        setGravity(Gravity.BOTTOM);
        setSize(Baseutils.intance().DM_width, 0);
    }
}
