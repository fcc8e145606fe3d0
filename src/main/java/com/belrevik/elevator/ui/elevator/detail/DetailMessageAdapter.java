/*
 * Renders each detail row as a title line and turns taps on the phone and unit rows into actions.
 * Rows arrive as label-prefixed strings, as built by the detail presenter. The click handler
 * routes on that prefix. Phone rows go through callWuyePhone, which either asks for the CALL_PHONE
 * permission or opens the dialer. Unit rows open the unit list.
 */
package com.belrevik.elevator.ui.elevator.detail;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.ui.elevator.unit.UnitListActivity;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

import kr.co.namee.permissiongen.PermissionGen;

public class DetailMessageAdapter extends BaseQuickAdapter<String> {
    public DetailMessageAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_detail_message;
    }

    @Override
    protected void convert(BaseViewHolder holder, final String item) {
        Logl.e("DetailMessageAdapter");
        holder.setText(R.id.tv_title, item);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止快速重复点击
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Empty or null rows do nothing when tapped.
                if (!StringUtils.isEmpty(item)) {
                    // Only these two phone labels lead to dialing, so other rows whose values look
                    // like numbers stay inert.
                    if (item.startsWith("物业电话")
                            || item.startsWith("救援电话")) {// 物业电话或救援电话
                        // 跳过 "物业电话：" 前缀（含全角冒号）
                        String phoneNumber = item.substring(5);

                        if (!StringUtils.isEmpty(phoneNumber)) {
                            // "--" marks a row with no number, so nothing is dialed.
                            if ("--".equals(phoneNumber)) {
                                return;
                            }
                            callWuyePhone(phoneNumber);
                        }
                    }
                    // The unit rows open the list of units of that type.
                    if (item.startsWith("维保单位") || item.startsWith("物业单位")) {
                        // A maintenance-unit row passes 1 and a property-unit row passes 2; "物业电话"
                        // rows cannot match here because their prefix differs from "物业单位".
                        UnitListActivity.launch(mContext, item.startsWith("维保单位") ? 1 : 2);
                    }
                }
            }
        });
    }


    /**
     * 拨打电话，无电话权限时先申请权限
     */
    private void callWuyePhone(String number) {
        // When permission is missing, only the request is made and no dial happens; the user has
        // to tap the row again after granting it.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // The cast requires the adapter to have been built with an Activity context; request
            // code 115 identifies this request in the permission callback.
            PermissionGen.with((Activity) mContext)
                    .addRequestCode(115)
                    .permissions(Manifest.permission.CALL_PHONE)
                    .request();
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            // NEW_TASK lets the dialer start even when mContext is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }
}
