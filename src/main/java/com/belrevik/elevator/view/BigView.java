/*
 * Gestures feed one offset. Drags move offsetY directly through scrollImageTo, while flings run a
 * Scroller that computeScroll reads each frame; both clamp to 0..maxOffset. onDraw maps the offset
 * back to a band of image rows, decodes only that band at a power-of-two sample, and stretches it
 * to the view width. Nothing is drawn until setImage has succeeded.
 */
package com.belrevik.elevator.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a tall image at the view's width and scrolls it vertically; only the visible part is
 * decoded, so large images fit in memory.
 */
public class BigView extends View {

    private BitmapRegionDecoder decoder;
    private int imageWidth, imageHeight;
    private final Rect region = new Rect();
    private final Rect dest = new Rect();
    private final BitmapFactory.Options options = new BitmapFactory.Options();
    private final Scroller scroller;
    private final GestureDetector detector;
    /** Top of the visible part, in view pixels of the scaled image. */
    private int offsetY;

    public BigView(Context context) {
        this(context, null);
    }

    public BigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching stops a running fling; returning true lets the detector receive the
                // rest of the gesture.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dy is the previous minus the current finger position, so dragging up gives a
                // positive dy and shows lower parts of the image.
                scrollImageTo(offsetY + (int) dy);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // Velocity is negated for the same reason as dy, and the fling's final y stays
                // within 0 to maxOffset.
                scroller.fling(0, offsetY, 0, (int) -vy, 0, 0, 0, maxOffset());
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    /** Reads the whole stream now; the caller may close it afterwards. */
    public void setImage(InputStream is) {
        try {
            if (decoder != null) {
                decoder.recycle();
            }
            decoder = BitmapRegionDecoder.newInstance(is, false);
            imageWidth = decoder.getWidth();
            imageHeight = decoder.getHeight();
        } catch (IOException e) {
            e.printStackTrace();
            decoder = null;
        }
        offsetY = 0;
        requestLayout();
        invalidate();
    }

    private float scale() {
        return imageWidth == 0 ? 1 : getWidth() / (float) imageWidth;
    }

    private int maxOffset() {
        // Scaled image height minus view height. A 2160 by 8000 image in a 1080 by 1920 view
        // scales by 0.5 to 4000, giving 2080.
        return Math.max(0, (int) (imageHeight * scale()) - getHeight());
    }

    private void scrollImageTo(int y) {
        offsetY = Math.max(0, Math.min(y, maxOffset()));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollImageTo(scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (decoder == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = scale();
        int top = (int) (offsetY / scale);
        // Converts the visible band back to image rows: at offsetY 1000 and scale 0.5, that is
        // rows 2000 to 5840, capped at the image height.
        int bottom = Math.min(imageHeight, (int) Math.ceil((offsetY + getHeight()) / scale));
        if (bottom <= top) {
            return;
        }
        region.set(0, top, imageWidth, bottom);
        int sample = 1;
        // Doubles the sample while the decoded band would still be at least as wide as the view.
        // Scale 0.5 gives 2 and scale 0.2 gives 4, so the bitmap is never shrunk below its drawn
        // size.
        while (scale * sample * 2 <= 1) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = decoder.decodeRegion(region, options);
        if (bitmap == null) {
            return;
        }
        // top was truncated, so its scaled position lands at or just above 0 and the band lines up
        // with the scroll position.
        dest.set(0, Math.round(top * scale) - offsetY, getWidth(), Math.round(bottom * scale) - offsetY);
        canvas.drawBitmap(bitmap, null, dest, null);
        // A new bitmap is decoded every frame, so each one is recycled right after drawing.
        bitmap.recycle();
    }
}
