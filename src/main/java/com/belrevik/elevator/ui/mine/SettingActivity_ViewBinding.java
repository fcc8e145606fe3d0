/*
 * Binds the settings screen's views: it looks up one text field and four buttons in the layout,
 * and hands each button's clicks to the activity's onSetClick through a debouncing listener. The
 * button references are kept in fields so that unbind can detach the listeners later. The
 * one-argument constructor searches the window's decor view. unbind may run only once after
 * construction. It clears the target first, detaches its own listeners, and then lets the base
 * binding release the rest.
 */
package com.belrevik.elevator.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  /**
   * Each of these four fields holds one bound button, so that unbind can remove its click listener
   * and drop the reference.
   */
  private View view2131296385;

  private View view2131296386;

  private View view2131296362;

  private View view2131296391;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the activity's whole window as the search root, so every view in its content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup: the binding fails at once if the layout has no tv_net_set view, rather
    // than leaving the field null.
    target.tvNetSet = Utils.findRequiredViewAsType(source, R.id.tv_net_set, "field 'tvNetSet'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_my_message, "method 'onSetClick'");
    view2131296385 = view;
    // All four buttons route to the same onSetClick, so the activity must tell them apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_net_set, "method 'onSetClick'");
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_exit_login, "method 'onSetClick'");
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_password_resetting, "method 'onSetClick'");
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // The target is nulled before the views are released, so a second unbind call fails here
    // instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNetSet = null;

    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;

    // Runs last, so the base binding releases its own views only after this subclass has released
    // its buttons.
    super.unbind();
  }
}
