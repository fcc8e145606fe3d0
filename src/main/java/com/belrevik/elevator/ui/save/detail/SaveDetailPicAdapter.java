/*
 * Shows the media thumbnails of one rescue log entry in a horizontal strip. Each item is loaded
 * from a local file or from a URL, and a play marker is shown for videos. On tap, a video URL goes
 * to an installed player through ACTION_VIEW, while a picture opens PicDetailActivity.
 */
package com.belrevik.elevator.ui.save.detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.ui.save.detail.bean.SavePicBean;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.GlideHelper;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

public class SaveDetailPicAdapter extends BaseQuickAdapter<SavePicBean> {
    public SaveDetailPicAdapter(Context context, List<SavePicBean> data) {
        super(context, data);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_pic_info;
    }

    @Override
    protected void convert(BaseViewHolder holder, SavePicBean item) {
        // isFile and isVideo are independent. The thumbnail source follows isFile and the marker
        // follows isVideo, so a video's URL is still passed to GlideHelper for its thumbnail.
        if (item.isFile) {
            GlideHelper.setFileToView(mContext, new File(item.url), (ImageView) holder.getView(R.id.iv_pic));
        } else {
            GlideHelper.loadListPic(mContext, item.url, (ImageView) holder.getView(R.id.iv_pic));
        }
        if (item.isVideo) {
            holder.setVisible(R.id.iv_video, true);
        } else {
            holder.setVisible(R.id.iv_video, false);
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DoubleUtils drops a tap that comes too soon after the previous one, so a quick
                // double tap opens the target only once.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (item.isVideo) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(item.url), "video/*");
                    mContext.startActivity(intent);
                } else {
                    PicDetailActivity.launch(mContext, item);
                }

            }
        });
    }

}
