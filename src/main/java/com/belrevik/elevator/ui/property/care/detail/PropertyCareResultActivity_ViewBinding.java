/*
 * Wires the result activity's views: the photo RecyclerView, the signature ImageView and the
 * fourteen TextViews, which go into viewList in a fixed order. Clicks on the two buttons are
 * forwarded to the activity's onClick. unbind clears the fields, removes both listeners, and
 * throws if it is called a second time.
 */
package com.belrevik.elevator.ui.property.care.detail;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity_ViewBinding;

public class PropertyCareResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PropertyCareResultActivity target;

  /**
   * The button views are kept so that unbind can detach their listeners.
   */
  private View btXiangmuView;
  private View btSureView;

  @UiThread
  public PropertyCareResultActivity_ViewBinding(PropertyCareResultActivity target) {
    // The window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyCareResultActivity_ViewBinding(final PropertyCareResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivNote = Utils.findRequiredViewAsType(source, R.id.iv_note, "field 'ivNote'", ImageView.class);
    // Looked up as a plain View because only its click listener is needed. A missing id throws.
    view = Utils.findRequiredView(source, R.id.bt_xiangmu, "method 'onClick'");
    btXiangmuView = view;
    // doClick passes the clicked view on, and its id selects the branch in the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onClick'");
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order here matches the @BindViews order, and the activity's index-based reads depend on
    // it.
    target.viewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'viewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'viewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'viewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_care_time, "field 'viewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_care_type, "field 'viewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_care_duration, "field 'viewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'viewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'viewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'viewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'viewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.num_1, "field 'viewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.num_2, "field 'viewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.num_3, "field 'viewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.num_4, "field 'viewList'", TextView.class));
  }

  @Override
  public void unbind() {
    PropertyCareResultActivity target = this.target;
    // The target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivNote = null;
    target.viewList = null;

    // The listeners capture the activity, so removing them stops the buttons from keeping it
    // reachable.
    btXiangmuView.setOnClickListener(null);
    btXiangmuView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;

    super.unbind();
  }
}
