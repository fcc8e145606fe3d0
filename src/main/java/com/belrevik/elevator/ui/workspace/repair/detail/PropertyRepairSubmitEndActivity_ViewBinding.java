/*
 * Connects PropertyRepairSubmitEndActivity's annotated fields and its click handler to the views
 * of its layout, in the manner of ButterKnife's binding classes. The constructor looks up each id
 * under a root view, casts it, stores it in the activity and hooks the call button to onClick.
 * unbind later clears every reference set here and then lets the base binding clear its own.
 */
package com.belrevik.elevator.ui.workspace.repair.detail;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity_ViewBinding;

public class PropertyRepairSubmitEndActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PropertyRepairSubmitEndActivity target;

  private View btCallView;

  @UiThread
  public PropertyRepairSubmitEndActivity_ViewBinding(PropertyRepairSubmitEndActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyRepairSubmitEndActivity_ViewBinding(final PropertyRepairSubmitEndActivity target,
      View source) {
    // The base binding is set up first, before this class assigns the subclass's fields.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing under source or the view has another
    // type; the string names the field in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.rv_now_pic, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.rv_now_item_pic, "field 'recyclerView2'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'tvContent'", TextView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedbak, "field 'tvFeedback'", TextView.class);
    target.flHint = Utils.findRequiredView(source, R.id.fl_hint_update, "field 'flHint'");
    target.ivNote = Utils.findRequiredViewAsType(source, R.id.iv_note, "field 'ivNote'", ImageView.class);
    target.ivNoteBottom = Utils.findRequiredViewAsType(source, R.id.iv_note_bottom, "field 'ivNoteBottom'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'container'", LinearLayout.class);
    target.viewContent = Utils.findRequiredViewAsType(source, R.id.et_wuye, "field 'viewContent'", EditText.class);
    // The button view is kept in btCallView so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.bt_call, "method 'onClick'");
    btCallView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list is built in the same order as the ids in @BindViews, tv1 before tv0, which is the
    // order the activity's indexes rely on.
    target.list = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv1, "field 'list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv0, "field 'list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv2, "field 'list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv3, "field 'list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv4, "field 'list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv5, "field 'list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv6, "field 'list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv7, "field 'list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv8, "field 'list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv9, "field 'list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv10, "field 'list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv11, "field 'list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv12, "field 'list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv13, "field 'list'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv14, "field 'list'", TextView.class));
  }

  @Override
  public void unbind() {
    PropertyRepairSubmitEndActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.tvContent = null;
    target.tvFeedback = null;
    target.flHint = null;
    target.ivNote = null;
    target.ivNoteBottom = null;
    target.container = null;
    target.viewContent = null;
    target.list = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    btCallView.setOnClickListener(null);
    btCallView = null;

    super.unbind();
  }
}
