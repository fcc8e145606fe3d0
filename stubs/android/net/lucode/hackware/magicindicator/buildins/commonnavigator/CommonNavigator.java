// Replacement for MagicIndicator's CommonNavigator, written from this app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/** Titles in a row (weighted across the width in adjust mode, scrollable otherwise) with the indicator drawn over them. */
public class CommonNavigator extends FrameLayout {

    private boolean adjustMode;
    private CommonNavigatorAdapter adapter;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        if (adapter != null) build();
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        selected = 0;
        build();
    }

    private void build() {
        removeAllViews();
        Context context = getContext();
        scrollView = new HorizontalScrollView(context);
        scrollView.setFillViewport(true);
        scrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout frame = new FrameLayout(context) {
            @Override
            protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
                super.onLayout(changed, left, top, right, bottom);
                providePositions();
            }
        };
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(context, i);
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, adapter.getTitleWeight(context, i))
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleContainer.addView(title, lp);
        }
        frame.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = adapter == null ? null : adapter.getIndicator(context);
        if (indicator instanceof View) {
            frame.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        scrollView.addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (count > 0) onPageSelected(Math.min(selected, count - 1));
    }

    private void providePositions() {
        if (indicator == null) return;
        List<Rect> titles = new ArrayList<>();
        List<Rect> contents = new ArrayList<>();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            Rect tab = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            Rect content = new Rect(tab);
            // Content bounds come from measuring the text of any TextView title; MagicIndicator
            // instead asks titles that implement its IMeasurablePagerTitleView for their content
            // edges.
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                int width = (int) Math.min(tv.getPaint().measureText(tv.getText().toString()), tab.width());
                content.left = tab.centerX() - width / 2;
                content.right = content.left + width;
            }
            titles.add(tab);
            contents.add(content);
        }
        // Indicators get plain Rect lists here, where MagicIndicator passes them a list of its
        // PositionData.
        indicator.onPositionDataProvide(titles, contents);
    }

    /**
     * Only the indicator follows the drag; MagicIndicator's navigator also passes titles enter and
     * leave fractions, which this IPagerTitleView does not declare.
     */
    public void onPageScrolled(int position, float positionOffset) {
        if (indicator != null) indicator.onPageScrolled(position, positionOffset);
    }

    public void onPageSelected(int position) {
        selected = position;
        int count = titleContainer == null ? 0 : titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (indicator != null) indicator.onPageSelected(position);
        if (!adjustMode && position >= 0 && position < count) {
            View tab = titleContainer.getChildAt(position);
            scrollView.smoothScrollTo(tab.getLeft() - (scrollView.getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    public void onPageScrollStateChanged(int state) {
        // When a drag settles, the line snaps onto the selected title.
        if (state == ViewPager.SCROLL_STATE_IDLE && indicator != null) indicator.onPageSelected(selected);
    }
}
