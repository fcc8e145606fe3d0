/*
 * Draws four fixed stage labels in equal-width columns, each under a dot, with a line joining
 * neighbouring dots. setSaveProgress stores the index of the current stage and redraws. Every
 * stage whose index is not above that value is drawn in the reached colour, along with the line
 * leading into it; the rest are grey.
 */
package com.belrevik.elevator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Rescue stages in a row (已响应, 已到场, 已救援, 已修复); stages up to the current one are marked.
 */
public class SaveProgressView extends View {

    private static final String[] STAGES = {"已响应", "已到场", "已救援", "已修复"};
    private static final int REACHED = Color.parseColor("#3879FF");
    private static final int UNREACHED = Color.parseColor("#CCCCCC");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /** -1: no stage reached yet. */
    private int progress = -1;

    public SaveProgressView(Context context) {
        this(context, null);
    }

    public SaveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // The stroke width only matters for the connecting lines; the dots use the paint's default
        // fill style.
        paint.setStrokeWidth(2 * density);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** index 0..3 of STAGES. */
    public void setSaveProgress(int index) {
        // There is no range check: -1 or less marks nothing, and 3 or more marks every stage.
        progress = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is 24dp for the dot row plus one line of label text plus vertical padding;
        // the width takes whatever the parent offers.
        int height = (int) (24 * density + textPaint.getFontSpacing()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 6 * density;
        // Example: 400px wide with no padding gives cells of 100px and dot centres at 50, 150, 250
        // and 350.
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAGES.length;
        // The dot centre sits 4dp plus the 6dp radius below the top padding. The label baseline
        // goes 8dp below the dot's bottom, and subtracting the negative ascent moves it down by
        // the text's height above the baseline.
        float cy = getPaddingTop() + 4 * density + radius;
        float textY = cy + radius + 8 * density - textPaint.ascent();
        for (int i = 0; i < STAGES.length; i++) {
            float cx = getPaddingLeft() + cellWidth * (i + 0.5f);
            if (i > 0) {
                paint.setColor(i <= progress ? REACHED : UNREACHED);
                // The line runs from the previous dot's right edge to this dot's left edge, so it
                // never crosses a dot.
                canvas.drawLine(cx - cellWidth + radius, cy, cx - radius, cy, paint);
            }
            paint.setColor(i <= progress ? REACHED : UNREACHED);
            canvas.drawCircle(cx, cy, radius, paint);
            textPaint.setColor(i <= progress ? REACHED : Color.parseColor("#999999"));
            canvas.drawText(STAGES[i], cx, textY, textPaint);
        }
    }
}
