/*
 * Full-screen viewer for one media item from a rescue log, passed in as a serialized SavePicBean
 * under the "picBean" extra. It loads a local file or a remote URL into the image view, and hides
 * the image for a video.
 */
package com.belrevik.elevator.ui.save.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity;
import com.belrevik.elevator.ui.save.detail.bean.SavePicBean;
import com.belrevik.elevator.util.GlideHelper;

import java.io.File;

public class PicDetailActivity extends BaseActivity {

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    SavePicBean item;

    @Override
    public int attachLayout() {
        return R.layout.activity_pic_detail;
    }

    @Override
    public void init() {
        // Without the "picBean" extra, item is null and the isVideo read below throws
        // NullPointerException.
        item = (SavePicBean) getIntent().getSerializableExtra("picBean");

        // isVideo is checked first, so a video hides the image even when isFile is also set.
        if (item.isVideo) {
            ivPic.setVisibility(View.GONE);
        } else if (item.isFile) {
            GlideHelper.setFileToView(this, new File(item.url), ivPic);
        } else {
            GlideHelper.loadListPic(this, item.url, ivPic);
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public static void launch(Context context, SavePicBean picBean) {
        Intent intent = new Intent(context, PicDetailActivity.class);
        intent.putExtra("picBean", picBean);
        context.startActivity(intent);
    }

}
