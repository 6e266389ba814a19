/*
 * Draws two strokes in the largest centred square the view allows: a full faint ring, then a
 * round-capped arc whose sweep comes from the stored progress. setProgress is the only input; it
 * clamps the value and asks for a redraw. onDraw works out the geometry again on every draw, so
 * size changes need no extra handling.
 */
package com.lormeria.scanner.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.Util;

/**
 * Ring progress of the heart rate measurement: a grey track and a red arc from the top, clockwise,
 * over progress percent (0..100) of the circle.
 */
public class CircleView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public CircleView(@NonNull Context context) {
        this(context, null);
    }

    public CircleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both strokes share one 6 dp width; onDraw insets the oval by half of it, read from the
        // track paint.
        float stroke = Util.dp2pxFloat(6f);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#33000000"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#ffe53935"));
    }

    /** Percent of the ring to fill; clamped to 0..100. */
    public void setProgress(float progress) {
        // For example, 120 becomes 100 and -5 becomes 0, so the sweep stays within one turn.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so the half-width inset keeps the ring inside
        // the view. For example, a 200x100 view with a 6 px stroke gives size 100, an oval from 53
        // to 147 across and from 3 to 97 down.
        float half = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawOval(oval, trackPaint);
        // -90 degrees is twelve o'clock; progress 25 sweeps 90 degrees, to three o'clock. false
        // draws the arc without lines to the centre.
        canvas.drawArc(oval, -90f, 360f * progress / 100f, false, progressPaint);
    }
}
