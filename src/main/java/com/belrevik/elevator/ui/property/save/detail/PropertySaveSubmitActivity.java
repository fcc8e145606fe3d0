/*
 * Lets the user confirm a task by signing and typing an opinion, then posts a PropertySavePost to
 * confirmPropertySave. init reads the careId extra and calls initNote, which looks in preferences
 * for a signature file name this user saved earlier. If that name passes its checks, the saved
 * image is shown in place of the drawing NoteView. The hasNote flag switches between those two
 * views and decides whether a new drawing must be saved before sending. On success the server
 * message is toasted and the activity finishes.
 */
package com.belrevik.elevator.ui.property.save.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.base.home.BaseActivity;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.workspace.care.detail.dangan.end.EndCareBean;
import com.belrevik.elevator.util.FileUtil;
import com.belrevik.elevator.util.GlideHelper;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.SharedPreferenceUtil;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.util.http.HttpUtil;
import com.belrevik.elevator.view.note.NoteView;

import java.io.File;

public class PropertySaveSubmitActivity extends BaseActivity {
    @BindView(R.id.noteview)
    NoteView noteView;
    @BindView(R.id.note_image)
    ImageView ivNote;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Task id from the launching intent, sent as taskId; getStringExtra gives null if the extra is
     * absent.
     */
    String careId;
    /**
     * Signature file name, either loaded in initNote or newly built on confirm; the request
     * carries this name, not the image bytes.
     */
    String noteName;
    /**
     * True while a previously saved signature image is shown; while true, confirming reuses
     * noteName and skips the drawing check.
     */
    boolean hasNote;

    @Override
    public int attachLayout() {
        return R.layout.activity_property_save_submit;
    }

    @Override
    public void init() {
        initTitle("救援记录确认");
        careId = getIntent().getStringExtra("careId");
        initNote();
    }


    /**
     * The image and the clear button share one branch: if a saved signature is shown, they swap
     * back to the drawing view, otherwise they wipe the canvas.
     */
    @OnClick({R.id.bt_clear, R.id.bt_sure, R.id.note_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.note_image:
            case R.id.bt_clear:
                if (hasNote) {
                    hasNote = false;
                    ivNote.setVisibility(View.GONE);
                    noteView.setVisibility(View.VISIBLE);
                } else {
                    noteView.toolClearCanvas();
                }
                break;
            case R.id.bt_sure:
                // A new drawing must be written to disk first; an empty canvas stops here with a
                // toast, so no request is sent.
                if (!hasNote) {
                    if (noteView.hasContent) {
                        //先保存 本地 再上传
                        noteName = "note" + TaipingApplication.tpApp.userId + "note" + System.currentTimeMillis() + ".JPEG";
                        // The name is stored under a per-user key, so the next time this user
                        // opens the screen it can show the signature again.
                        SharedPreferenceUtil.getInstance().putString(TaipingApplication.tpApp.userId + "note", noteName);
                        // Written to the app cache dir, the same directory initNote loads the
                        // image from.
                        noteView.toolSaveSignatureFile(new File(TaipingApplication.tpApp.getAppCacheDir() + File.separator + noteName));
                    } else {
                        ToastUtil.showToast("请先输入签名");
                        return;
                    }
                }
                // Runs for both a new and a reused signature; only the response message is read,
                // not its payload.
                HttpUtil.getInstance().getApiService()
                        .confimPropertySave(HttpUtil.getRequestBody(new PropertySavePost(careId, noteName, StringUtils.getTextViewStr(etContent))))
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new SuccessSubscriber<ResponseBean<EndCareBean>>() {
                            @Override
                            public void onSuccess(ResponseBean<EndCareBean> endCareBeanResponseBean) {
                                ToastUtil.showToast(endCareBeanResponseBean.getMessage());
                                // Returns to the caller that started this screen with request code
                                // 291; no result data is set.
                                finish();
                            }
                        });
                break;
        }

    }
    /**
     * Restores this user's last signature so it need not be drawn again.
     */
    private void initNote() {
        // 获取笔迹
        noteName = SharedPreferenceUtil.getInstance().getString(TaipingApplication.tpApp.userId + "note", "");
        // Both checks must pass: the file must exist and the name must start with this user's
        // prefix. The empty default fails the prefix test, so the drawing view is shown.
        hasNote = FileUtil.isFileExists(noteName) &&
                noteName.startsWith("note" + TaipingApplication.tpApp.userId + "note");
        if (hasNote) {
            ivNote.setVisibility(View.VISIBLE);
            noteView.setVisibility(View.GONE);
            // The path is built the same way as when the file was saved in onClick.
            GlideHelper.loadPicNoHuanChun(this, TaipingApplication.tpApp.getAppCacheDir() + File.separator + noteName, ivNote);
        } else {
            ivNote.setVisibility(View.GONE);
            noteView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Starts the screen for a result with request code 291 and passes the task id as the careId
     * extra that init reads.
     */
    public static void launch(Activity activity, String careId) {
        Intent intent = new Intent(activity, PropertySaveSubmitActivity.class);
        intent.putExtra("careId", careId);
        activity.startActivityForResult(intent, 291);
    }
}
