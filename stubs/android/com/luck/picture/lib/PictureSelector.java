// Replacement for PictureSelector's PictureSelector, written from this app's calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * PictureSelector.create(activity).openGallery(PictureMimeType.ofAll()).maxSelectNum(1)
 * .forResult(PictureConfig.CHOOSE_REQUEST) opens PictureSelectorActivity; the activity's
 * onActivityResult then reads the choice with obtainMultipleResult(data).
 */
public class PictureSelector {

    static final String EXTRA_MIME_TYPE = "com.luck.picture.lib.MIME_TYPE";
    static final String EXTRA_MAX_SELECT_NUM = "com.luck.picture.lib.MAX_SELECT_NUM";
    static final String EXTRA_RESULT = "com.luck.picture.lib.RESULT";

    private final Activity activity;
    private int mimeType;
    private int maxSelectNum = 9;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelector openGallery(int mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public PictureSelector maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(EXTRA_MIME_TYPE, mimeType);
        intent.putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum);
        activity.startActivityForResult(intent, requestCode);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Object result = data == null ? null : data.getSerializableExtra(EXTRA_RESULT);
        return result instanceof List ? (List<LocalMedia>) result : new ArrayList<LocalMedia>();
    }
}
