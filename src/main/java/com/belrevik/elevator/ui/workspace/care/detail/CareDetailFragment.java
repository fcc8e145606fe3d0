/*
 * Pager page that lists the items of one area. The activity delivers items through setCareData,
 * which sets fuhe on each item from maintResult. If the list adapter already exists, the items are
 * loaded at once; if not, they wait in careData and onViewCreated loads them. The "index" argument
 * set in newInstance is read by CareDetailFragmentPresenter.
 */
package com.belrevik.elevator.ui.workspace.care.detail;

import android.os.Bundle;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListFragment;
import com.belrevik.elevator.base.home.BaseListFragmentPresenter;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;

import java.util.List;

public class CareDetailFragment extends BaseListFragment {

    /**
     * The index is the area's position in the response, matching the pager position.
     */
    public static CareDetailFragment newInstance(int num) {
        CareDetailFragment fragment = new CareDetailFragment();
        Bundle args = new Bundle();
        args.putInt("index", num);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        loadMoreSize = 100;

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.recyclerview_just;
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        // Passes the hosting activity, which CareDetailAdapter needs because it casts its context
        // to Activity.
        return new CareDetailAdapter(getActivity());
    }

    @Override
    protected BaseListFragmentPresenter attachPresenter() {
        return new CareDetailFragmentPresenter(this);
    }

    /**
     * The last items received, kept so a view created after setCareData can still show them.
     */
    private List<CareAreaBean> careData;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The detail may arrive before the pager has made this page; it is shown once the page is made.
        if (careData != null) loadData(careData);
    }

    public void setCareData(List<CareAreaBean> itemsBeans) {
        Logl.e("setCareData setCareData setCareData");
        // fuhe is true only when maintResult equals "maint_result_conformity" exactly; null or any
        // other value gives false. The list itself must not be null.
        for (CareAreaBean careAreaBean : itemsBeans) {
            if ("maint_result_conformity".equals(careAreaBean.maintResult)) {
                careAreaBean.fuhe = true;
            } else {
                careAreaBean.fuhe = false;
            }
        }
        careData = itemsBeans;
        // While adapter is null the items only wait in careData.
        if (adapter != null) loadData(itemsBeans);
    }
}
