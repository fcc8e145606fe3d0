/*
 * Binds JustPicActiivty after its activity base: the BigView with id bigview is stored as bigView,
 * and the btn_left and btn_right views both send their clicks to onClick without being kept as
 * fields on the activity. unbind() clears bigView, detaches both listeners, drops this binder's
 * references and then calls the base unbind(); a second call throws.
 */
package com.belrevik.elevator.ui.workspace;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity_ViewBinding;
import com.belrevik.elevator.view.BigView;

/**
 * Binds JustPicActiivty's views and routes its clicks to onClick. unbind() clears them again.
 */
public class JustPicActiivty_ViewBinding extends BaseActivity_ViewBinding {
  private JustPicActiivty target;

  private View view2131296562;

  private View view2131296563;

  @UiThread
  public JustPicActiivty_ViewBinding(JustPicActiivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JustPicActiivty_ViewBinding(final JustPicActiivty target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws at bind time if bigview is missing or is not a BigView.
    target.bigView = Utils.findRequiredViewAsType(source, R.id.bigview, "field 'bigView'", BigView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onClick'");
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JustPicActiivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bigView = null;

    // The two button views are held only by this binder, so removing their listeners here is what
    // stops them calling the activity after unbinding.
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;

    super.unbind();
  }
}
