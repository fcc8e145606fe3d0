/*
 * Binds GaojingFragment's bt_daoxu and bt_zhengxu texts, its bt_agree image and its ll_top view,
 * and resolves grey and black colors into int fields. Clicks on the three buttons go to the
 * fragment's one onClick, which tells them apart by id. The base binding runs first. unbind()
 * clears the four view fields and the three listeners before the base bindings, and may run only
 * once.
 */
package com.belrevik.elevator.ui.workspace.gaojing.page;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListFragment_ViewBinding;

/**
 * Binds GaojingFragment's views and colors and routes its clicks to onClick. unbind() clears them
 * again.
 */
public class GaojingFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private GaojingFragment target;

  private View view2131296779;

  private View view2131296778;

  private View view2131296780;

  @UiThread
  public GaojingFragment_ViewBinding(final GaojingFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each button is looked up once for both its field and its listener. The cast throws if the
    // view is not a TextView or, for bt_agree, an ImageView.
    view = Utils.findRequiredView(source, R.id.bt_daoxu, "field 'daoxu' and method 'onClick'");
    target.daoxu = Utils.castView(view, R.id.bt_daoxu, "field 'daoxu'", TextView.class);
    view2131296779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_zhengxu, "field 'zhengxu' and method 'onClick'");
    target.zhengxu = Utils.castView(view, R.id.bt_zhengxu, "field 'zhengxu'", TextView.class);
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_agree, "field 'ivAgree' and method 'onClick'");
    target.ivAgree = Utils.castView(view, R.id.bt_agree, "field 'ivAgree'", ImageView.class);
    view2131296780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llTop is bound as a plain View with no cast, so any view type works.
    target.llTop = Utils.findRequiredView(source, R.id.ll_top, "field 'llTop'");

    Context context = source.getContext();
    // Colors are read once from the view's context. unbind() leaves these ints set because they
    // hold no view reference.
    target.grey = ContextCompat.getColor(context, R.color.mall_text_grey);
    target.black = ContextCompat.getColor(context, R.color.black);
  }

  @Override
  public void unbind() {
    GaojingFragment target = this.target;
    // Guards against a second unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.daoxu = null;
    target.zhengxu = null;
    target.ivAgree = null;
    target.llTop = null;

    // Detaching the listeners means the views no longer hold the captured fragment.
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;

    super.unbind();
  }
}
