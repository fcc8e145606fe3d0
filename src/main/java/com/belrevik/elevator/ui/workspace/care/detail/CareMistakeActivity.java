/*
 * Shows one maintenance item, lets the user pick a result icon, write a description and attach up
 * to three pictures or videos, then posts it all back to the server. init fills the views from the
 * CareAreaBean passed by launch, rebuilds the picture grid from its comma-separated pics, and
 * loads the result options. onActivityResult puts a chosen file into the cell the adapter recorded
 * in clickIndex, then uploads it on a background thread. That cell's fileName is set only when the
 * upload returns "1". The confirm button sends the collected file names, the option at checkIndex
 * and the text, then finishes with result code 801.
 */
package com.belrevik.elevator.ui.workspace.care.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity;
import com.belrevik.elevator.bean.ResponseBeanList;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.elevator.edit.UsePlaceBean;
import com.belrevik.elevator.ui.workspace.care.detail.pic.UpdateMainPost;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.FileUtil;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.ThreadHelper;
import com.belrevik.elevator.util.Util;
import com.belrevik.elevator.util.http.HttpUtil;
import com.belrevik.elevator.view.adapter.helper.RecyclerViewHelper;

import java.util.List;

public class CareMistakeActivity extends BaseActivity {

    @BindView(R.id.tv_xiangmu)
    TextView tvXiangMu;
    @BindView(R.id.tv_require)
    TextView tvRequire;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_byte_num)
    TextView tvEtNum;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindViews({R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5})
    List<ImageView> ivList;


    CareMistakePicAdapter picAdapter;
    CareAreaBean careAreaBean;
    /**
     * Result options loaded in init; stays null until that request succeeds, and while null,
     * confirm falls back to the item's existing maintCheck.
     */
    List<UsePlaceBean> listUsePlace;
    /**
     * Zero-based position in listUsePlace of the selected result icon; set by changIv and read on
     * confirm.
     */
    int checkIndex;


    @Override
    public int attachLayout() {
        return R.layout.activity_care_mistake;
    }

    @Override
    public void init() {

        initTitle("保养项目详情");
        picAdapter = new CareMistakePicAdapter(this);
        RecyclerViewHelper.initRecyclerViewG(this, recyclerView, picAdapter, 3);

        // The bean must arrive under the "care" key, as launch puts it; its content and
        // requirement fill the read-only fields.
        careAreaBean = (CareAreaBean) getIntent().getSerializableExtra("care");
        tvXiangMu.setText(careAreaBean.content);
        tvRequire.setText(careAreaBean.requirement);
        if (!StringUtils.isEmpty(careAreaBean.description)) {
            etContent.setText(careAreaBean.description);
        }

        if (careAreaBean.pics != null) {
            careAreaBean.tupian = careAreaBean.pics.split(",");
            for (String s : careAreaBean.tupian) {
                CarePicBean carePic = new CarePicBean(s, null);
                // Takes the last path segment as the file name, e.g. a/b/x.jpg gives x.jpg, so
                // pictures already on the server are sent again on confirm without being uploaded
                // again.
                carePic.fileName = s.split("/")[s.split("/").length - 1];
                picAdapter.addLastItem(carePic);
            }
        }
        // Adds the empty add-picture cell while fewer than three pictures exist; pics == null is
        // tested first, so tupian is never read when it was not set.
        if (careAreaBean.pics == null || careAreaBean.tupian.length < 3) {
            picAdapter.addLastItem(new CarePicBean(null, null));
        }
        showPhoneNum();


        // Fetches the selectable results; onSuccess highlights the one whose value equals the
        // item's maintCheck, passing i + 1 because changIv takes a one-based index.
        HttpUtil.getInstance().getApiService().getUsePlace("maint_check")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBeanList<UsePlaceBean>>() {
                    @Override
                    public void onSuccess(ResponseBeanList<UsePlaceBean> usePlaceBeans) {
                        listUsePlace = usePlaceBeans.result;
                        for (int i = 0; i < listUsePlace.size(); i++) {
                            if (listUsePlace.get(i).value.equals(careAreaBean.maintCheck)) {
                                changIv(i + 1);
                            }
                        }


                    }
                });


        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 10, e.g. 7 characters gives (7/10); the length
                // itself is not limited here.
                if (etContent.getText() != null) {
                    tvEtNum.setText("(" + etContent.getText().length() + "/10)");
                } else {
                    tvEtNum.setText("(0/10)");
                }
            }
        });

    }


    @OnClick({R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5, R.id.bt_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_1:
                changIv(1);
                break;
            case R.id.iv_2:
                changIv(2);
                break;
            case R.id.iv_3:
                changIv(3);
                break;
            case R.id.iv_4:
                changIv(4);
                break;
            case R.id.iv_5:
                changIv(5);
                break;

            case R.id.bt_sure:
                //收集已上传图片的文件名
                String[] strs = new String[3];
                for (int i = 0; i < picAdapter.getData().size(); i++) {
                    if (!StringUtils.isEmpty(picAdapter.getData().get(i).fileName)) {
                        strs[i] = picAdapter.getData().get(i).fileName;
                    }
                }

                // The stored maintCheck is used if the options list never loaded; otherwise the
                // value at checkIndex is sent.
                HttpUtil.getInstance().getApiService().updateMaint(HttpUtil.getRequestBody(
                        new UpdateMainPost(careAreaBean.id,
                                listUsePlace == null ? careAreaBean.maintCheck : listUsePlace.get(checkIndex).value,
                                StringUtils.getTextViewStr(etContent),
                                strs
                        )))
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new SuccessSubscriber<ResponseBeanList<CareDetailBean>>() {
                            @Override
                            public void onSuccess(ResponseBeanList<CareDetailBean> careDetailBeanResponseBeanList) {
                                // Result code 801 tells the caller, which started this screen with
                                // request code 291, that the item was saved.
                                setResult(801);
                                finish();
                            }
                        });
                break;
        }
    }

    /**
     * Derives the picture count from the cell count. Below three cells the last cell is the
     * placeholder, so n cells mean n-1 pictures. At three cells the count is 2 or 3, depending on
     * whether the last cell has a url.
     */
    private void showPhoneNum() {
        if (picAdapter.getData() == null) {
            return;
        }
        switch (picAdapter.getData().size()) {
            case 0:
            case 1:
                tvPhoneNum.setText("0/3)");
                break;
            case 2:
                tvPhoneNum.setText("1/3)");
                break;
            case 3:
                if (StringUtils.isEmpty(picAdapter.getData().get(picAdapter.getData().size() - 1).url)) {
                    tvPhoneNum.setText("2/3)");
                } else {
                    tvPhoneNum.setText("3/3)");
                }
                break;
        }
    }

    /**
     * Highlights the given one-based index among the five icons and records it in checkIndex. The
     * selected icon uses the doubled-digit resource, e.g. index 3 loads mistake_result_33, while
     * the others load mistake_result_1, _2, _4 and _5.
     */
    private void changIv(int index) {
        checkIndex = index - 1;
        for (int i = 1; i < ivList.size() + 1; i++) {
            String piName = "mistake_result_";
            if (i != index) {
                piName += i;
            } else {
                piName += (i * 10 + i);
            }

            ivList.get(i - 1).setImageResource(getResource(piName));
        }
    }

    /**
     * Looks the image up by name among mipmap resources at runtime; getIdentifier returns 0 when
     * no such resource exists.
     */
    private int getResource(String imageName) {
        Context ctx = getBaseContext();
        return getResources().getIdentifier(imageName, "mipmap", ctx.getPackageName());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picture selector's result is handled, and only its first selected item is used.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            Logl.e("获取到本地字段：" + selectList.get(0).getPath());

            //判断是否是视频
            boolean isVideo = !FileUtil.isPicture(selectList.get(0).getPath());


            // If the clicked cell was the placeholder and the grid has room, a new placeholder is
            // appended before the cell is filled. E.g. one picture plus a placeholder (2 cells),
            // picking into cell 1, gives 3 cells with the last empty. At 3 cells the placeholder
            // itself is filled and none is added.
            if (StringUtils.isEmpty(picAdapter.getData().get(picAdapter.clickIndex).url)
                    && picAdapter.getData().size() < 3) {
                picAdapter.addLastItem(new CarePicBean(null, null));
            }
            picAdapter.getData().get(picAdapter.clickIndex).url = selectList.get(0).getPath();
            picAdapter.getData().get(picAdapter.clickIndex).isVideo = isVideo;
            picAdapter.notifyDataSetChanged();
            showPhoneNum();

            //开启线程上传文件
            ThreadHelper.runBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    Logl.e("开始上传。。。");
                    String filePath;
                    String fileName;
                    // Prefers the compressed copy when the selector made one and falls back to the
                    // original path; with neither, nothing is uploaded and the cell gets no file
                    // name.
                    if (StringUtils.isEmpty(selectList.get(0).getCompressPath())) {
                        if (StringUtils.isEmpty(selectList.get(0).getPath())) {
                            return;
                        }
                        filePath = selectList.get(0).getPath();
                        fileName = selectList.get(0).getPath().split("/")[selectList.get(0).getPath().split("/").length - 1];
                    } else {
                        filePath = selectList.get(0).getCompressPath();
                        fileName = selectList.get(0).getCompressPath().split("/")[selectList.get(0).getCompressPath().split("/").length - 1];
                    }
                    // The cell is looked up through clickIndex at the time this thread runs.
                    CarePicBean pic = picAdapter.getData().get(picAdapter.clickIndex);

                    Logl.e("filePath: " + filePath);
                    Logl.e("fileName: " + fileName);

                    // The returned status string is compared below; "1" counts as a successful
                    // upload.
                    String resultMessage = Util.ftpUpload("ftp.example",
                            "21", "FTP_USER_PLACEHOLDER", "FTP_PASSWORD_PLACEHOLDER", "/", filePath, fileName);

                    Logl.e("上传结果：" + resultMessage);
                    // only an uploaded file's name goes to the server on confirm
                    if ("1".equals(resultMessage)) pic.fileName = fileName;
                }
            });

        }
    }


    /**
     * Starts the screen with request code 291 so the caller can match the 801 result set after a
     * successful save.
     */
    public static void launch(Activity activity,
                              CareAreaBean careAreaBean) {
        Intent intent = new Intent(activity, CareMistakeActivity.class);
        intent.putExtra("care", careAreaBean);
        activity.startActivityForResult(intent, 291);
    }


}
