/*
 * Links a row of menu views to same-index fragments in one container. Taps are only reported to
 * the listener as single or double clicks; the caller decides whether to call change, which shows
 * one fragment and hides the rest in one transaction and marks its menu selected. currentIndex
 * remembers the shown tab so repeating change does nothing.
 */
package com.belrevik.elevator.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import java.util.List;

/**
 * Bottom tabs: each menu view shows the fragment of the same index in the container. A second tap
 * on the same menu within 300 ms is reported as a double click.
 */
public class MenuTabAdapter {

    private static final long DOUBLE_CLICK_TIME = 300;

    private FragmentActivity activity;
    private List<View> menus;
    private List<Fragment> fragments;
    private int containerId;
    /**
     * -1 means no tab shown yet, so the first change(0) is not skipped.
     */
    private int currentIndex = -1;
    private OnMenuClickListener onMenuClickListener;
    private View lastClickView;
    private long lastClickTime;

    public MenuTabAdapter(FragmentActivity activity, List<View> menus, List<Fragment> fragments, int containerId) {
        this.activity = activity;
        this.menus = menus;
        this.fragments = fragments;
        this.containerId = containerId;
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // Example: taps on the same view at 1000 ms and 1250 ms differ by 250 < 300, a
                // double click; a tap on another view is single.
                boolean isDouble = v == lastClickView && now - lastClickTime < DOUBLE_CLICK_TIME;
                lastClickView = v;
                // Recorded before the null check, so taps made while no listener is set still
                // count toward a later double click.
                lastClickTime = now;
                if (onMenuClickListener == null) {
                    return;
                }
                if (isDouble) {
                    onMenuClickListener.onDoubleClick(v);
                } else {
                    onMenuClickListener.onClick(v);
                }
            }
        };
        for (View menu : menus) {
            menu.setOnClickListener(listener);
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    /**
     * Shows the fragment at index, adding it on first use, and hides the others.
     */
    public void change(int index) {
        // Out-of-range indexes and the tab already shown are ignored.
        if (index < 0 || index >= fragments.size() || index == currentIndex) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (!fragment.isAdded()) {
                    // Added once only; later switches just show and hide, so each fragment keeps
                    // its views and state.
                    ft.add(containerId, fragment, "menu_tab_" + i);
                }
                ft.show(fragment);
            } else if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        // Allows committing after state is saved; such a change can be lost if the activity is
        // restored.
        ft.commitAllowingStateLoss();
        currentIndex = index;
        for (int i = 0; i < menus.size(); i++) {
            menus.get(i).setSelected(i == index);
        }
    }

    public interface OnMenuClickListener {
        void onClick(View v);

        void onDoubleClick(View v);
    }
}
