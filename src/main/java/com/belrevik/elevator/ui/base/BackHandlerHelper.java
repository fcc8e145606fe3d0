package com.belrevik.elevator.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Hands a back press to the shown fragments that implement FragmentBackInterface, innermost
 * first, then to the back stack.
 */
public class BackHandlerHelper {

    /**
     * @return true when a fragment or the back stack consumed the press
     */
    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment == null || !fragment.isAdded() || fragment.isHidden()
                    || !fragment.getUserVisibleHint()) {
                continue;
            }
            if (handleBackPress(fragment.getChildFragmentManager())) {
                return true;
            }
            if (fragment instanceof FragmentBackInterface
                    && ((FragmentBackInterface) fragment).onBackPressed()) {
                return true;
            }
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }
}
