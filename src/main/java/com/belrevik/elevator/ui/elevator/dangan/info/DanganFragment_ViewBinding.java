/*
 * Fills DanganFragment's tvList from a root view and clears it again on unbind. The constructor
 * looks up sixteen TextViews by id in tv_1 to tv_16 order and stores them as one list; unbind
 * drops both that list and the target reference. DanganFragment.loadData indexes into exactly this
 * order.
 */
package com.belrevik.elevator.ui.elevator.dangan.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;

public class DanganFragment_ViewBinding implements Unbinder {
  private DanganFragment target;

  @UiThread
  public DanganFragment_ViewBinding(DanganFragment target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view that is not a TextView makes
    // construction fail with a message naming tvList.
    target.tvList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_10, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_11, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_12, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_13, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_14, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_15, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_16, "field 'tvList'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    DanganFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvList = null;
  }
}
