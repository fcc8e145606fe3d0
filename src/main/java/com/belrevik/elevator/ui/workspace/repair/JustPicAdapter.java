/*
 * Shows one picture per URL string in a nested list, and a tap on a picture opens it in the
 * full-size picture screen. Each bind logs the URL before loading it.
 */
package com.belrevik.elevator.ui.workspace.repair;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.ui.signal.util.StringUtil;
import com.belrevik.elevator.util.BigPicActivity;
import com.belrevik.elevator.util.GlideHelper;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

public class JustPicAdapter extends BaseQuickAdapter<String> {
    public JustPicAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_just_pic;
    }

    @Override
    protected void convert(BaseViewHolder holder, final String item) {
        Logl.e("JustPicAdapter convert: " + item);
        // Null or empty entries get no image load and no click handler.
        if (!StringUtil.isNullOrEmpty(item)) {
            GlideHelper.loadPic(mContext, item, (ImageView) holder.getView(R.id.iv_pic));
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BigPicActivity.launch(mContext, item);
                }
            });
        }
    }
}
