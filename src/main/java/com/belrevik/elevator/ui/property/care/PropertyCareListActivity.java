/*
 * Lists the maintenance orders that are waiting for property confirmation. It supplies the
 * adapter, presenter and layout to the list base class. After each first-page load the presenter
 * writes the pending count into the header through setTopTotalText. On every resume after the
 * first, page one is requested again, so coming back from the result or submit screens reloads the
 * list.
 */
package com.belrevik.elevator.ui.property.care;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListActivity;
import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;

public class PropertyCareListActivity extends BaseListActivity {

    @BindView(R.id.tv_property_total)
    TextView tvTotal;

    boolean isFirst=true;

    @Override
    protected void initViews() {
        initTitle("保养确认列表");
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        return new PropertyCareAdapter(this);
    }

    @Override
    protected BaseListActivityPresenter attachPresenter() {
        return new PropertyCareListPresenter(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_property_care;
    }

    public void setTopTotalText(int total){

        // The count sits between font tags, so Html.fromHtml colours only the number. For example,
        // total 3 shows the header text with "3" in the highlight colour.
        String strMsg="    待确认保养单<font color='#EBAE09'>"+total+"</font>个";
        tvTotal.setText(Html.fromHtml(strMsg));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume comes right after creation, so it is skipped and starts no reload here.
        // Later resumes, for example after returning from a result screen, each fetch page one.
        if(isFirst){
            isFirst=false;
            return;
        }
        presenter.getData(false);
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, PropertyCareListActivity.class);
        // Request code 291 is the same code the result screen uses when it is launched.
        activity.startActivityForResult(intent, 291);
    }

}
