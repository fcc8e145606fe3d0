/*
 * Adds BaseListActivity's list views to the title-bar binding; the RecyclerView is required and
 * the refresh layout optional.
 */
package com.belrevik.elevator.base.home;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.belrevik.elevator.R;

public class BaseListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseListActivity target;

  @UiThread
  public BaseListActivity_ViewBinding(BaseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseListActivity_ViewBinding(BaseListActivity target, View source) {
    // The parent binds first, so tvTitleContent and the back click are set before the list fields.
    super(target, source);

    this.target = target;

    // Required: a layout without rv_news_list fails here with an error naming recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_news_list, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    // Clears the list fields, then lets the parent clear the title bar; each class holds its own
    // target copy.
    super.unbind();
  }
}
