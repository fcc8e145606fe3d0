/*
 * Adds ElevatorDetailAcivity's five status views (floor, direction icon and text, speed, door) and
 * two buttons, bt_monitor and bt_video, to the list-screen binding. Both buttons go to one onClick
 * and are held only here, not on the activity, so unbind can remove their listeners.
 */
package com.belrevik.elevator.ui.elevator.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListActivity_ViewBinding;

/**
 * Binds ElevatorDetailAcivity's views and routes its clicks to onClick. unbind() clears them again.
 */
public class ElevatorDetailAcivity_ViewBinding extends BaseListActivity_ViewBinding {
  private ElevatorDetailAcivity target;

  private View view2131296559;

  private View view2131296560;

  @UiThread
  public ElevatorDetailAcivity_ViewBinding(ElevatorDetailAcivity target) {
    // Binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElevatorDetailAcivity_ViewBinding(final ElevatorDetailAcivity target, View source) {
    // Parent bindings go first: the title bar, then recyclerView and refreshLayout.
    super(target, source);

    this.target = target;

    View view;
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'tvFloor'", TextView.class);
    target.ivDirection = Utils.findRequiredViewAsType(source, R.id.iv_direction, "field 'ivDirection'", ImageView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
    // The field is spelled tvSpped; it takes the view with id tv_speed.
    target.tvSpped = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpped'", TextView.class);
    target.tvDoor = Utils.findRequiredViewAsType(source, R.id.tv_door, "field 'tvDoor'", TextView.class);
    // Required view used only for its click, so no activity field holds it.
    view = Utils.findRequiredView(source, R.id.bt_monitor, "method 'onClick'");
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_video, "method 'onClick'");
    view2131296560 = view;
    // onClick gets the tapped view, so it tells the monitor button from the video button by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ElevatorDetailAcivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFloor = null;
    target.ivDirection = null;
    target.tvDirection = null;
    target.tvSpped = null;
    target.tvDoor = null;

    // Listeners are detached before the parent unbind, which then clears the list and title
    // fields.
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;

    super.unbind();
  }
}
