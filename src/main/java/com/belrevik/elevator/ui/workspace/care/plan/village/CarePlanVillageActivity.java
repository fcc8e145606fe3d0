/*
 * Lets the user pick villages (projects) from a server list and returns their ids to the caller.
 * Loading and paging come from BaseListActivity, which obtains the adapter and presenter through
 * the attach methods. A search field replaces the request filter and reloads. The title button
 * toggles every loaded row, and the footer shows the summed elevator count of checked rows. On
 * confirm, the checked projectIds go back as a comma-joined "result" extra with result code 801.
 */
package com.belrevik.elevator.ui.workspace.care.plan.village;

import android.app.Activity;
import android.content.Context;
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
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;

public class CarePlanVillageActivity extends BaseListActivity {

    CarePlanVillagePresenter carePlanVillagePresenter;

    CarePlanVillageAdapter carePlanVillageAdapter;

    @BindView(R.id.title_right)
    TextView tvRight;

    @BindView(R.id.tv_check_num)
    TextView tvCheckNum;

    @BindView(R.id.bt_search)
    EditText etSearch;

    /**
     * Select-all state flipped by the title button. It is not updated when single rows are tapped,
     * so the next toggle goes by its last value.
     */
    private boolean isAll;


    @Override
    protected void initViews() {
        initTitle("选择小区");
        tvRight.setText("全选");
        initEdit();
    }




    /**
     * A blank or whitespace-only query shows a toast and sends no request. Otherwise the keyboard
     * hides, params are replaced, and the list reloads from page 1. Returning false leaves the
     * editor's default handling in place.
     */
    private void initEdit(){
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if(!etSearch.getText().toString().trim().equals("")) {
                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                        // A new Params object clears any planDate or projectIds set earlier,
                        // leaving only the keyword.
                        carePlanVillagePresenter.post.params=new CarePlanPost.Params();
                        // The keyword is sent untrimmed; trimming is used only for the emptiness
                        // check above.
                        carePlanVillagePresenter.post.params.keyword=etSearch.getText().toString();
                        carePlanVillagePresenter.getData(false);
                    }

                    else {
                        ToastUtil.showToast("搜索不能为空");
                    }

                }
                return false;
            }
        });
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        // Kept in a field because initNum, onClick and intiResult read its data directly.
        carePlanVillageAdapter=new CarePlanVillageAdapter(this);
        return carePlanVillageAdapter;
    }

    @Override
    protected BaseListActivityPresenter attachPresenter() {
        // Kept in a field so the search can change post.params and call getData.
        carePlanVillagePresenter=new CarePlanVillagePresenter(this);
        return carePlanVillagePresenter;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_plan_village;
    }

    @OnClick({R.id.bt_sure,R.id.title_right})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_right:
                // Only rows already loaded into the adapter are affected. Pages loaded later keep
                // their own isCheck values.
                isAll=!isAll;
                for (CareVillageBean item:carePlanVillageAdapter.getData())
                    item.isCheck=isAll;

                initNum();
                carePlanVillageAdapter.notifyDataSetChanged();

                break;
            case R.id.bt_sure:
                intiResult();
                break;
        }
    }

    /**
     * Adds up elevatorCount over checked rows. Two checked rows with 3 and 5 elevators give
     * "已选择电梯8台". The presenter and adapter also call it after their changes.
     */
    public  void initNum(){
        int result = 0;
        for (CareVillageBean item:carePlanVillageAdapter.getData()) {
            if (item.isCheck)
                result += item.elevatorCount;
        }
        tvCheckNum.setText("已选择电梯"+result+"台");

    }

    /**
     * Checked ids are joined with trailing commas, and the last comma is cut off. Ids "a" and "b"
     * give "a,b," and then "a,b". With nothing checked, the extra is null.
     */
    private void intiResult() {
        StringBuilder value=new StringBuilder();
        for (CareVillageBean item:carePlanVillageAdapter.getData()){
            if (item.isCheck) {
                value.append(item.projectId);
                value.append(",");
            }

        }
        String result =null;
        if(value.length()!=0)
    result=value.toString().substring(0,value.toString().length()-1);
        Intent intent = new Intent();
//        把返回数据存入Intent
        intent.putExtra("result", result);
//        设置返回数据
        setResult(801, intent);
        finish();
    }


    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, CarePlanVillageActivity.class);
        // Request code 291 is what the calling Activity will receive in onActivityResult, together
        // with result code 801.
        activity.startActivityForResult(intent,291);
    }

}
