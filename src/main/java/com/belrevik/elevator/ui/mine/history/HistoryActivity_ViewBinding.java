/*
 * Finds HistoryActivity's indicator and view pager and reads two colors from resources, all at
 * construction. unbind() clears the view fields again. The base binding runs first, so inherited
 * fields are bound before these.
 */
package com.belrevik.elevator.ui.mine.history;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds HistoryActivity's views and colors. unbind() clears them again.
 */
public class HistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null once unbind has run, which is what the guard in unbind tests.
   */
  private HistoryActivity target;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // Without a given root, the search starts from the window's decor view, which contains the
    // activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws IllegalStateException naming the field when the id is absent or the view has the
    // wrong type.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);

    Context context = source.getContext();
    target.colorNormal = ContextCompat.getColor(context, R.color.white);
    target.colorSelected = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // A second unbind fails here instead of clearing an already-released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The two color ints hold no reference to views, so only the view fields need clearing.
    target.indicator = null;
    target.viewPager = null;

    super.unbind();
  }
}
