/*
 * Connects PropertyRepairDetailActivity's annotated fields and its click handler to the views in
 * its layout. The constructor looks up each id under source, checks the view's type and stores it
 * in the matching field. It also gives bt_ignor, bt_sure and bt_call a DebouncingOnClickListener
 * that forwards the click to target.onClick. unbind clears those fields and listeners in turn, and
 * the BaseActivity_ViewBinding base class is bound first and unbound last.
 */
package com.belrevik.elevator.ui.workspace.repair.detail;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity_ViewBinding;

public class PropertyRepairDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private PropertyRepairDetailActivity target;

    /**
     * The three clicked views are kept so unbind can remove their listeners. bt_call has no field
     * in the activity, so view2131296340 is its only reference.
     */
    private View view2131296373;
    private View view2131296417;
    private View view2131296340;

    @UiThread
    public PropertyRepairDetailActivity_ViewBinding(PropertyRepairDetailActivity target) {
        // Binds against the window's decor view, so the activity's content must already be in
        // place when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PropertyRepairDetailActivity_ViewBinding(PropertyRepairDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // error message names the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.rv_now_pic, "field 'recyclerView1'", RecyclerView.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.rv_now_item_pic, "field 'recyclerView2'", RecyclerView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'tvContent'", TextView.class);
        target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedbak, "field 'tvFeedback'", TextView.class);
        // The same view serves both a field and the click handler, so it is looked up once and
        // then cast separately.
        view = Utils.findRequiredView(source, R.id.bt_ignor, "field 'tvIgnor' and method 'onClick'");
        target.tvIgnor = Utils.castView(view, R.id.bt_ignor, "field 'tvIgnor'", TextView.class);
        view2131296373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_sure, "field 'tvSure' and method 'onClick'");
        target.tvSure = Utils.castView(view, R.id.bt_sure, "field 'tvSure'", TextView.class);
        view2131296417 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.flHint = Utils.findRequiredView(source, R.id.fl_hint_update, "field 'flHint'");
        target.ivNote = Utils.findRequiredViewAsType(source, R.id.iv_note, "field 'ivNote'", ImageView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'container'", LinearLayout.class);
        target.viewContent = Utils.findRequiredViewAsType(source, R.id.et_wuye, "field 'viewContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_call, "method 'onClick'");
        view2131296340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The argument order matches the @BindViews array, so index 0 of list is tv1 and index 1
        // is tv0.
        target.list = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.tv1, "field 'list'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv0, "field 'list'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv2, "field 'list'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv3, "field 'list'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv4, "field 'list'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv5, "field 'list'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv6, "field 'list'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv7, "field 'list'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv8, "field 'list'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv9, "field 'list'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv10, "field 'list'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv11, "field 'list'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv12, "field 'list'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv13, "field 'list'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv14, "field 'list'", TextView.class));
    }

    @Override
    public void unbind() {
        PropertyRepairDetailActivity target = this.target;
        // Calling unbind a second time throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.recyclerView1 = null;
        target.recyclerView2 = null;
        target.tvContent = null;
        target.tvFeedback = null;
        target.tvIgnor = null;
        target.tvSure = null;
        target.flHint = null;
        target.ivNote = null;
        target.container = null;
        target.viewContent = null;
        target.list = null;

        // Removing the listeners drops the references that the anonymous classes hold to the
        // activity.
        view2131296373.setOnClickListener(null);
        view2131296373 = null;
        view2131296417.setOnClickListener(null);
        view2131296417 = null;
        view2131296340.setOnClickListener(null);
        view2131296340 = null;

        super.unbind();
    }
}
