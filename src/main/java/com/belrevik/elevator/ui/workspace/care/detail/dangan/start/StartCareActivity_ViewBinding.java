/*
 * Binds StartCareActivity's remark box, care name text and list, after the base class has bound
 * its own views. It wires the bt_sure and bt_type buttons to the activity's one onClick, which
 * must tell them apart by view id. unbind() clears the fields, detaches both listeners and then
 * calls the base unbind. It may run only once.
 */
package com.belrevik.elevator.ui.workspace.care.detail.dangan.start;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListActivity_ViewBinding;

/**
 * Binds StartCareActivity's views and routes its clicks to onClick. unbind() clears them again.
 */
public class StartCareActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private StartCareActivity target;

  private View view2131296417;

  private View view2131296648;

  @UiThread
  public StartCareActivity_ViewBinding(StartCareActivity target) {
    // Uses the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartCareActivity_ViewBinding(final StartCareActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type, so the layout and these fields must match.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvCareName = Utils.findRequiredViewAsType(source, R.id.tv_care_name, "field 'tvCareName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // These two buttons get no activity field. They are held here only so unbind() can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onClick'");
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_type, "method 'onClick'");
    view2131296648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StartCareActivity target = this.target;
    // Guards against a second unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvCareName = null;
    target.recyclerView = null;

    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296648.setOnClickListener(null);
    view2131296648 = null;

    // The base bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
