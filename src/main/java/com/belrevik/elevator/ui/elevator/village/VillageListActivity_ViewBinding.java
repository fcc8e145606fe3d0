/*
 * Binds the search EditText and the search-confirm button of VillageListActivity, then the base
 * class binds the shared list views; unbind() reverses this before calling the base unbind. The
 * one-argument constructor uses the window's decor view as the root for every lookup.
 */
package com.belrevik.elevator.ui.elevator.village;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListActivity_ViewBinding;

/**
 * Binds VillageListActivity's views and routes its clicks to onClick. unbind() clears them again.
 */
public class VillageListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private VillageListActivity target;

  /**
   * Keeps the button so unbind() can remove its listener.
   */
  private View view2131296660;

  @UiThread
  public VillageListActivity_ViewBinding(VillageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VillageListActivity_ViewBinding(final VillageListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_search_ensure, "method 'onClick'");
    view2131296660 = view;
    // The ButterKnife debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VillageListActivity target = this.target;
    // The target is cleared first, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;

    view2131296660.setOnClickListener(null);
    view2131296660 = null;

    super.unbind();
  }
}
