/*
 * Lets the user confirm a handwritten note, either a saved note image for the current user or a
 * fresh drawing on a NoteView canvas. The constructor reads the saved file name from
 * SharedPreferences and uses hasNote to pick which view is visible. Confirming saves a new drawing
 * when needed, passes the name to the Callback and dismisses.
 */
package com.belrevik.elevator.view.note;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.util.Baseutils;
import com.belrevik.elevator.util.FileUtil;
import com.belrevik.elevator.util.GlideHelper;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.SharedPreferenceUtil;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.view.edit.BaseDialog;

import java.io.File;

public class NoteDialog extends BaseDialog {

    Unbinder unbinder;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.bt_sure)
    public TextView btStr;
    Context context;
    Callback callback;
    @BindView(R.id.note_image)
    ImageView ivNote;
    @BindView(R.id.noteview)
    NoteView noteView;
    /**
     * True while the saved image is showing, so confirm reuses noteName instead of saving a
     * drawing.
     */
    boolean hasNote;
    String noteName;

    public NoteDialog(Context context, Callback callback) {
        super(context, R.style.CustomDialogWithBackgroundWithBottomAnim);
        this.callback = callback;
        this.context = context;
        // Must run before the view fields below are used, since ButterKnife fills them here.
        setCustomDialog();
        setCancelable(false);
        // The key is userId plus "note", so user id 7 reads "7note". A missing key yields an empty
        // name.
        noteName = SharedPreferenceUtil.getInstance().getString(TaipingApplication.tpApp.userId + "note", "");
        // A name counts only if the file check passes and it carries this user's prefix, such as
        // "note7note" for user 7.
        hasNote = FileUtil.isFileExists(noteName) && noteName.startsWith("note" + TaipingApplication.tpApp.userId + "note");
        Logl.e("noteName:  " + noteName);
        Logl.e("hasNote:  " + hasNote);
        if (hasNote) {
            ivNote.setVisibility(View.VISIBLE);
            noteView.setVisibility(View.GONE);
            GlideHelper.loadPicNoHuanChun(context, TaipingApplication.tpApp.getAppCacheDir() + File.separator + noteName,
                    ivNote);
        } else {
            ivNote.setVisibility(View.GONE);
            noteView.setVisibility(View.VISIBLE);
        }
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_note, null);
        unbinder = ButterKnife.bind(this, mView);
        super.setContentView(mView);
    }

    @Override
    public void cancel() {
        super.cancel();
        unbinder.unbind();
    }

    @OnClick({R.id.bt_sure, R.id.bt_clear, R.id.bt_close, R.id.note_image})
    public void onClose(View view) {
        switch (view.getId()) {
            case R.id.bt_sure:
                if (!hasNote) {
                    // Shows a toast asking the user to sign first when the canvas is empty.
                    if (!noteView.hasContent) {
                        ToastUtil.showToast("请先输入签名");
                        return;
                    }
                    // Each save gets a fresh name, "note7note" followed by the current
                    // milliseconds and ".JPEG".
                    noteName = "note" + TaipingApplication.tpApp.userId + "note" + System.currentTimeMillis() + ".JPEG";
                    SharedPreferenceUtil.getInstance().putString(TaipingApplication.tpApp.userId + "note", noteName);
                    noteView.toolSaveSignatureFile(new File(TaipingApplication.tpApp.getAppCacheDir() + File.separator + noteName));
                }
                callback.callback(noteName);
                dismiss();
                break;
            case R.id.note_image:
            case R.id.bt_clear:
                // The first tap swaps to an empty canvas and clears hasNote, so the next confirm
                // saves a new drawing. A later tap clears the canvas.
                if (hasNote) {
                    hasNote = false;
                    ivNote.setVisibility(View.GONE);
                    noteView.setVisibility(View.VISIBLE);
                    return;
                }
                noteView.toolClearCanvas();
                break;
            case R.id.bt_close:
                dismiss();
                break;
        }
    }

    /**
     * 通知上层
     */
    public interface Callback {
        void callback(String note);
    }

    @Override
    public void show() {
        super.show();
        // Anchored at the bottom with width DM_width each time it is shown.
        setGravity(Gravity.BOTTOM);
        setSize(Baseutils.intance().DM_width,0);
    }
}
