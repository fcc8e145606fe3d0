/*
 * Fills BaseActivity's title-bar fields from a view tree and clears them again on unbind. Both the
 * title text and the back button are optional, so a layout without them leaves tvTitleContent null
 * and wires no click.
 */
package com.belrevik.elevator.base.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View view2131296930;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // Binds against the window's decor view, so the whole screen is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleContent = Utils.findOptionalViewAsType(source, R.id.title_content, "field 'tvTitleContent'", TextView.class);
    view = source.findViewById(R.id.title_back);
    // The back click is wired only when the layout has title_back; otherwise the field stays null,
    // which unbind checks.
    if (view != null) {
      view2131296930 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTitleBack();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleContent = null;

    if (view2131296930 != null) {
      view2131296930.setOnClickListener(null);
      view2131296930 = null;
    }
  }
}
