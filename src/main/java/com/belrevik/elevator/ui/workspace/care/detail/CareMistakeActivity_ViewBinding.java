/*
 * Binds CareMistakeActivity after its activity base has bound its own views. It stores two labels,
 * the content field, two more labels, the recycler view and a list of five image views on the
 * activity, and sends clicks from the five images and bt_sure to onClick. The images iv_1 to iv_5
 * are looked up twice, once to attach a listener and once to fill ivList, and both lookups return
 * the same view for a given id. unbind() clears the seven fields, detaches the six listeners and
 * finally calls the base unbind(); a second call throws.
 */
package com.belrevik.elevator.ui.workspace.care.detail;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity_ViewBinding;

/**
 * Binds CareMistakeActivity's views and routes its clicks to onClick. unbind() clears them again.
 */
public class CareMistakeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held from construction until unbind(), which nulls it first and throws if it is already null.
   */
  private CareMistakeActivity target;

  private View view2131296537;

  private View view2131296538;

  private View view2131296539;

  private View view2131296540;

  private View view2131296541;

  private View view2131296417;

  @UiThread
  public CareMistakeActivity_ViewBinding(CareMistakeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CareMistakeActivity_ViewBinding(final CareMistakeActivity target, View source) {
    // The base binder must run first; unbind() reverses the order by calling the base last.
    super(target, source);

    this.target = target;

    View view;
    target.tvXiangMu = Utils.findRequiredViewAsType(source, R.id.tv_xiangmu, "field 'tvXiangMu'", TextView.class);
    target.tvRequire = Utils.findRequiredViewAsType(source, R.id.tv_require, "field 'tvRequire'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvEtNum = Utils.findRequiredViewAsType(source, R.id.tv_byte_num, "field 'tvEtNum'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Each image keeps its listener view in its own field here, separate from ivList, because
    // unbind() must reach every view to remove its listener even after the activity's list is
    // nulled.
    view = Utils.findRequiredView(source, R.id.iv_1, "method 'onClick'");
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_2, "method 'onClick'");
    view2131296538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_3, "method 'onClick'");
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_4, "method 'onClick'");
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_5, "method 'onClick'");
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onClick'");
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivList is in id order, so ivList.get(0) is iv_1 and ivList.get(4) is iv_5. These are the
    // same views that received click listeners above.
    target.ivList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'ivList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'ivList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'ivList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'ivList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'ivList'", ImageView.class));
  }

  @Override
  public void unbind() {
    CareMistakeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvXiangMu = null;
    target.tvRequire = null;
    target.etContent = null;
    target.tvEtNum = null;
    target.tvPhoneNum = null;
    target.recyclerView = null;
    // The activity's fields are cleared before the listeners, but the binder still holds the six
    // views, so the removal below always has them.
    target.ivList = null;

    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;

    super.unbind();
  }
}
