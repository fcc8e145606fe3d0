/*
 * Draws a spinner without a separate animator. onDraw paints a ring, and while spinning is set it
 * also paints a 90 degree arc whose angle comes from the time since spin(). It then asks for the
 * next frame, so the view keeps redrawing itself until stopSpinning() clears the flag.
 */
package com.belrevik.elevator.view.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading wheel: a 90 degree arc that turns around a faint ring while spinning.
 */
public class MProgressWheel extends View {

    private static final long TURN_MILLIS = 1000;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean spinning;
    private long startTime;

    public MProgressWheel(Context context) {
        this(context, null);
    }

    public MProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3 dp in pixels; both paints use it, so the arc lies exactly on the ring.
        float width = 3 * getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(width);
        rimPaint.setColor(Color.parseColor("#33888888"));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(width);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.parseColor("#3879FF"));
    }

    public void spin() {
        startTime = System.currentTimeMillis();
        spinning = true;
        invalidate();
    }

    public void stopSpinning() {
        spinning = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke because a stroke is centred on its edge; without
        // the inset, the outer half would be clipped. The square of side size is centred in the
        // padded area.
        float half = rimPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        bounds.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        if (!spinning) {
            return;
        }
        // Elapsed time wraps every TURN_MILLIS and maps onto 0..360, so 250 ms gives 90 degrees.
        // The -90 offset starts the arc at the top, since canvas angle 0 points right.
        float angle = (System.currentTimeMillis() - startTime) % TURN_MILLIS * 360f / TURN_MILLIS;
        canvas.drawArc(bounds, angle - 90, 90, false, barPaint);
        postInvalidateOnAnimation();
    }
}
