/*
 * Binds the activity's picture grid, one CarePicBean per cell, and routes taps. A cell without a
 * url opens the add-picture dialog, a video opens an external viewer, and a picture opens
 * PicDetailActivity. Each tap first records the cell's position in clickIndex, which
 * CareMistakeActivity reads when the selection returns and from its upload thread, hence volatile.
 * The activity owns the list and keeps an empty placeholder at its end while fewer than three
 * pictures exist; removeFailedUpload keeps that rule after a removal.
 */
package com.belrevik.elevator.ui.workspace.care.detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.config.PictureMimeType;
import com.belrevik.elevator.R;
import com.belrevik.elevator.ui.save.detail.PicDetailActivity;
import com.belrevik.elevator.ui.save.detail.bean.SavePicBean;
import com.belrevik.elevator.ui.signal.util.StringUtil;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.GlideHelper;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.util.Util;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

public class CareMistakePicAdapter extends BaseQuickAdapter<CarePicBean> {

    public volatile int clickIndex;

    /**
     * When false, a tap on an empty cell does nothing, while filled cells still open.
     */
    public boolean canClick = true;

    public CareMistakePicAdapter(Context context) {
        super(context);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_mistake_pic;
    }

    @Override
    protected void convert(BaseViewHolder holder, CarePicBean item) {
        if (!StringUtil.isNullOrEmpty(item.url)) {
            GlideHelper.loadPic(mContext, item.url,
                    (ImageView) holder.getView(R.id.iv_pic));
        }
        if (!StringUtil.isNullOrEmpty(item.text)) {
            holder.setText(R.id.tv_bottom, item.text);
            holder.setVisible(R.id.tv_bottom, true);
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeated taps so one gesture cannot open the dialog or a viewer
                // twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (null != listener) {
                    // The optional listener fires before clickIndex is updated.
                    listener.onThisClick();
                }
                // Takes the holder's position at tap time rather than at bind time, so it stays
                // right after cells are added or removed.
                clickIndex = holder.getAdapterPosition();
                if (StringUtils.isEmpty(item.url) && canClick) {  //跳转图片选择器
                    Util.showAddPicDialog(mContext, PictureMimeType.ofAll());
                } else {
                    //跳转图片详情
                    if (item.isVideo) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String type = "video/*";
                        Uri uri = Uri.parse(item.url);
                        intent.setDataAndType(uri, type);
                        mContext.startActivity(intent);
                    } else if (!StringUtils.isEmpty(item.url)){
                        SavePicBean savePicBean = new SavePicBean(
                                item.url,
                                false,item.isVideo);
                        PicDetailActivity.launch(mContext, savePicBean);
                    }

                }

            }
        });


    }
    /**
     * A picture whose upload failed is not on the server: says so and takes it off the grid, with
     * an empty cell left at the end so it can be picked again. Runs on the UI thread.
     */
    public void removeFailedUpload(CarePicBean item) {
        ToastUtil.showToast("图片上传失败，请重新选择");
        getData().remove(item);
        // Appends a placeholder only when the new last cell holds a picture, so at most one empty
        // cell ends the grid.
        if (!StringUtils.isEmpty(getData().get(getData().size() - 1).url)) {
            addLastItem(new CarePicBean(null, null));
        }
        notifyDataSetChanged();
    }

    public OnClickChangeListener listener;

    public interface OnClickChangeListener {
        void onThisClick();
    }
}
