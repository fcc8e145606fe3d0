/*
 * Puts CareFragment's tvCare and tvCared on top of the list bindings, both sharing one handler
 * that receives the tapped view to tell them apart. The click views are kept here so unbind can
 * detach their listeners.
 */
package com.belrevik.elevator.ui.elevator.dangan.care;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListFragment_ViewBinding;

/**
 * Binds CareFragment's views and routes its clicks to onClick. unbind() clears them again.
 */
public class CareFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private CareFragment target;

  private View view2131296724;

  private View view2131296725;

  @UiThread
  public CareFragment_ViewBinding(final CareFragment target, View source) {
    // The parent fills recyclerView and refreshLayout first.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_care, "field 'tvCare' and method 'onClick'");
    target.tvCare = Utils.castView(view, R.id.tv_care, "field 'tvCare'", TextView.class);
    // Kept to detach the listener in unbind.
    view2131296724 = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread runs its next
    // message, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cared, "field 'tvCared' and method 'onClick'");
    target.tvCared = Utils.castView(view, R.id.tv_cared, "field 'tvCared'", TextView.class);
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCare = null;
    target.tvCared = null;

    // No null check needed: both views are required, so these references are set whenever the
    // constructor returned.
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;

    super.unbind();
  }
}
