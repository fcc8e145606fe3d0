/*
 * Finds HistorySaveFragment's seek bar and four text views inside the given root view, after the
 * base list binding has bound its own fields. unbind() nulls the five fields, then lets the base
 * binding clear the rest.
 */
package com.belrevik.elevator.ui.mine.history.save;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListFragment_ViewBinding;
import com.pribenix.library.view.CircleSeekBar;

/**
 * Binds HistorySaveFragment's views. unbind() clears them again.
 */
public class HistorySaveFragment_ViewBinding extends BaseListFragment_ViewBinding {
  /**
   * Null once unbind has run, so the guard there can detect a repeated call.
   */
  private HistorySaveFragment target;

  @UiThread
  public HistorySaveFragment_ViewBinding(HistorySaveFragment target, View source) {
    // The base binding runs first, and its unbind runs last, reversing that order.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or has the
    // wrong type, so a layout change fails at bind time.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", CircleSeekBar.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvBottom1 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_1, "field 'tvBottom1'", TextView.class);
    target.tvBottom2 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_2, "field 'tvBottom2'", TextView.class);
  }

  @Override
  public void unbind() {
    HistorySaveFragment target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.tvTotal = null;
    target.tvPercent = null;
    target.tvBottom1 = null;
    target.tvBottom2 = null;

    super.unbind();
  }
}
