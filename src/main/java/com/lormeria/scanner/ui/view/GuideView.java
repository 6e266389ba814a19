/*
 * Dims the whole view except one rounded rectangle, given in screen coordinates through setRect.
 * Each call to setRect redraws the view. With no rectangle set, the entire view is dimmed.
 */
package com.lormeria.scanner.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The guide's dimmed layer: everything but the rectangle given to setRect (screen coordinates)
 * is covered.
 */
public class GuideView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect;

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#B3000000"));
    }

    public void setRect(RectF rect) {
        this.rect = rect;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        // With the even-odd rule, the area inside both the full-view rectangle and the inner one
        // is left unpainted, which makes the inner rectangle a clear hole in the dim layer.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (rect != null) {
            int[] location = new int[2];
            getLocationOnScreen(location);
            RectF local = new RectF(rect);
            // Turns screen coordinates into view coordinates. For example, a view placed at (0,
            // 80) on screen moves a rect top of 200 to 120. The caller's RectF is copied first, so
            // it is left unchanged.
            local.offset(-location[0], -location[1]);
            path.addRoundRect(local, 16, 16, Path.Direction.CW);
        }
        canvas.drawPath(path, paint);
    }
}
