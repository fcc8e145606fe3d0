/*
 * Binds ElevatorListFragment's views. The constructor looks up bt_search as etSearch and
 * title_back as viewTitle, and fails if either view is missing. It also puts a debounced click
 * listener on title_right that forwards to onClick. unbind undoes this by clearing both fields and
 * the listener before the superclass unbinds, and it can succeed only once per binding.
 */
package com.belrevik.elevator.ui.elevator.fagment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListFragment_ViewBinding;

public class ElevatorListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private ElevatorListFragment target;

  /**
   * Holds the title_right view so that unbind can detach its click listener.
   */
  private View view2131296933;

  @UiThread
  public ElevatorListFragment_ViewBinding(final ElevatorListFragment target, View source) {
    // The superclass binds the base list views before this class binds its own.
    super(target, source);

    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'etSearch'", EditText.class);
    target.viewTitle = Utils.findRequiredView(source, R.id.title_back, "field 'viewTitle'");
    View view;
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onClick'");
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ElevatorListFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.viewTitle = null;

    view2131296933.setOnClickListener(null);
    view2131296933 = null;

    super.unbind();
  }
}
