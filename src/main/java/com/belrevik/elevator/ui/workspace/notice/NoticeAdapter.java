/*
 * Binds notice rows for both tabs and turns each row's action button into a publish or delete
 * action chosen by the notice status. convert fills the text views, styles the status label and
 * button, then attaches two click handlers. The button opens a ConfirmDialog whose confirm sends
 * publishNotice or deleteNotice for item.noticeId, and the whole row opens AddNoticeActivity for
 * that notice. After a successful request the owner is told through callBack.refresh, which
 * NoticeFragment uses to reload the first page.
 */
package com.belrevik.elevator.ui.workspace.notice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.belrevik.elevator.R;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.workspace.notice.add.AddNoticeActivity;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;
import com.belrevik.elevator.view.ConfirmDialog;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.base.BaseViewHolder;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean> {

    /**
     * Colours are parsed once per adapter and reused for every bound row.
     */
    int yellow = Color.parseColor("#F19149");
    int green = Color.parseColor("#33D02B");
    int red = Color.parseColor("#F14949");
    int grey = Color.parseColor("#969696");
    int blue = Color.parseColor("#3879FF");

    public NoticeAdapter(Context context) {
        super(context);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_notice_item;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(BaseViewHolder holder, final NoticeBean item) {
        holder.setText(R.id.tv_name, item.noticeTag);
        // Shows start date, the literal separator, then end date. Because this is string
        // concatenation, a null date appears as the text null.
        holder.setText(R.id.tv_detail, item.startYmd + "至" + item.endYmd);
        holder.setText(R.id.tv_property_name, item.propertyCompany);
        holder.setText(R.id.tv_publish_name, "发布人：" + item.creater);
        holder.setText(R.id.tv_time, "创建时间：" + item.createTime);
        holder.setText(R.id.tv_state, item.status);
        // The statuses of the unpublished list restyle the row (待提交 looks like 待审核). 已下发
        // sets neither colour nor button text; it only comes in the published list, all alike.
        if ("待审核".equals(item.status) || "待提交".equals(item.status)) {
            holder.setTextColor(R.id.tv_state, yellow);
            holder.setText(R.id.bt_status, "删除");
            holder.setBackgroundRes(R.id.bt_status, R.drawable.bg_cornor_grey_xian);
            holder.setTextColor(R.id.bt_status, grey);
        } else if ("已通过".equals(item.status)) {
            holder.setTextColor(R.id.tv_state, green);
            holder.setText(R.id.bt_status, "下发");
            holder.setBackgroundRes(R.id.bt_status, R.drawable.bg_cornor_blue_xian);
            holder.setTextColor(R.id.bt_status, blue);
        } else if ("已驳回".equals(item.status)) {
            holder.setTextColor(R.id.tv_state, red);
            holder.setText(R.id.bt_status, "删除");
            holder.setBackgroundRes(R.id.bt_status, R.drawable.bg_cornor_grey_xian);
            holder.setTextColor(R.id.bt_status, grey);
        }
        // Both listeners are attached again on every bind, so a recycled view always acts on the
        // item it currently shows through the captured final item.
        holder.setOnClickListener(R.id.bt_status, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // dialog is one field shared by all rows. Each tap replaces it, and the success
                // handlers close whichever dialog the field holds when the response arrives.
                dialog = new ConfirmDialog(mContext, new ConfirmDialog.Callback() {
                    @Override
                    public void callback() {
                        // Status is checked again at confirm time. Approved publishes, and every
                        // other status deletes, which matches the button label for each status the
                        // unpublished list shows.
                        if ("已通过".equals(item.status)) {
                            HttpUtil.getInstance().getApiService().publishNotice(item.noticeId)
                                    .compose(RxUtils.rxSchedulerHelper())
                                    .subscribe(new SuccessSubscriber<ResponseBean>() {
                                        // Refresh and closing the dialog run only here, on
                                        // success; this code does nothing for other outcomes.
                                        @Override
                                        public void onSuccess(ResponseBean responseBean) {
                                            if (callBack != null) {
                                                callBack.refresh();
                                            }
                                            if (dialog != null) {
                                                dialog.cancel();
                                            }
                                        }
                                    });

                        } else {
                            HttpUtil.getInstance().getApiService().deleteNotice(item.noticeId)
                                    .compose(RxUtils.rxSchedulerHelper())
                                    .subscribe(new SuccessSubscriber<ResponseBean>() {
                                        @Override
                                        public void onSuccess(ResponseBean responseBean) {
                                            if (callBack != null) {
                                                callBack.refresh();
                                            }
                                            if (dialog != null) {
                                                dialog.cancel();
                                            }
                                        }
                                    });

                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // Title and text use the same status test as the confirm callback, so the prompt
                // matches the request that will be sent. For example, a null status gets the
                // delete prompt and then the delete call.
                if ("已通过".equals(item.status)) {
                    dialog.setTitle("公告下发");
                    dialog.setContent("确认下发公告吗");
                } else {
                    dialog.setTitle("公告删除");
                    dialog.setContent("确认删除公告吗");
                }
                dialog.show();
            }
        });
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The cast requires the adapter to be built with an Activity context, as
                // NoticeFragment does with getActivity().
                AddNoticeActivity.launch((Activity) mContext, item);
            }
        });
    }

    /**
     * Set by the owning fragment. While it is null, a successful request only closes the dialog.
     */
    public CallBack callBack;
    ConfirmDialog dialog;

    /**
     * Implemented by NoticeFragment to reload page one after a publish or delete.
     */
    public interface CallBack {
        void refresh();
    }
}
