/*
 * Binds SaveHistoryActivity on top of its list base: the base binder's constructor runs first,
 * then title_right is stored as tvRight and its clicks go to onClick. unbind() releases this
 * class's field and listener before handing over to the base binder's unbind().
 */
package com.belrevik.elevator.ui.save.history;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListActivity_ViewBinding;

/**
 * Binds SaveHistoryActivity's views and routes its clicks to onClick. unbind() clears them again.
 */
public class SaveHistoryActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private SaveHistoryActivity target;

  private View view2131296933;

  @UiThread
  public SaveHistoryActivity_ViewBinding(SaveHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveHistoryActivity_ViewBinding(final SaveHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_right, "field 'tvRight' and method 'onClick'");
    // castView throws if the view found at title_right is not a TextView; the same view object is
    // both stored and given the listener.
    target.tvRight = Utils.castView(view, R.id.title_right, "field 'tvRight'", TextView.class);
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
    SaveHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;

    view2131296933.setOnClickListener(null);
    view2131296933 = null;

    // Runs last, so the base binder releases its own bindings after this subclass's.
    super.unbind();
  }
}
