/*
 * Records finger strokes into one Path, which onDraw and the save method both paint, so the saved
 * image matches what is shown. toolClearCanvas empties the path and resets hasContent, which a
 * touch-down sets. Callers can read the public flag to tell an empty pad from a signed one.
 */
package com.belrevik.elevator.view.note;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Signature pad: the finger draws black strokes; the pad saves as a JPEG on white.
 */
public class NoteView extends View {

    /** true once a stroke was drawn since the last clear. */
    public boolean hasContent;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float lastX, lastY;

    public NoteView(Context context) {
        this(context, null);
    }

    public NoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // keeps a scrolling parent or the dialog from taking the stroke
                getParent().requestDisallowInterceptTouchEvent(true);
                path.moveTo(x, y);
                // A tiny segment makes a tap without movement still leave a round dot.
                path.lineTo(x + 0.1f, y);
                hasContent = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Smooths the line by using the previous point as the control point and ending
                // halfway to the new one; for example, last (10,10) and now (20,30) end the curve
                // at (15,20).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                break;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        // Returning true claims the gesture, so the MOVE and UP events that follow are delivered
        // to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    public void toolClearCanvas() {
        path.reset();
        hasContent = false;
        invalidate();
    }

    /** Writes the pad to file as JPEG (white background); returns false on failure. */
    public boolean toolSaveSignatureFile(File file) {
        // At least 1x1, because createBitmap rejects a zero size, which the view has before
        // layout.
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG has no alpha channel, so this white fill decides how the unpainted area looks.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // The result is not checked; if the folder is still missing, opening the stream throws
            // and the method returns false.
            dir.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every path after compress; a failing close is only printed and does not
            // change the value already returned.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
