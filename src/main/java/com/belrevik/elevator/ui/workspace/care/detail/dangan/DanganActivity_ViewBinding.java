/*
 * Binds DanganActivity's confirm button into its tvSure field and sends that button's clicks to
 * the activity's onClick. This happens after the base binding has done its own work. unbind()
 * undoes both steps in reverse order and may run only once.
 */
package com.belrevik.elevator.ui.workspace.care.detail.dangan;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListActivity_ViewBinding;

/**
 * Binds DanganActivity's views and routes its clicks to onClick. unbind() clears them again.
 */
public class DanganActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private DanganActivity target;

  private View view2131296417;

  @UiThread
  public DanganActivity_ViewBinding(DanganActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DanganActivity_ViewBinding(final DanganActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The single lookup serves both the field and the listener. The cast throws if the bt_sure
    // view is not a TextView.
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.bt_sure, "field 'tvSure'", TextView.class);
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DanganActivity target = this.target;
    // A second unbind() fails here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSure = null;

    // Removing the listener stops the view from reaching the captured activity after unbind.
    view2131296417.setOnClickListener(null);
    view2131296417 = null;

    super.unbind();
  }
}
