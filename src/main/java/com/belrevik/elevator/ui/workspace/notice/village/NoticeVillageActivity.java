/*
 * Screen for choosing which elevators a notice reaches, grouped by village, and for returning them
 * as comma-separated ids. The presenter loads and pre-ticks the tree into NoticeVillageAdapter.
 * Search text is written into the presenter's post and triggers a reload, the title button toggles
 * every flag, and initNum keeps the count label in step. Confirming gathers the ticked child ids
 * into a string, sets it as the result under code 801 and finishes, so the caller reads it in
 * onActivityResult.
 */
package com.belrevik.elevator.ui.workspace.notice.village;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListActivity;
import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.ui.workspace.care.plan.bean.CarePlanPost;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;

public class NoticeVillageActivity extends BaseListActivity {

    CarePlanVillagePresenter carePlanVillagePresenter;
    NoticeVillageAdapter noticeVillageAdapter;
    @BindView(R.id.title_right)
    TextView tvRight;
    @BindView(R.id.bt_search)
    EditText etSearch;
    @BindView(R.id.tv_check_num)
    TextView tvCheckNum;
    /**
     * Select-all state; it starts false, so the first tap ticks everything and the next one clears
     * it.
     */
    private boolean isAll;


    @Override
    protected void initViews() {
        initTitle("选择小区");
        tvRight.setText("全选");
        initEdit();
        loadMoreNeedSize = 1000;
    }

    private void initEdit() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId,
                                          KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank or whitespace-only text is refused with a toast; other text becomes
                    // the keyword untrimmed, and the presenter trims it when filtering.
                    if (!etSearch.getText().toString().trim().equals("")) {
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(NoticeVillageActivity.this
                                        .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        // A fresh Params object is made for each search, replacing any earlier
                        // keyword before the reload.
                        carePlanVillagePresenter.post.params = new CarePlanPost.Params();
                        carePlanVillagePresenter.post.params.keyword = etSearch.getText().toString();
                        carePlanVillagePresenter.getData(false);
                    } else {
                        ToastUtil.showToast("搜索不能为空");
                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
    }


    @Override
    protected BaseQuickAdapter attachAdapter() {
        noticeVillageAdapter = new NoticeVillageAdapter(this);
        return noticeVillageAdapter;
    }

    @Override
    protected BaseListActivityPresenter attachPresenter() {
        carePlanVillagePresenter = new CarePlanVillagePresenter(this);
        return carePlanVillagePresenter;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_plan_village;
    }

    @OnClick({R.id.bt_sure, R.id.title_right})
    public void onClick(View view) {
        if (DoubleUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.title_right:
                // toggle select-all
                isAll = !isAll;
                // The village flags and their children's, which make the result.
                for (NoticeVillageBean bean : noticeVillageAdapter.getData()) {
                    bean.selected = isAll;
                    for (NoticeVillageBean.ChildList childList : bean.childList) childList.selected = isAll;
                }
                // The count is recomputed before the list is redrawn.
                initNum();
                noticeVillageAdapter.notifyDataSetChanged();
                break;
            case R.id.bt_sure:
                intiResult();
                break;
        }
    }

    /**
     * Counts chosen elevators: a selected village adds all its children, otherwise only its ticked
     * children count; e.g. village A selected with 4 children plus village B with 2 of 3 ticked
     * gives 6.
     */
    public void initNum() {
        Logl.e("initNum");
        int all = 0;
        for (NoticeVillageBean bean : noticeVillageAdapter.getData()) {
            if (bean.selected) {
                all += bean.childList.size();
            } else {
                for (NoticeVillageBean.ChildList childList : bean.childList) {
                    if (childList.selected) all++;
                }
            }
        }
        tvCheckNum.setText("已选择电梯" + all + "台");
    }

    /**
     * Only child flags are read, so a village's own flag adds nothing here; ticked ids 3 and 7
     * build "3,7," and the trailing comma is cut to give "3,7". With nothing ticked the result
     * stays null.
     */
    private void intiResult() {
        StringBuilder sb = new StringBuilder();
        for (NoticeVillageBean bean : noticeVillageAdapter.getData()) {
            for (NoticeVillageBean.ChildList childList : bean.childList) {
                if (childList.selected) {
                    sb.append(childList.id);
                    sb.append(",");
                }
            }
        }
        String result = null;
        if (sb.length() != 0) {
            result = sb.toString().substring(0, sb.toString().length() - 1);
        }
        Intent intent = new Intent();
        intent.putExtra("result", result);
        // 801 is the result code AddNoticeActivity checks for.
        setResult(801, intent);
        finish();
    }

    /**
     * noticeId selects which tree the presenter loads and ids pre-ticks children; the caller
     * receives the result under request code 291.
     */
    public static void launch(Activity activity, String noticeId, String ids) {
        Intent intent = new Intent(activity, NoticeVillageActivity.class);
        intent.putExtra("ids", ids);
        intent.putExtra("noticeId", noticeId);
        activity.startActivityForResult(intent, 291);
    }

}
