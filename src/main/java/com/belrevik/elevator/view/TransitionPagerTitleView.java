/*
 * A single-line, centred tab title that the MagicIndicator navigator switches between a selected
 * and a normal look through onSelected and onDeselected. The caller sets the colours and typefaces
 * beforehand. Both callbacks ignore the index and count.
 */
package com.belrevik.elevator.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Tab title for the MagicIndicator bars: switches colour (and typeface, when given) between the
 * selected and the normal state.
 */
public class TransitionPagerTitleView extends TextView implements IPagerTitleView {

    /**
     * Both colours are 0, which is fully transparent, until their setters are called.
     */
    private int normalColor;
    private int selectedColor;
    private Typeface normalTypeface;
    private Typeface selectedTypeface;

    public TransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 10dp of side padding, converted to pixels with the screen density and truncated.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setNormalTypeface(Typeface normalTypeface) {
        this.normalTypeface = normalTypeface;
    }

    public void setSelectedTypeface(Typeface selectedTypeface) {
        this.selectedTypeface = selectedTypeface;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        // A null typeface leaves the current one in place, so by default only the colour changes.
        if (selectedTypeface != null) setTypeface(selectedTypeface);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        if (normalTypeface != null) setTypeface(normalTypeface);
    }
}
