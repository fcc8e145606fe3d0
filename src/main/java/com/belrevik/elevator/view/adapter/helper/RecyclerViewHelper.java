/*
 * Configures a RecyclerView in one call: a vertical, horizontal, non-scrolling vertical or grid
 * layout manager, plus the default item animator, an optional divider and the adapter, all through
 * the private init. The overloads without isDivided pass false, and the grid variant never adds
 * dividers.
 */
package com.belrevik.elevator.view.adapter.helper;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Sets a RecyclerView's layout manager and adapter in one call; isDivided adds divider lines.
 */
public class RecyclerViewHelper {

    /** Vertical list. */
    public static void initRecyclerViewV(Context context, RecyclerView view, RecyclerView.Adapter adapter) {
        initRecyclerViewV(context, view, false, adapter);
    }

    public static void initRecyclerViewV(Context context, RecyclerView view, boolean isDivided,
                                         RecyclerView.Adapter adapter) {
        init(context, view, new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false), isDivided, adapter);
    }

    /** Vertical list inside another scrolling view: it never scrolls itself, it shows all rows. */
    public static void initRecyclerViewVwithNoScroll(Context context, RecyclerView view, boolean isDivided,
                                                     RecyclerView.Adapter adapter) {
        // Vertical scrolling is switched off and nested scrolling is disabled, so an enclosing
        // scrolling view handles the gestures instead of this list.
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        view.setNestedScrollingEnabled(false);
        init(context, view, manager, isDivided, adapter);
    }

    /** Horizontal list. */
    public static void initRecyclerViewH(Context context, RecyclerView view, RecyclerView.Adapter adapter) {
        initRecyclerViewH(context, view, false, adapter);
    }

    public static void initRecyclerViewH(Context context, RecyclerView view, boolean isDivided,
                                         RecyclerView.Adapter adapter) {
        init(context, view, new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), isDivided, adapter);
    }

    /** Grid of column columns. */
    public static void initRecyclerViewG(Context context, RecyclerView view, RecyclerView.Adapter adapter, int column) {
        // GridLayoutManager extends LinearLayoutManager, so it fits init's parameter; column is
        // the span count.
        init(context, view, new GridLayoutManager(context, column), false, adapter);
    }

    private static void init(Context context, RecyclerView view, LinearLayoutManager manager, boolean isDivided,
                             RecyclerView.Adapter adapter) {
        view.setLayoutManager(manager);
        view.setItemAnimator(new DefaultItemAnimator());
        if (isDivided) {
            // The divider follows the manager's orientation: horizontal rules between rows of a
            // vertical list, vertical rules in a horizontal one.
            view.addItemDecoration(new DividerItemDecoration(context, manager.getOrientation()));
        }
        view.setAdapter(adapter);
    }
}
