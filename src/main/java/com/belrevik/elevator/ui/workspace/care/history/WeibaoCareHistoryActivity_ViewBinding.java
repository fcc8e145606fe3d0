/*
 * Binds WeibaoCareHistoryActivity's search box and its village text, which also takes clicks.
 * Clicks on the village text and the bg_village_xiala view go to the activity's one onClick. The
 * search box is bound before the village text, but the resulting bindings are the same. unbind()
 * clears the fields and listeners before the base bindings and may run only once.
 */
package com.belrevik.elevator.ui.workspace.care.history;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListActivity_ViewBinding;

/**
 * Binds WeibaoCareHistoryActivity's views and routes its clicks to onClick. unbind() clears them
 * again.
 */
public class WeibaoCareHistoryActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private WeibaoCareHistoryActivity target;

  private View view2131296507;

  private View view2131296508;

  @UiThread
  public WeibaoCareHistoryActivity_ViewBinding(WeibaoCareHistoryActivity target) {
    // Uses the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeibaoCareHistoryActivity_ViewBinding(final WeibaoCareHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // etSearch comes from the bt_search id. The lookup throws if that view is missing or is not an
    // EditText.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'etSearch'", EditText.class);
    // One lookup feeds both the tvVillage field and its click listener. The cast throws if
    // bg_village is not a TextView.
    view = Utils.findRequiredView(source, R.id.bg_village, "field 'tvVillage' and method 'onClick'");
    target.tvVillage = Utils.castView(view, R.id.bg_village, "field 'tvVillage'", TextView.class);
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets no activity field. It is kept here only so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.bg_village_xiala, "method 'onClick'");
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeibaoCareHistoryActivity target = this.target;
    // Guards against a second unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvVillage = null;

    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;

    // Base bindings are cleared last, mirroring the constructor.
    super.unbind();
  }
}
