package app.camera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the selected landmarks as dots. Points are stored as fractions of the image size and
 * scaled to the view size at draw time, so a resize needs no recomputation.
 */
public class LandmarkOverlayView extends View {

    private final List<PointF> points = new ArrayList<>();
    private final int pointLimit = 1000;
    private int viewWidth;
    private int viewHeight;
    private Paint outlinePaint;
    private Paint fillPaint;

    public LandmarkOverlayView(Context context) {
        this(context, null);
    }

    public LandmarkOverlayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public LandmarkOverlayView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setPathEffect(new CornerPathEffect(Util.intDpToPx(10)));
        outlinePaint.setColor(Color.RED);
        outlinePaint.setStrokeWidth(Util.intDpToPx(5));
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.RED);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Keeps 41 fixed indices in this order. The input needs at least 116 points, since the highest
     * index is 115; otherwise get throws IndexOutOfBoundsException. Earlier points are cleared
     * first.
     */
    private void selectLandmarks(List<PointF> inputPoints) {
        points.clear();
        points.add(inputPoints.get(13));
        points.add(inputPoints.get(15));
        points.add(inputPoints.get(17));
        points.add(inputPoints.get(19));
        points.add(inputPoints.get(30));
        points.add(inputPoints.get(32));
        points.add(inputPoints.get(34));
        points.add(inputPoints.get(36));
        points.add(inputPoints.get(108));
        points.add(inputPoints.get(48));
        points.add(inputPoints.get(50));
        points.add(inputPoints.get(115));
        points.add(inputPoints.get(53));
        points.add(inputPoints.get(55));
        points.add(inputPoints.get(86));
        points.add(inputPoints.get(41));
        points.add(inputPoints.get(43));
        points.add(inputPoints.get(12));
        points.add(inputPoints.get(11));
        points.add(inputPoints.get(10));
        points.add(inputPoints.get(9));
        points.add(inputPoints.get(8));
        points.add(inputPoints.get(7));
        points.add(inputPoints.get(6));
        points.add(inputPoints.get(5));
        points.add(inputPoints.get(4));
        points.add(inputPoints.get(3));
        points.add(inputPoints.get(2));
        points.add(inputPoints.get(1));
        points.add(inputPoints.get(0));
        points.add(inputPoints.get(22));
        points.add(inputPoints.get(24));
        points.add(inputPoints.get(26));
        points.add(inputPoints.get(58));
        points.add(inputPoints.get(59));
        points.add(inputPoints.get(60));
        points.add(inputPoints.get(61));
        points.add(inputPoints.get(62));
        points.add(inputPoints.get(63));
        points.add(inputPoints.get(64));
        points.add(inputPoints.get(65));

    }

    private void onPointsUpdated() {
    }

    /**
     * Converts each point to a fraction of the image. For example, x 540 in a 1080-wide image
     * becomes 0.5 and is drawn at mid-width. A zero width or height gives Infinity or NaN.
     */
    public void setPoints(List<PointF> inputPoints, int imageWidth, int imageHeight) {
        List<PointF> normalizedPoints = new ArrayList<>();
        for (PointF point : inputPoints) {
            normalizedPoints.add(new PointF(point.x / imageWidth, point.y / imageHeight));
        }
        selectLandmarks(normalizedPoints);
        onPointsUpdated();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first onSizeChanged both sizes are 0, so every dot lands at the origin.
        for (PointF point : points) {
            canvas.drawCircle(viewWidth * point.x, viewHeight * point.y, Util.intDpToPx(5), fillPaint);
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        viewWidth = width;
        viewHeight = height;
    }
}
