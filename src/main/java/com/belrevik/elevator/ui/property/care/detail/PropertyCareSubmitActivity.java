/*
 * Confirms a maintenance record. The user either reuses a stored signature image or draws one,
 * sets two star ratings and may add text, and the result is posted with careId through
 * confimPropertyCare. initNote runs from init and sets hasNote, which decides whether the saved
 * image or the drawing pad is shown. onClick reads and changes that same flag. On a successful
 * response the server's message is toasted and the screen closes.
 */
package com.belrevik.elevator.ui.property.care.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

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
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.SharedPreferenceUtil;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.util.http.HttpUtil;
import com.belrevik.elevator.view.note.NoteView;

import java.io.File;

public class PropertyCareSubmitActivity extends BaseActivity {
    @BindView(R.id.rating_bar_1)
    RatingBar ratingBar1;
    @BindView(R.id.rating_bar_2)
    RatingBar ratingBar2;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.noteview)
    NoteView noteView;
    @BindView(R.id.note_image)
    ImageView ivNote;

    /**
     * Read from the "careId" extra in init and sent unchanged in the post body.
     */
    String careId;//保养编号
    String noteName;//签名图片名字
    /**
     * True only when initNote found a stored name whose file check passes and whose prefix matches
     * the current user. It is cleared when the user switches back to the pad.
     */
    boolean hasNote;//是否有签名

    @Override
    public int attachLayout() {
        return R.layout.activity_property_care_submit;
    }

    @Override
    public void init() {
        initTitle("保养记录确认");
        careId = getIntent().getStringExtra("careId");
        initNote();
    }

    @OnClick({R.id.bt_sure, R.id.bt_clear, R.id.note_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_sure:
                // With no stored signature, a drawn one is required. Its name is "note" + userId +
                // "note" + current millis + ".JPEG", so user 42 at millis 1000 gives
                // note42note1000.JPEG. The name is stored under userId + "note" before the file is
                // written to the app cache dir, and that key and prefix are what initNote checks
                // on the next launch.
                if (!hasNote) {
                    if (!noteView.hasContent) {
                        ToastUtil.showToast("请先输入签名");
                        return;
                    } else {
                        noteName = "note" + TaipingApplication.tpApp.userId
                                + "note" + System.currentTimeMillis() + ".JPEG";
                        SharedPreferenceUtil.getInstance().putString(TaipingApplication.tpApp.userId + "note", noteName);
                        noteView.toolSaveSignatureFile(new File(TaipingApplication.tpApp.getAppCacheDir() + File.separator + noteName));
                    }
                }
                Logl.e(":ratingBar1.getRating(): " + ratingBar1.getNumStars());
                // If either bar is still at zero, nothing is posted. This check runs after any
                // drawn signature has already been written. Ratings are cast to int, so 3.5 stars
                // is sent as 3.
                if (ratingBar1.getRating() == 0 || ratingBar2.getRating() == 0) {
                    ToastUtil.showToast("请先评价");
                    return;
                }
                // noteName is either the stored name from initNote or the one just built above.
                HttpUtil.getInstance().getApiService()
                        .confimPropertyCare(HttpUtil.getRequestBody(new PropertyCarePostBean(careId, noteName, StringUtils.getTextViewStr(etContent)
                                , (int) ratingBar1.getRating(), (int) ratingBar2.getRating())))
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new SuccessSubscriber<ResponseBean<EndCareBean>>() {
                            @Override
                            public void onSuccess(ResponseBean<EndCareBean> endCareBeanResponseBean) {
                                ToastUtil.showToast(endCareBeanResponseBean.getMessage());
                                finish();
                            }
                        });
                break;
            case R.id.note_image:
            // The image and the clear button share this branch. Over a saved image they drop it
            // and bring back the pad, so the next confirm needs a fresh drawing. Over the pad they
            // only wipe the canvas.
            case R.id.bt_clear:
                if (hasNote) {
                    hasNote = false;
                    ivNote.setVisibility(View.GONE);
                    noteView.setVisibility(View.VISIBLE);
                } else {
                    noteView.toolClearCanvas();
                }
                break;
        }
    }

    /**
     * The lookup returns "" when nothing is stored. The prefix test ties the stored name to the
     * current userId, so a name saved under another user leaves hasNote false. The image is loaded
     * from a cache dir path built the same way as when saving.
     */
    private void initNote() {
        noteName = SharedPreferenceUtil.getInstance().getString(TaipingApplication.tpApp.userId + "note", "");
        hasNote = FileUtil.isFileExists(noteName) && noteName.startsWith("note" + TaipingApplication.tpApp.userId + "note");
        if (hasNote) {
            ivNote.setVisibility(View.VISIBLE);
            noteView.setVisibility(View.GONE);
            GlideHelper.loadPicNoHuanChun(this, TaipingApplication.tpApp.getAppCacheDir() + File.separator + noteName, ivNote);
        } else {
            ivNote.setVisibility(View.GONE);
            noteView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts this screen with request code 291 and finishes the caller, so going back does not
     * return to it.
     */
    public static void launch(Activity activity, String careId) {
        Intent intent = new Intent(activity, PropertyCareSubmitActivity.class);
        intent.putExtra("careId", careId);
        activity.startActivityForResult(intent, 291);
        activity.finish();
    }
}
