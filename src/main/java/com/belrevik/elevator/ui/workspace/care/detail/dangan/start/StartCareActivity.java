/*
 * Runs the start-of-care form: four photo slots, a remark field and a button that opens the care
 * item type, while the list below reuses DanganAdapter. The confirm button hands the remark text
 * and the photo adapter to StartCarePresenter.showDialog. changeUi fills the slots and remark from
 * a saved CareStartBean. A picked photo or video comes back in onActivityResult and appears at
 * once in the slot that picAdapter.clickIndex points to. It is then uploaded on a background
 * thread, which records the file name on that slot only when the upload returns "1".
 */
package com.belrevik.elevator.ui.workspace.care.detail.dangan.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListActivity;
import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.ui.workspace.care.detail.CareDetailActivity;
import com.belrevik.elevator.ui.workspace.care.detail.CareMistakePicAdapter;
import com.belrevik.elevator.ui.workspace.care.detail.CarePicBean;
import com.belrevik.elevator.ui.workspace.care.detail.dangan.DanganAdapter;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.FileUtil;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.ThreadHelper;
import com.belrevik.elevator.util.Util;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.helper.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class StartCareActivity extends BaseListActivity implements StartCareInterface {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_care_name)
    TextView tvCareName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Its clickIndex selects the slot that a returned photo fills.
     */
    CareMistakePicAdapter picAdapter;
    StartCarePresenter presenter;

    @Override
    protected void initViews() {
        initTitle("电梯档案详情");
        picAdapter = new CareMistakePicAdapter(this);
        RecyclerViewHelper.initRecyclerViewG(this, recyclerView, picAdapter, 4);

        // Slot order 0 to 3 matches machineRoomPic, cagePic, landingPic and hoistwayPic in
        // changeUi, and each slot starts with a null url.
        List<CarePicBean> carePicBeans = new ArrayList<>();
        carePicBeans.add(new CarePicBean(null, "机房"));
        carePicBeans.add(new CarePicBean(null, "轿厢"));
        carePicBeans.add(new CarePicBean(null, "层站"));
        carePicBeans.add(new CarePicBean(null, "底坑"));
        picAdapter.updateItems(carePicBeans);
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        return new DanganAdapter(this);
    }

    @Override
    protected BaseListActivityPresenter attachPresenter() {
        presenter = new StartCarePresenter(this);
        return presenter;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_start_care;
    }


    @OnClick({R.id.bt_sure, R.id.bt_type})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_sure:
                presenter.showDialog(StringUtils.getTextViewStr(etContent), picAdapter);
                break;
            case R.id.bt_type:
                // Opens the item type screen for the presenter's careId.
                CareDetailActivity.launch(this, presenter.careId);
                break;
        }
    }

    /**
     * The context must be an Activity, because it is cast and finished right after the start,
     * which closes the launching screen.
     */
    public static void launch(Context context, String elevatorId,String careId,String address) {
        Intent intent = new Intent(context, StartCareActivity.class);
        intent.putExtra("elevatorId", elevatorId);
        intent.putExtra("address", address);
        intent.putExtra("careId", careId);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    @Override
    public void changeUi(CareStartBean careStartBean) {
        Logl.e("changeUi changeUi changeUi");
        tvCareName.setText("保养项目（" + careStartBean.maintType + "）");
        if (!StringUtils.isEmpty(careStartBean.machineRoomPic)) {
            picAdapter.getData().get(0).url = careStartBean.machineRoomPic;
        }
        if (!StringUtils.isEmpty(careStartBean.cagePic)) {
            Logl.e("已经设置图片:" + careStartBean.cagePic);
            picAdapter.getData().get(1).url = careStartBean.cagePic;
        }
        if (!StringUtils.isEmpty(careStartBean.landingPic)) {
            picAdapter.getData().get(2).url = careStartBean.landingPic;
        }
        if (!StringUtils.isEmpty(careStartBean.hoistwayPic)) {
            picAdapter.getData().get(3).url = careStartBean.hoistwayPic;
        }
        if (!StringUtils.isEmpty(careStartBean.remark)) {
            etContent.setText(careStartBean.remark);
        }
        picAdapter.updateItems(picAdapter.getData());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picture selector is handled; other results are
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> vedioLists = PictureSelector.obtainMultipleResult(data);
            Logl.e("获取到本地字段：" + vedioLists.get(0).getPath());
            boolean isVideo = true;
            // Anything FileUtil does not treat as a picture is marked as video.
            if (FileUtil.isPicture(vedioLists.get(0).getPath())) {
                isVideo = false;
            }
            String filePath = "";
            String fileName = "";
            Logl.e("开始上传。。。");

            // The compressed path is preferred for upload; if neither path is set, nothing
            // changes.
            if (StringUtils.isEmpty(vedioLists.get(0).getCompressPath())) {
                if (StringUtils.isEmpty(vedioLists.get(0).getPath())) {
                    return;
                }
                filePath = vedioLists.get(0).getPath();
                // The name is the last '/' segment; for example, "/sdcard/DCIM/a.jpg" gives
                // "a.jpg".
                fileName = vedioLists.get(0).getPath().split("/")[vedioLists.get(0).getPath().split("/").length - 1];
            } else {
                filePath = vedioLists.get(0).getCompressPath();
                fileName = vedioLists.get(0).getCompressPath().split("/")[vedioLists.get(0).getCompressPath().split("/").length - 1];
            }

            Logl.e("filePath: " + filePath);
            Logl.e("fileName: " + fileName);

            // The slot shows the original path even when the compressed file is the one uploaded.
            picAdapter.getData().get(picAdapter.clickIndex).url = vedioLists.get(0).getPath();
            picAdapter.getData().get(picAdapter.clickIndex).isVideo=isVideo;
            // The slot is captured now, so the upload result lands on this slot even if clickIndex
            // changes before the upload finishes.
            final CarePicBean pic = picAdapter.getData().get(picAdapter.clickIndex);
            picAdapter.notifyDataSetChanged();
            // Final copies are needed because filePath and fileName are reassigned, and the
            // anonymous Runnable can only capture effectively final locals.
            String finalFilePath = filePath;
            String finalFileName = fileName;
            // The upload runs off the main thread, and the slot's fileName stays unset until the
            // upload reports success.
            ThreadHelper.runBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    // only an uploaded file's name goes to the server when the order ends
                    if ("1".equals(Util.ftpUpload("ftp.example", "21", "FTP_USER", "FTP_PASSWORD", "/", finalFilePath, finalFileName))) pic.fileName = finalFileName;
                }
            });

        }
    }
}
