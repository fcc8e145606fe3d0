/*
 * Connects SaveDetailActivity's fields to the views of its layout and routes six clickable views
 * to the activity's onSaveClick. The constructor looks up each required view, casting where a
 * typed field needs it. It keeps each clickable view in its own field so unbind can later detach
 * that view's listener. Every listener is a DebouncingOnClickListener, which ignores repeat clicks
 * that arrive in quick succession. unbind may run only once: it clears the activity's fields,
 * removes the listeners and then lets the base binding release its own views.
 */
package com.belrevik.elevator.ui.save.detail;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity_ViewBinding;
import com.belrevik.elevator.view.SaveProgressView;

public class SaveDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held so unbind can reach the activity; it is null after unbind, which is how a second unbind
     * is detected.
     */
    private SaveDetailActivity target;

    /**
     * These views are kept only so unbind can remove their listeners. The bt_ignor and bt_zhuanpai
     * views get no activity field, only a click route.
     */
    private View view2131296933;
    private View view2131296409;
    private View view2131296431;
    private View view2131296627;
    private View view2131296373;
    private View view2131296434;

    @UiThread
    public SaveDetailActivity_ViewBinding(SaveDetailActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set. Any required view that cannot be found makes Utils throw IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SaveDetailActivity_ViewBinding(final SaveDetailActivity target, View source) {
        // The base class binds its own fields from the same source view before this class binds
        // the detail-screen views.
        super(target, source);

        this.target = target;

        View view;
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", SaveProgressView.class);
        // The description names both the field and the method, so a failed lookup reports which
        // binding needed this view.
        view = Utils.findRequiredView(source, R.id.title_right, "field 'tvRight' and method 'onSaveClick'");
        // castView checks the view's type against TextView and throws if it does not match.
        target.tvRight = Utils.castView(view, R.id.title_right, "field 'tvRight'", TextView.class);
        view2131296933 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick(p0);
            }
        });
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_messave, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bt_save, "field 'tvSave' and method 'onSaveClick'");
        target.tvSave = Utils.castView(view, R.id.bt_save, "field 'tvSave'", TextView.class);
        view2131296409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'tvTitle'", TextView.class);
        target.tvDistanceHint = Utils.findRequiredViewAsType(source, R.id.tv_distance_hint, "field 'tvDistanceHint'", TextView.class);
        target.tvHintSave = Utils.findRequiredViewAsType(source, R.id.tv_hint_save, "field 'tvHintSave'", TextView.class);
        // viewZhedie is declared as a plain View, so it is assigned without a cast.
        view = Utils.findRequiredView(source, R.id.bt_zhedie, "field 'viewZhedie' and method 'onSaveClick'");
        target.viewZhedie = view;
        view2131296431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cuidan, "field 'ivCuidan' and method 'onSaveClick'");
        target.ivCuidan = Utils.castView(view, R.id.iv_cuidan, "field 'ivCuidan'", ImageView.class);
        view2131296627 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick(p0);
            }
        });
        // For this view and the next, only the click route is bound; no field on the activity is
        // set.
        view = Utils.findRequiredView(source, R.id.bt_ignor, "method 'onSaveClick'");
        view2131296373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_zhuanpai, "method 'onSaveClick'");
        view2131296434 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SaveDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to views of the unbound layout.
        target.mMapView = null;
        target.progressView = null;
        target.tvRight = null;
        target.tvDistance = null;
        target.tvTime = null;
        target.recyclerView = null;
        target.tvSave = null;
        target.tvTitle = null;
        target.tvDistanceHint = null;
        target.tvHintSave = null;
        target.viewZhedie = null;
        target.ivCuidan = null;

        // Each listener refers to target, so it is removed before the stored view reference is
        // dropped.
        view2131296933.setOnClickListener(null);
        view2131296933 = null;
        view2131296409.setOnClickListener(null);
        view2131296409 = null;
        view2131296431.setOnClickListener(null);
        view2131296431 = null;
        view2131296627.setOnClickListener(null);
        view2131296627 = null;
        view2131296373.setOnClickListener(null);
        view2131296373 = null;
        view2131296434.setOnClickListener(null);
        view2131296434 = null;

        // The base binding releases its own fields last.
        super.unbind();
    }
}
