/*
 * Connects HistoryCareFragment's header views to the inflated layout and releases them on unbind.
 * It sits on top of the base list fragment's binding, which it calls first in the constructor and
 * last in unbind.
 */
package com.belrevik.elevator.ui.mine.history.care;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListFragment_ViewBinding;
import com.pribenix.library.view.CircleSeekBar;

public class HistoryCareFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private HistoryCareFragment target;

  @UiThread
  public HistoryCareFragment_ViewBinding(HistoryCareFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with that id or if the view is of
    // another type. The quoted field name appears in that error.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvBottom1 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_1, "field 'tvBottom1'", TextView.class);
    target.tvBottom2 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_2, "field 'tvBottom2'", TextView.class);
    target.tvBottom3 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_3, "field 'tvBottom3'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", CircleSeekBar.class);
  }

  @Override
  public void unbind() {
    HistoryCareFragment target = this.target;
    // Clearing target makes a second unbind fail at once instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
    target.tvPercent = null;
    target.tvBottom1 = null;
    target.tvBottom2 = null;
    target.tvBottom3 = null;
    target.seekBar = null;

    // The subclass fields are cleared first, then the base binding releases its own views.
    super.unbind();
  }
}
