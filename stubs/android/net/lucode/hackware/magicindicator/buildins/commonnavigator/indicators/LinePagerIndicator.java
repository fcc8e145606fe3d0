// Replacement for MagicIndicator's LinePagerIndicator, written from this app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

/** A line at the bottom under the selected title; it slides between titles as the pager scrolls. */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line is as wide as the title's text; any other mode makes it as wide as the title slot. */
    public static final int MODE_WRAP_CONTENT = 1;

    private static final ArgbEvaluator COLOR_EVALUATOR = new ArgbEvaluator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private final float lineHeight;
    private int mode;
    private int[] colors = {Color.BLACK};
    private List<Rect> titles;
    private List<Rect> contents;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setColors(int... colors) {
        if (colors.length > 0) this.colors = colors;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        onPageScrolled(position, 0f);
    }

    @Override
    public void onPositionDataProvide(List<Rect> titles, List<Rect> contents) {
        this.titles = titles;
        this.contents = contents;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every mode but wrap takes the whole slot; MagicIndicator's MODE_EXACTLY instead draws a
        // line of a set width, which this class cannot set.
        List<Rect> rects = mode == MODE_WRAP_CONTENT ? contents : titles;
        if (rects == null || rects.isEmpty()) return;
        int from = Math.max(0, Math.min(position, rects.size() - 1));
        int to = Math.min(from + 1, rects.size() - 1);
        Rect a = rects.get(from);
        Rect b = rects.get(to);
        line.set(a.left + (b.left - a.left) * offset, getHeight() - lineHeight,
                a.right + (b.right - a.right) * offset, getHeight());
        paint.setColor((Integer) COLOR_EVALUATOR.evaluate(offset, colors[from % colors.length], colors[to % colors.length]));
        // Corners are always rounded by half the line height here, while LinePagerIndicator's
        // default round radius is 0.
        canvas.drawRoundRect(line, lineHeight / 2, lineHeight / 2, paint);
    }
}
