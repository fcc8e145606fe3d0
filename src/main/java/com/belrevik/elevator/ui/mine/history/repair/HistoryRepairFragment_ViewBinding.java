/*
 * Connects HistoryRepairFragment's title, counters and ring to the inflated layout and releases
 * them on unbind. It is layered over the base list fragment's binding, which runs first when
 * binding and last when unbinding.
 */
package com.belrevik.elevator.ui.mine.history.repair;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListFragment_ViewBinding;
import com.pribenix.library.view.CircleSeekBar;

public class HistoryRepairFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private HistoryRepairFragment target;

  @UiThread
  public HistoryRepairFragment_ViewBinding(HistoryRepairFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvBottom1 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_1, "field 'tvBottom1'", TextView.class);
    target.tvBottom2 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_2, "field 'tvBottom2'", TextView.class);
    // The title view is required like the others. A layout that is missing tv_repair_title fails
    // when the binding is created, not later when the title is set.
    target.tvRepairTitle = Utils.findRequiredViewAsType(source, R.id.tv_repair_title, "field 'tvRepairTitle'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", CircleSeekBar.class);
  }

  @Override
  public void unbind() {
    HistoryRepairFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
    target.tvPercent = null;
    target.tvBottom1 = null;
    target.tvBottom2 = null;
    target.tvRepairTitle = null;
    target.seekBar = null;

    // The base binding is released only after this class has cleared its own fields.
    super.unbind();
  }
}
