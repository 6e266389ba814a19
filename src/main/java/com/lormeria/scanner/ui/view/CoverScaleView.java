/*
 * setRect stores the hole in view coordinates and asks for a redraw. onDraw fills an offscreen
 * layer with the dim colour, erases the hole from it, then draws the layer onto the canvas.
 * CropScaleView calls setRect each time its box changes.
 */
package com.lormeria.scanner.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Dims the whole view except the crop box that setRect puts it at (the crop screen's cover, like
 * the question camera's CoverView but with square corners).
 */
public class CoverScaleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    /**
     * Until setRect is called all four stay 0, so the hole is empty and the whole view is dimmed.
     */
    private int left;
    private int top;
    private int right;
    private int bottom;

    public CoverScaleView(Context context) {
        this(context, null);
    }

    public CoverScaleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#b3000000"));
    }

    public void setRect(int l, int t, int r, int b) {
        left = l;
        top = t;
        right = r;
        bottom = b;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The offscreen layer limits CLEAR to the dim fill just drawn. Without it the hole would
        // also clear pixels drawn beneath this view.
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setXfermode(clearMode);
        canvas.drawRect(left, top, right, bottom, paint);
        // Reset because the same paint draws the dim fill on the next frame.
        paint.setXfermode(null);
        canvas.restoreToCount(saved);
    }
}
