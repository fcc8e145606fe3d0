package com.belrevik.elevator.view;

import android.content.Context;
import android.util.TypedValue;

/**
 * A TransitionPagerTitleView whose selected title is also drawn larger than the others.
 */
public class TransitionPagerTitleViewWithLarge extends TransitionPagerTitleView {

    private static final float LARGE_SCALE = 1.2f;

    private float normalSize;

    public TransitionPagerTitleViewWithLarge(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize() * LARGE_SCALE);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize());
    }

    // The size the caller set, taken before the first state change enlarges it.
    private float normalSize() {
        if (normalSize == 0) normalSize = getTextSize();
        return normalSize;
    }
}
