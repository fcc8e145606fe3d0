// Replacement for MagicIndicator's IPagerIndicator, written from this app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset);

    void onPageSelected(int position);

    /** Bounds of each title slot and of the text inside it, in the indicator's coordinates. */
    void onPositionDataProvide(List<Rect> titles, List<Rect> contents);
}
