/*
 * Draws a filled quadrilateral with an outline over the view, using four corner points given as
 * fractions of the view's width and height. setPoint stores the corners and requests a redraw.
 * onSizeChanged records the size that onDraw multiplies each fraction by. Nothing is drawn until
 * both a non-zero size and the points are known.
 */
package com.lormeria.scanner.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.CornerPoint;
import app.util.Util;

public class CameraShadeView extends View {


    /**
     * Indexes 0 to 3 are read in drawing order, so the array needs at least four entries. A value
     * of 0.5 maps to the middle of that axis.
     */
    public CornerPoint[] points;

    public Paint fillPaint;

    public Paint strokePaint;


    public Path path = new Path();


    /**
     * Zero until the first layout calls onSizeChanged; onDraw skips drawing while it is zero.
     */
    public int viewWidth;

    public int viewHeight;


    public CameraShadeView(Context context) {
        this(context, null);
    }

    public CameraShadeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraShadeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        fillPaint = new Paint();

        fillPaint.setColor(Color.parseColor("#334F71D2"));

        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setAntiAlias(true);


        strokePaint = new Paint();

        strokePaint.setColor(Color.parseColor("#3F74F4"));

        strokePaint.setStrokeWidth(Util.intDpToPx(2));

        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setAntiAlias(true);

    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (viewWidth == 0 || viewHeight == 0 || points == null) {

            return;

        }


        path.reset();

        path.moveTo(points[0].x * viewWidth, points[0].y * viewHeight);

        path.lineTo(points[1].x * viewWidth, points[1].y * viewHeight);

        path.lineTo(points[2].x * viewWidth, points[2].y * viewHeight);

        path.lineTo(points[3].x * viewWidth, points[3].y * viewHeight);


        path.close();


        canvas.drawPath(path, fillPaint);


        // The edges are drawn after the fill so the outline sits on top. The fourth line closes
        // the shape back to point 0.
        canvas.drawLine(points[0].x * viewWidth, points[0].y * viewHeight, points[1].x * viewWidth, points[1].y * viewHeight, strokePaint);

        canvas.drawLine(points[1].x * viewWidth, points[1].y * viewHeight, points[2].x * viewWidth, points[2].y * viewHeight, strokePaint);

        canvas.drawLine(points[2].x * viewWidth, points[2].y * viewHeight, points[3].x * viewWidth, points[3].y * viewHeight, strokePaint);

        canvas.drawLine(points[3].x * viewWidth, points[3].y * viewHeight, points[0].x * viewWidth, points[0].y * viewHeight, strokePaint);


    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);


        viewWidth = w;

        viewHeight = h;


    }


    public void setPoint(CornerPoint[] points) {

        // The array reference is kept as given, so later changes to its contents show only after
        // another setPoint or invalidate.
        this.points = points;

        invalidate();

    }


}
