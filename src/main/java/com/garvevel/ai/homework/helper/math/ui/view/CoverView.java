/*
 * Draws a translucent overlay across the whole view with a rounded-rectangle hole that
 * CameraTipView keeps aligned with its selection box through setRect. All coordinates start at
 * zero, so no hole shows until the first setRect call.
 */
package com.garvevel.ai.homework.helper.math.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import chat.data.PromptHelper;

public class CoverView extends View {

    private Paint paint;
    private int left;
    private int top;
    private int right = 0;
    private int bottom;
    private PorterDuffXfermode clearMode;
    private Path path;
    private final int radius = PromptHelper.dpToPx(12);

    public CoverView(Context context) {
        this(context, null);
    }

    public CoverView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#b3000000"));
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        path = new Path();
    }

    private Path getPath() {
        path.reset();
        path.addRoundRect(left, top, right, bottom, radius, radius, Path.Direction.CCW);
        return path;
    }

    /**
     * Stores the hole in this view's coordinates and requests a redraw.
     */
    public void setRect(int l, int t, int r, int b) {
        this.left = l;
        this.top = t;
        this.right = r;
        this.bottom = b;

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws into an offscreen layer so that CLEAR erases only the overlay pixels, not whatever
        // is drawn beneath this view. The xfermode is reset afterwards so the next frame's fill
        // paints normally.
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setXfermode(clearMode);
        canvas.drawPath(getPath(), paint);
        paint.setXfermode(null);
        canvas.restoreToCount(saved);
    }
}
