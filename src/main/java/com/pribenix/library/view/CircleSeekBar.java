/*
 * Progress ring: the setters store maxProcess or curProcess and invalidate. onDraw paints a full
 * background ring plus an arc for the reached share, starting at the top and running clockwise.
 */
package com.pribenix.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that shows curProcess of maxProcess as an arc clockwise from the top.
 */
public class CircleSeekBar extends View {

    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int maxProcess = 100;
    private int curProcess;

    public CircleSeekBar(Context context) {
        this(context, null);
    }

    public CircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 8 * getResources().getDisplayMetrics().density;
        unreachedPaint.setStyle(Paint.Style.STROKE);
        unreachedPaint.setStrokeWidth(width);
        unreachedPaint.setColor(Color.parseColor("#E5E5E5"));
        reachedPaint.setStyle(Paint.Style.STROKE);
        reachedPaint.setStrokeWidth(width);
        reachedPaint.setStrokeCap(Paint.Cap.ROUND);
        reachedPaint.setColor(Color.parseColor("#3879FF"));
    }

    public void setMaxProcess(int maxProcess) {
        this.maxProcess = maxProcess;
        invalidate();
    }

    public void setCurProcess(int curProcess) {
        this.curProcess = curProcess;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by half of the 8 dp stroke so the thick ring stays inside the square centred in
        // the padded area.
        float half = reachedPaint.getStrokeWidth() / 2;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        float left = getPaddingLeft() + (w - size) / 2;
        float top = getPaddingTop() + (h - size) / 2;
        bounds.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(bounds, 0, 360, false, unreachedPaint);
        // Nothing extra is drawn for zero or negative values, which also keeps a maxProcess of 0
        // out of the division.
        if (maxProcess > 0 && curProcess > 0) {
            // curProcess is clamped to maxProcess. For example, 30 of 100 sweeps 108 degrees and
            // 150 of 100 sweeps the full 360. Start angle -90 is the top, since 0 points right.
            float sweep = 360f * Math.min(curProcess, maxProcess) / maxProcess;
            canvas.drawArc(bounds, -90, sweep, false, reachedPaint);
        }
    }
}
