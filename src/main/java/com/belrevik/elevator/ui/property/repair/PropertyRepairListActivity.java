/*
 * A list screen built on BaseListActivity hooks: it supplies PropertyRepairAdapter,
 * PropertyRepairListPresenter and its own layout, and shows a pending-count header. Every resume
 * after the first asks the presenter for data again.
 */
package com.belrevik.elevator.ui.property.repair;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListActivity;
import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;

public class PropertyRepairListActivity extends BaseListActivity {
    @BindView(R.id.tv_property_total)
    TextView tvTotal;
    boolean isFirst = true;
    @Override
    protected void initViews() {
        initTitle("保养确认列表");
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        return new PropertyRepairAdapter(this);
    }

    @Override
    protected BaseListActivityPresenter attachPresenter() {
        return new PropertyRepairListPresenter(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_property_care;
    }

    /**
     * The count is placed inside a colored font tag and parsed by Html.fromHtml, so a total of 3
     * renders the header text with "3" in that color.
     */
    public void setTopTotalText(int total) {
        String strMsg="    待确认保养单<font color='#EBAE09'>"+total+"</font>个";
        tvTotal.setText(Html.fromHtml(strMsg));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows creation and is skipped. Later ones, such as coming back from
        // another screen, call getData(false).
        if (isFirst){
            isFirst=false;
        }else {
            presenter.getData(false);
        }
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, PropertyRepairListActivity.class);
        // Started for result with request code 291; the caller is not finished.
        activity.startActivityForResult(intent,291);
    }
}
