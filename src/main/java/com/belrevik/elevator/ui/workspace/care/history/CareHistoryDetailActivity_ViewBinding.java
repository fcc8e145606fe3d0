/*
 * Binds the views and click handlers of CareHistoryDetailActivity's layout onto the activity's
 * fields with ButterKnife's Utils, and releases them again. The constructor finds each required
 * view under the source view and assigns the typed views to the activity's fields. It wires three
 * buttons to the activity's single onClick through debouncing listeners and gathers nineteen text
 * views into one list whose order matters. unbind reverses all of this and may run only once after
 * construction; the base binding is set up first and torn down last.
 */
package com.belrevik.elevator.ui.workspace.care.history;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseActivity_ViewBinding;

public class CareHistoryDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held only so unbind can clear the activity's fields; it becomes null in unbind, which is how
     * a second unbind is detected.
     */
    private CareHistoryDetailActivity target;

    /**
     * Button views are kept here so unbind can detach their listeners, since the activity has no
     * fields for them.
     */
    private View btXiangmuView;
    private View btCallView;
    private View btCallBottomView;

    @UiThread
    public CareHistoryDetailActivity_ViewBinding(CareHistoryDetailActivity target) {
        // The window's decor view is the search root, so every id below must exist somewhere in
        // the activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CareHistoryDetailActivity_ViewBinding(CareHistoryDetailActivity target, View source) {
        // The base binding runs first, so any views it binds are in place before these are looked
        // up.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class; the quoted
        // string names the field in that error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ivNote = Utils.findRequiredViewAsType(source, R.id.iv_note, "field 'ivNote'", ImageView.class);
        target.ivNoteBottom = Utils.findRequiredViewAsType(source, R.id.iv_note_bottom, "field 'ivNoteBottom'", ImageView.class);
        target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.rating_bar_1, "field 'ratingBar1'", RatingBar.class);
        target.ratingBar2 = Utils.findRequiredViewAsType(source, R.id.rating_bar_2, "field 'ratingBar2'", RatingBar.class);
        btXiangmuView = Utils.findRequiredView(source, R.id.bt_xiangmu, "method 'onClick'");
        // DebouncingOnClickListener drops a click that arrives too soon after another, so a fast
        // double tap reaches onClick once. All three buttons share target.onClick, which has to
        // tell them apart by the view's id.
        btXiangmuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        btCallView = Utils.findRequiredView(source, R.id.bt_call, "method 'onClick'");
        btCallView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        btCallBottomView = Utils.findRequiredView(source, R.id.bt_call_bottom, "method 'onClick'");
        btCallBottomView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Any code reading this list by position depends on this order: tv_name is index 0, num_1
        // to num_4 are indices 10 to 13, and tv_phone_bottom is index 18. Inserting or reordering
        // an entry shifts every later index.
        target.viewList = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'viewList'", TextView.class),
                Utils.<TextView>findRequiredViewAsType(source, R.id.tv_register, "field 'viewList'", TextView.class),
                Utils.<TextView>findRequiredViewAsType(source, R.id.tv_address, "field 'viewList'", TextView.class),
                Utils.<TextView>findRequiredViewAsType(source, R.id.tv_care_time, "field 'viewList'", TextView.class),
                Utils.<TextView>findRequiredViewAsType(source, R.id.tv_care_type, "field 'viewList'", TextView.class),
                Utils.<TextView>findRequiredViewAsType(source, R.id.tv_care_duration, "field 'viewList'", TextView.class),
                Utils.<TextView>findRequiredViewAsType(source, R.id.tv_start_time, "field 'viewList'", TextView.class),
                Utils.<TextView>findRequiredViewAsType(source, R.id.tv_start_address, "field 'viewList'", TextView.class),
                Utils.<TextView>findRequiredViewAsType(source, R.id.tv_end_time, "field 'viewList'", TextView.class),
                Utils.<TextView>findRequiredViewAsType(source, R.id.tv_end_address, "field 'viewList'", TextView.class),
                Utils.<TextView>findRequiredViewAsType(source, R.id.num_1, "field 'viewList'", TextView.class),
                Utils.<TextView>findRequiredViewAsType(source, R.id.num_2, "field 'viewList'", TextView.class),
                Utils.<TextView>findRequiredViewAsType(source, R.id.num_3, "field 'viewList'", TextView.class),
                Utils.<TextView>findRequiredViewAsType(source, R.id.num_4, "field 'viewList'", TextView.class),
                Utils.<TextView>findRequiredViewAsType(source, R.id.tv_sub_person, "field 'viewList'", TextView.class),
                Utils.<TextView>findRequiredViewAsType(source, R.id.tv_phone, "field 'viewList'", TextView.class),
                Utils.<TextView>findRequiredViewAsType(source, R.id.tv_content, "field 'viewList'", TextView.class),
                Utils.<TextView>findRequiredViewAsType(source, R.id.tv_sub_person_bottom, "field 'viewList'", TextView.class),
                Utils.<TextView>findRequiredViewAsType(source, R.id.tv_phone_bottom, "field 'viewList'", TextView.class));
    }

    @Override
    public void unbind() {
        CareHistoryDetailActivity target = this.target;
        // A second unbind fails here rather than nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding holds nothing of the activity
        // once unbind returns.
        this.target = null;

        target.recyclerView = null;
        target.ivNote = null;
        target.ivNoteBottom = null;
        target.ratingBar1 = null;
        target.ratingBar2 = null;
        target.viewList = null;

        // Removing the listeners stops the buttons from holding the anonymous classes, which
        // capture the activity.
        btXiangmuView.setOnClickListener(null);
        btXiangmuView = null;
        btCallView.setOnClickListener(null);
        btCallView = null;
        btCallBottomView.setOnClickListener(null);
        btCallBottomView = null;

        // The base teardown runs last, in the reverse of the constructor's order.
        super.unbind();
    }
}
