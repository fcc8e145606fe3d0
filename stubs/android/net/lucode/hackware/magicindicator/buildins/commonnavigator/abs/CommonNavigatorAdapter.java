// Replacement for MagicIndicator's CommonNavigatorAdapter, written from this app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    /**
     * Abstract here; MagicIndicator's adapter returns 1 by default.
     */
    public abstract float getTitleWeight(Context context, int index);
}
