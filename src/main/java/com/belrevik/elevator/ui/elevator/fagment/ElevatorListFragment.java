/*
 * Shows a searchable list of villages as a fragment. The base list class gets its adapter,
 * presenter and layout from the attach methods. The search box's IME search action copies the
 * trimmed text into VillagePresenter.search and calls getData(false) to reload from page one. The
 * title back view is hidden, and the right title button opens the edit list screen. initViews
 * dereferences etSearch, so it must already be bound when initViews runs.
 */
package com.belrevik.elevator.ui.elevator.fagment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListFragment;
import com.belrevik.elevator.base.home.BaseListFragmentPresenter;
import com.belrevik.elevator.ui.elevator.edit.list.EditListActivity;
import com.belrevik.elevator.ui.elevator.village.VillageAdapter;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;

public class ElevatorListFragment extends BaseListFragment {

    @BindView(R.id.bt_search)
    EditText etSearch;

    /**
     * Public so the search listener can set the keyword and start a reload on the same presenter
     * instance that attachPresenter returned.
     */
    public VillageAdapter villageAdapter;
    public VillagePresenter villagePresenter;


    @Override
    protected void initViews() {
        initEdit();
        // viewTitle is null-checked, so a layout without title_back can still use this fragment.
        if (viewTitle != null) viewTitle.setVisibility(View.INVISIBLE);

    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        villageAdapter = new VillageAdapter(mContext);
        return villageAdapter;
    }

    @Override
    protected BaseListFragmentPresenter attachPresenter() {
        villagePresenter = new VillagePresenter(this);
        return villagePresenter;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.weibao_elevator_list_fragment;
    }

    @OnClick(R.id.title_right)
    public void onClick(View view) {
        EditListActivity.launch(mContext);
    }

    /**
     * Changes only the hint text; the search behaviour itself is wired in initEdit.
     */
    public void setEtSearch() {
        etSearch.setHint("搜索电梯名称");
    }

    @BindView(R.id.title_back)
    View viewTitle;

    private void initEdit() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is handled; any other action skips all of this, and the
                // listener still returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchS = etSearch.getText().toString().trim();
                    // A text that is empty after trimming, such as "   ", shows a toast and leaves
                    // the presenter's previous keyword and list untouched.
                    if (!searchS.equals("")) {
                        // Any exception while hiding the keyboard, for example when
                        // getCurrentFocus returns null, is ignored so the search still runs.
                        try {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                            }
                        } catch (Exception e) {
                        }
                        // The keyword must be set before getData, because getData copies search
                        // into the request body.
                        villagePresenter.search = searchS;
                        villagePresenter.getData(false);
                    } else ToastUtil.showToast("搜索不能为空");
                }
                // Returning false does not consume the action, so the default editor handling
                // still runs afterwards.
                return false;
            }
        });

    }

}
