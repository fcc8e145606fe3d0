/*
 * Butter Knife view binding for CareSearchActivity: the constructor finds the fluid view in the
 * given root, or in the window's decor view when none is passed, and stores it on the activity;
 * unbind reverses this, clearing the child field before the parent's bindings.
 */
package com.belrevik.elevator.ui.workspace.care.search;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity_ViewBinding;
import com.belrevik.elevator.view.FluidLayout;

public class CareSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CareSearchActivity target;

  @UiThread
  public CareSearchActivity_ViewBinding(CareSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CareSearchActivity_ViewBinding(CareSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fluid = Utils.findRequiredViewAsType(source, R.id.fluid, "field 'fluid'", FluidLayout.class);
  }

  @Override
  public void unbind() {
    CareSearchActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fluid = null;

    super.unbind();
  }
}
