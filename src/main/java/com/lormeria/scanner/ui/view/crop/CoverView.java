/*
 * Draws an adjustable four-corner crop frame over a padded area and lets the user reshape it by
 * touch. Corners are kept in view coordinates that include the padding. setSizeAndPadding or
 * setCropRect fixes the view size and the corners, onMeasure reports that size, and getPoint hands
 * the corners back with the padding removed. onDraw dims the inner area, cuts the quadrilateral
 * out of the dim layer and draws the outline and corner icons; the four edge-middle handles are
 * only located and angled here and are passed to DrawMiddleListener to be drawn elsewhere. Touch
 * handling snapshots the corners on ACTION_DOWN, and each ACTION_MOVE applies the offset from that
 * snapshot through validating corner setters, which report accepted corners to
 * PointChangeListener.
 */
package com.lormeria.scanner.ui.view.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.Util;

import com.lormeria.scanner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Corner fields stay null until resetPoints or setCropRect runs. Until then, touch handling
 * ignores movement and drawing fails into onDraw's catch.
 */
public class CoverView extends View {
    private static final String TAG = "CoverView";

    /**
     * Current frame corners in view coordinates, so a corner on the inner edge of the padding sits
     * at (padding, padding). The setters always store a fresh Point rather than mutating the
     * existing one.
     */
    public Point topLeft;
    public Point bottomLeft;
    public Point topRight;
    public Point bottomRight;

    /**
     * Corner positions captured on ACTION_DOWN. Every ACTION_MOVE offsets from these rather than
     * from the current corners, so a drag is measured from where the finger went down. Holding
     * references is enough because the setters replace corner objects instead of changing them.
     */
    public Point downTopLeft;
    public Point downBottomLeft;
    public Point downTopRight;
    public Point downBottomRight;
    /**
     * Touch position at ACTION_DOWN, truncated to int; every move delta is measured against it.
     */
    public int downX;
    public int downY;
    /**
     * Holds one of the type constants below, or -1 when no region matched. It is set to -100 while
     * the whole frame is being dragged, which matches no switch case in onTouchEvent.
     */
    public int touchType;
    /**
     * Set on ACTION_DOWN when the touch lies in the inset centre region; during moves it takes
     * priority over touchType.
     */
    public boolean clickCenter;

    /**
     * Created lazily by getLinePaint, so read it through that method; the field stays null until
     * the first call.
     */
    public Paint linePaint;


    /**
     * Touch classifications returned by getTouchType. Quadrant values never reach the move switch,
     * because ACTION_DOWN replaces them with the nearest corner type.
     */
    public final int typeTopLeftCorner = 1;
    public final int typeTopLeftQuadrant = 2;
    public final int typeBottomLeftCorner = 3;
    public final int typeBottomLeftQuadrant = 4;
    public final int typeTopRightCorner = 5;
    public final int typeTopRightQuadrant = 6;
    public final int typeBottomRightCorner = 7;
    public final int typeBottomRightQuadrant = 8;
    public final int typeLeftMiddle = 9;
    public final int typeRightMiddle = 10;
    public final int typeTopMiddle = 11;
    public final int typeBottomMiddle = 12;

    /**
     * Sizes come from Util.intDpToPx and are fixed per instance. The half values offset a bitmap's
     * top-left so that the icon is centred on its point.
     */
    public final int pointIconSize = Util.intDpToPx(16);
    public final int pointIconHalfSize = pointIconSize / 2;
    /**
     * Half the side of the square hit box around corners and edge midpoints; isInCenter also uses
     * it to size the centre-region inset.
     */
    public final int hitRadius = Util.intDpToPx(20);
    public final int edgeIconLength = Util.intDpToPx(25);
    public final int edgeIconHalfLength = edgeIconLength / 2;
    public final int edgeIconThickness = Util.intDpToPx(10);
    public final int edgeIconHalfThickness = edgeIconThickness / 2;


    public Paint bitmapPaint = new Paint();

    /**
     * Handle bitmaps, decoded and scaled in each constructor. The horizontal edge bitmap is
     * edgeIconLength wide and edgeIconThickness tall; the vertical one is the other way round.
     */
    public Bitmap pointBitmap;
    public Bitmap edgeBitmapHorizontal;
    public Bitmap edgeBitmapVertical;

    /**
     * Assigned in every constructor, because final instance fields need a value there.
     * boundsMargin equals edgeIconLength and is the least gap the canMove checks keep between
     * opposite corners on each axis.
     */
    public final int lineStrokeWidth;
    public final int boundsMargin;

    /**
     * pointChangeListener is optional: the setters notify it only when it is non-null.
     * drawMiddleListener, by contrast, is called unconditionally from the middle-handle methods.
     */
    public PointChangeListener pointChangeListener;
    public DrawMiddleListener drawMiddleListener;
    /**
     * Margin on each side around the frame area. The corner setters clamp corners so they never
     * enter it.
     */
    public int padding;

    /**
     * Full view size including padding on both sides. Both stay zero until setSizeAndPadding or
     * setCropRect runs, and onMeasure reports them as they are.
     */
    public int width, height;

    /**
     * Loads the three handle bitmaps scaled to the sizes above. The other two constructors repeat
     * the same setup, so every construction path ends with the same state. Corners stay null until
     * the view is sized.
     */
    public CoverView(Context context) {
        super(context);
        pointBitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.point_icon_crop),
                pointIconSize, pointIconSize, true
        );
        edgeBitmapHorizontal = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.rectangle_icon_crop_h),
                edgeIconLength, edgeIconThickness, true
        );
        edgeBitmapVertical = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.rectangle_icon_crop_v),
                edgeIconThickness, edgeIconLength, true
        );
        lineStrokeWidth = Util.dpToPx(0.5f);
        boundsMargin = edgeIconLength;
    }


    /**
     * 设置画框的宽高和 内边距
     *
     * @param w       画框的宽
     * @param h       画框的高
     * @param padding 内边距
     */
    public void setSizeAndPadding(int w, int h, int padding) {
        // Grows the frame size by padding on each side, resets the corners to the inner padded
        // rectangle and requests a new layout, since onMeasure reports these fields. Example:
        // w=300, h=400, padding=20 gives a 340x440 view with corners (20,20), (320,20), (320,420),
        // (20,420).
        this.width = w + 2 * padding;
        this.height = h + 2 * padding;
        this.padding = padding;
        // resetPoints reads width, height and padding, so the three assignments must come first.
        resetPoints();
        requestLayout();
        invalidate();
    }

    /**
     * Same setup as the single-argument constructor, for construction with XML attributes.
     */
    public CoverView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pointBitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.point_icon_crop),
                pointIconSize, pointIconSize, true
        );
        edgeBitmapHorizontal = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.rectangle_icon_crop_h),
                edgeIconLength, edgeIconThickness, true
        );
        edgeBitmapVertical = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.rectangle_icon_crop_v),
                edgeIconThickness, edgeIconLength, true
        );
        lineStrokeWidth = Util.dpToPx(0.5f);
        boundsMargin = edgeIconLength;
    }

    /**
     * Same setup as the other constructors, with a default style attribute passed on to View.
     */
    public CoverView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pointBitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.point_icon_crop),
                pointIconSize, pointIconSize, true
        );
        edgeBitmapHorizontal = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.rectangle_icon_crop_h),
                edgeIconLength, edgeIconThickness, true
        );
        edgeBitmapVertical = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.rectangle_icon_crop_v),
                edgeIconThickness, edgeIconLength, true
        );
        lineStrokeWidth = Util.dpToPx(0.5f);
        boundsMargin = edgeIconLength;
    }

    /**
     * Moves the corners to the inner padded rectangle through the validating setters, in the order
     * top-left, top-right, bottom-right, bottom-left. Each setter checks only against corners
     * already set, so on the first call the null ones skip their tests. On later calls each new
     * point is tested against the old corners, and a rejected corner keeps its previous position.
     * On a first call where the inner area is narrower or shorter than boundsMargin, some later
     * corners fail and stay null.
     */
    private void resetPoints() {
        setTopLeft(new Point(padding, padding));
        setTopRight(new Point(width - padding, padding));
        setBottomRight(new Point(width - padding, height - padding));
        setBottomLeft(new Point(padding, height - padding));
        invalidate();
    }

    /**
     * 计算角度：以 A 为顶点，AB 与 AC 相对于 x 轴的角度差（度）
     *
     * @param pointA A 顶点位置
     * @param pointB B 第二点位置
     * @param pointC C 作为标杆位置
     * @return AB 与 AC 的角度差
     */
    public float calculateAngle(Point pointA, Point pointB, Point pointC) {
        // 计算 AB/ AC 相对于 x 轴的角度
        double abAngle = Math.atan2(pointB.y - pointA.y, pointB.x - pointA.x);
        // Returns the signed difference, in degrees, between the directions of AB and AC, each
        // measured with atan2 in screen coordinates where y grows downward. The result is not
        // normalised, so it can lie anywhere in (-360, 360). Example: A=(20,20), B=(320,40),
        // C=(320,20) gives atan2(20,300)≈3.81° minus 0, so 3.81.
        double acAngle = Math.atan2(pointC.y - pointA.y, pointC.x - pointA.x);
        // 计算 AB 与 AC 的角度差
        double angleDiff = abAngle - acAngle;

        // 将角度转换为度数
        return (float) Math.toDegrees(angleDiff);
    }

    /**
     * 检查点是否在正确的位置
     */
    public boolean canMoveTopLeft(Point point) {
        // Accepts a point lying at least boundsMargin left of both right corners and at least
        // boundsMargin below both top corners; this is the rule setBottomLeft applies. Each pair
        // check is skipped while either corner of the pair is null. Example: with margin 25 and
        // both top corners at y=20, y=44 fails and y=45 passes.
        int x = point.x;
        int y = point.y;
        if (topRight != null && bottomRight != null) {
            if (x > topRight.x - boundsMargin || x > bottomRight.x - boundsMargin) {
                return false;
            }
        }

        if (topLeft != null && topRight != null) {
            if (y < topLeft.y + boundsMargin || y < topRight.y + boundsMargin) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查点是否在正确的位置
     */
    public boolean canMoveBottomLeft(Point point) {
        // Accepts a point at least boundsMargin left of both right corners and at least
        // boundsMargin above both bottom corners. setTopLeft uses it, and the centre and edge
        // drags use it for the new top-left. Checks against a pair with a null corner are skipped.
        int x = point.x;
        int y = point.y;
        if (topRight != null && bottomRight != null) {
            if (x > topRight.x - boundsMargin || x > bottomRight.x - boundsMargin) {
                return false;
            }
        }

        if (bottomLeft != null && bottomRight != null) {
            if (y > bottomLeft.y - boundsMargin || y > bottomRight.y - boundsMargin) {
                return false;
            }
        }

        return true;
    }

    /**
     * 检查点是否在正确的位置
     */
    public boolean canMoveBottomRight(Point point) {
        // Accepts a point at least boundsMargin right of both left corners and at least
        // boundsMargin below both top corners; this is the rule for the bottom-right corner.
        // Comparisons are against the stored corners, not against any corners being moved in the
        // same step.
        int x = point.x;
        int y = point.y;
        if (topLeft != null && bottomLeft != null) {
            if (x < topLeft.x + boundsMargin || x < bottomLeft.x + boundsMargin) {
                return false;
            }
        }

        if (topLeft != null && topRight != null) {
            if (y < topLeft.y + boundsMargin || y < topRight.y + boundsMargin) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查点是否在正确的位置
     */
    public boolean canMoveTopRight(Point point) {
        // Accepts a point at least boundsMargin right of both left corners and at least
        // boundsMargin above both bottom corners; this is the rule for the top-right corner. Only
        // the gaps between corners are checked here; clamping to the padded area happens
        // afterwards in the setter.
        int x = point.x;
        int y = point.y;
        if (topLeft != null && bottomLeft != null) {
            if (x < topLeft.x + boundsMargin || x < bottomLeft.x + boundsMargin) {
                return false;
            }
        }

        if (bottomLeft != null && bottomRight != null) {
            if (y > bottomLeft.y - boundsMargin || y > bottomRight.y - boundsMargin) {
                return false;
            }
        }

        return true;
    }

    /**
     * 重置绘制默认值
     */
    public void resetToDefault() {
        // Keeps the current size and padding and returns the corners to the inner rectangle. No
        // layout pass is requested, because the size does not change.
        resetPoints();
        invalidate();
    }

    /**
     * Computes the bottom edge's tilt from horizontal and passes it, with the icon's top-left
     * position, to drawMiddleListener, which must be set before drawing. The reference point sits
     * level with the lower endpoint, directly below the higher one. Example: bottomLeft (20,420),
     * bottomRight (320,400) takes the first branch with reference (320,420), giving
     * atan2(-20,300)≈-3.81° minus 0, so -3.81. The mirrored tilt yields a raw value near -356.19,
     * which as a rotation equals about +3.81.
     */
    public void drawBottomMiddleHandle() {
        float angle = 0;

        if (bottomLeft.y == bottomRight.y) {
            angle = 0;
        } else if (bottomLeft.y > bottomRight.y) {
            Point newHorizontal = new Point(bottomRight.x, bottomLeft.y);
            angle = calculateAngle(bottomLeft, bottomRight, newHorizontal);
            Log.i(TAG, "drawBottomMiddle angle1 " + angle);

        } else {
            Point newHorizontal = new Point(bottomLeft.x, bottomRight.y);
            angle = calculateAngle(bottomRight, bottomLeft, newHorizontal);
            Log.i(TAG, "drawBottomMiddle angle2 " + angle);
        }
        Point bottomMiddle = getBottomMiddlePoint(true);
        drawMiddleListener.onBottomMiddle(angle, bottomMiddle.x, bottomMiddle.y);
    }


    /**
     * Builds the outline paint on first use and then reuses it. It is stroke-only, so the path
     * draws as an outline lineStrokeWidth wide.
     */
    public Paint getLinePaint() {
        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(Color.parseColor("#3F74F4"));
            linePaint.setAntiAlias(true);
            linePaint.setStrokeWidth(lineStrokeWidth);
        }
        return linePaint;
    }

    /**
     * Traces top-left, top-right, bottom-right, bottom-left and closes the path. It serves both
     * for the outline and for the hole cut in the mask, and it needs all four corners non-null.
     */
    public Path getPath() {
        Path path = new Path();
        path.moveTo(topLeft.x, topLeft.y);
        path.lineTo(topRight.x, topRight.y);
        path.lineTo(bottomRight.x, bottomRight.y);
        path.lineTo(bottomLeft.x, bottomLeft.y);
        path.close();
        return path;
    }

    /**
     * Returns the corners in the same order as getPath with padding subtracted, which are the
     * coordinates setCropRect accepts. If building the list throws, for instance because a corner
     * is still null, it falls back to a square at the origin whose side is three edgeIconLength.
     */
    public List<Point> getPoint() {
        try {
            List<Point> point = new ArrayList<>();
            point.add(new Point(topLeft.x - padding, topLeft.y - padding));
            point.add(new Point(topRight.x - padding, topRight.y - padding));
            point.add(new Point(bottomRight.x - padding, bottomRight.y - padding));
            point.add(new Point(bottomLeft.x - padding, bottomLeft.y - padding));
            return point;
        } catch (Throwable e) {
            int edge = edgeIconLength * 3;
            List<Point> point = new ArrayList<>();
            point.add(new Point(0, 0));
            point.add(new Point(edge, 0));
            point.add(new Point(edge, edge));
            point.add(new Point(0, edge));
            return point;
        }

    }

    /**
     * Dims only the inner padded rectangle, then clears the frame's quadrilateral so the content
     * underneath shows through. Everything is drawn into a saveLayer layer, so CLEAR erases only
     * the dim layer's pixels rather than pixels already on the canvas. restoreToCount then
     * composites the layer back.
     */
    public void drawMask(Canvas canvas) {
        Paint maskPaint = new Paint();
        maskPaint.setColor(Color.parseColor("#cc000000"));
        int count = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);

        canvas.drawRect(padding, padding, width - padding, height - padding, maskPaint);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(getPath(), maskPaint);
        maskPaint.setXfermode(null);
        canvas.restoreToCount(count);
    }


    /**
     * Computes the left edge's tilt from vertical, using a reference point directly above or below
     * one endpoint, and passes it with the vertical icon's top-left position to
     * drawMiddleListener. Example: bottomLeft (20,420), topLeft (40,20) takes the first branch
     * with reference (20,20). atan2(-400,20)≈-87.14° minus atan2(-400,0)=-90° gives 2.86; the
     * mirrored lean gives -2.86.
     */
    public void drawLeftMiddleHandle() {
        float angle = 0;
        if (topLeft.x == bottomLeft.x) {
            angle = 0;
        } else if (topLeft.x > bottomLeft.x) {
            Point newHorizontal = new Point(bottomLeft.x, topLeft.y);
            angle = calculateAngle(bottomLeft, topLeft, newHorizontal);
            Log.i(TAG, "drawLeftMiddle angle1 " + angle);
        } else {
            Point newHorizontal = new Point(topLeft.x, bottomLeft.y);
            angle = calculateAngle(topLeft, bottomLeft, newHorizontal);
            Log.i(TAG, "drawLeftMiddle angle2 " + angle);
        }
        Point leftMiddle = getLeftMiddlePoint(true);
        drawMiddleListener.onLeftMiddle(angle, leftMiddle.x, leftMiddle.y);
    }

    /**
     * Draws the outline and centres a point icon on each corner, then hands the four edge-middle
     * positions to drawMiddleListener. The listener calls come last, so if one of them throws, the
     * outline and corner icons have already been drawn.
     */
    public void drawCropFrame(Canvas canvas) {
        canvas.drawPath(getPath(), getLinePaint());
        canvas.drawBitmap(pointBitmap, topLeft.x - pointIconHalfSize, topLeft.y - pointIconHalfSize, bitmapPaint);
        canvas.drawBitmap(pointBitmap, topRight.x - pointIconHalfSize, topRight.y - pointIconHalfSize, bitmapPaint);
        canvas.drawBitmap(pointBitmap, bottomRight.x - pointIconHalfSize, bottomRight.y - pointIconHalfSize, bitmapPaint);
        canvas.drawBitmap(pointBitmap, bottomLeft.x - pointIconHalfSize, bottomLeft.y - pointIconHalfSize, bitmapPaint);
        drawTopMiddleHandle();
        drawBottomMiddleHandle();
        drawLeftMiddleHandle();
        drawRightMiddleHandle();
    }

    /**
     * Right-edge counterpart of drawLeftMiddleHandle. Example: topRight (320,20), bottomRight
     * (300,420) takes the first branch with reference (320,420). atan2(400,-20)≈92.86° minus
     * atan2(400,0)=90° gives 2.86, the same sign as a left edge leaning the same way.
     */
    public void drawRightMiddleHandle() {
        float angle = 0;
        if (topRight.x == bottomRight.x) {
            angle = 0;
        } else if (topRight.x > bottomRight.x) {
            Point newHorizontal = new Point(topRight.x, bottomRight.y);
            angle = calculateAngle(topRight, bottomRight, newHorizontal);
            Log.i(TAG, "drawRightMiddle angle1 " + angle);
        } else {
            Point newHorizontal = new Point(bottomRight.x, topRight.y);
            angle = calculateAngle(bottomRight, topRight, newHorizontal);
            Log.i(TAG, "drawRightMiddle angle2 " + angle);
        }
        Point rightMiddle = getRightMiddlePoint(true);
        drawMiddleListener.onRightMiddle(angle, rightMiddle.x, rightMiddle.y);


    }

    /**
     * Computes the top edge's tilt from horizontal, with the reference level with the higher
     * endpoint, directly above the lower one. Example: topLeft (20,20), topRight (320,40) takes
     * the else branch with reference (320,20), giving atan2(20,300)≈3.81° minus 0, so 3.81.
     * Raising the right end instead, topLeft (20,40), topRight (320,20), gives 176.19 minus 180,
     * so -3.81.
     */
    public void drawTopMiddleHandle() {
        float angle = 0;

        if (topLeft.y == topRight.y) {
            angle = 0;
        } else if (topLeft.y > topRight.y) {
            Point newHorizontal = new Point(topLeft.x, topRight.y);
            angle = calculateAngle(topRight, topLeft, newHorizontal);
            Log.i(TAG, "drawTopMiddle angle1 " + angle);

        } else {
            Point newHorizontal = new Point(topRight.x, topLeft.y);
            angle = calculateAngle(topLeft, topRight, newHorizontal);
            Log.i(TAG, "drawTopMiddle angle2 " + angle);
        }
        Point topMiddle = getTopMiddlePoint(true);
        drawMiddleListener.onTopMiddle(angle, topMiddle.x, topMiddle.y);
    }

    /**
     * Ignores the parent's measure specs and reports the stored padded size, so layout params do
     * not change this view's size.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(width, height);
    }

    /**
     * Midpoint of the bottom edge, with integer division truncating halves. With circle true it
     * shifts left by half the icon length and up by half its thickness, giving the top-left of a
     * horizontal icon centred there; with false it returns the plain midpoint used for hit
     * testing. Example: bottomLeft (20,420), bottomRight (320,400) gives (170,410) before the
     * shift.
     */
    public Point getBottomMiddlePoint(boolean circle) {

        int bottomMiddleX = (bottomRight.x - bottomLeft.x) / 2 + bottomLeft.x - (circle ? edgeIconHalfLength : 0);
        int bottomMiddleY;
        int reduceBottomY = bottomRight.y < bottomLeft.y ? bottomRight.y : bottomLeft.y;
        bottomMiddleY = Math.abs(bottomRight.y - bottomLeft.y) / 2 + reduceBottomY - (circle ? edgeIconHalfThickness : 0);
        return new Point(bottomMiddleX, bottomMiddleY);

    }

    /**
     * Midpoint of the left edge. With circle true it shifts left by half the thickness and up by
     * half the length, matching a vertical icon. Example: topLeft (40,20), bottomLeft (20,420)
     * gives (30,220) before the shift.
     */
    public Point getLeftMiddlePoint(boolean circle) {
        int leftMinusX = topLeft.x < bottomLeft.x ? topLeft.x : bottomLeft.x;
        int leftMiddleX = Math.abs(topLeft.x - bottomLeft.x) / 2 + leftMinusX - (circle ? edgeIconHalfThickness : 0);
        int leftMiddleY = (bottomLeft.y - topLeft.y) / 2 + topLeft.y - (circle ? edgeIconHalfLength : 0);
        return new Point(leftMiddleX, leftMiddleY);

    }

    /**
     * Classifies a touch in a fixed priority: the four corners, then the left, top, right and
     * bottom midpoints, then the view quadrant that holds the point. Corner and midpoint hits use
     * a square box, with each axis strictly within hitRadius, so where boxes overlap the earlier
     * check wins. -1 comes back only when no quadrant contains the point, such as a touch beyond
     * the view's bounds.
     */
    public int getTouchType(int x, int y) {
        // 检查是否点击在四个角上
        if (Math.abs(topLeft.x - x) < hitRadius && Math.abs(topLeft.y - y) < hitRadius) {
            return typeTopLeftCorner;
        } else if (Math.abs(bottomLeft.x - x) < hitRadius && Math.abs(bottomLeft.y - y) < hitRadius) {
            return typeBottomLeftCorner;
        } else if (Math.abs(topRight.x - x) < hitRadius && Math.abs(topRight.y - y) < hitRadius) {
            return typeTopRightCorner;
        } else if (Math.abs(bottomRight.x - x) < hitRadius && Math.abs(bottomRight.y - y) < hitRadius) {
            return typeBottomRightCorner;
        }

        // 检查是否点击在边缘上
        Point leftMidPoint = getLeftMiddlePoint(false);
        if (Math.abs(leftMidPoint.x - x) < hitRadius && Math.abs(leftMidPoint.y - y) < hitRadius) {
            return typeLeftMiddle;
        }

        Point topMidPoint = getTopMiddlePoint(false);
        if (Math.abs(topMidPoint.x - x) < hitRadius && Math.abs(topMidPoint.y - y) < hitRadius) {
            return typeTopMiddle;
        }

        Point rightMidPoint = getRightMiddlePoint(false);
        if (Math.abs(rightMidPoint.x - x) < hitRadius && Math.abs(rightMidPoint.y - y) < hitRadius) {
            return typeRightMiddle;
        }

        Point bottomMidPoint = getBottomMiddlePoint(false);
        if (Math.abs(bottomMidPoint.x - x) < hitRadius && Math.abs(bottomMidPoint.y - y) < hitRadius) {
            return typeBottomMiddle;
        }

        // 检查是否点击在对角象限上
        Path topLeftQuadrantPath = new Path();
        // Each quadrant is built as a Path, turned into a Region clipped to the view, and tested
        // with Region.contains. The split uses width/2 and height/2, truncated by integer
        // division.
        topLeftQuadrantPath.moveTo(0, 0);
        topLeftQuadrantPath.lineTo(width / 2, 0);
        topLeftQuadrantPath.lineTo(width / 2, height / 2);
        topLeftQuadrantPath.lineTo(0, height / 2);
        topLeftQuadrantPath.close();
        Region topLeftQuadrantRegion = new Region();
        topLeftQuadrantRegion.setPath(topLeftQuadrantPath, new Region(0, 0, width, height));
        if (topLeftQuadrantRegion.contains(x, y)) {
            return typeTopLeftQuadrant;
        }

        Path bottomLeftQuadrantPath = new Path();
        bottomLeftQuadrantPath.moveTo(0, height / 2);
        bottomLeftQuadrantPath.lineTo(width / 2, height / 2);
        bottomLeftQuadrantPath.lineTo(width / 2, height);
        bottomLeftQuadrantPath.lineTo(0, height);
        bottomLeftQuadrantPath.close();
        Region bottomLeftQuadrantRegion = new Region();
        bottomLeftQuadrantRegion.setPath(bottomLeftQuadrantPath, new Region(0, 0, width, height));
        if (bottomLeftQuadrantRegion.contains(x, y)) {
            return typeBottomLeftQuadrant;
        }

        Path topRightQuadrantPath = new Path();
        topRightQuadrantPath.moveTo(width / 2, 0);
        topRightQuadrantPath.lineTo(width, 0);
        topRightQuadrantPath.lineTo(width, height / 2);
        topRightQuadrantPath.lineTo(width / 2, height / 2);
        topRightQuadrantPath.close();
        Region topRightQuadrantRegion = new Region();
        topRightQuadrantRegion.setPath(topRightQuadrantPath, new Region(0, 0, width, height));
        if (topRightQuadrantRegion.contains(x, y)) {
            return typeTopRightQuadrant;
        }

        Path bottomRightQuadrantPath = new Path();
        bottomRightQuadrantPath.moveTo(width / 2, height / 2);
        bottomRightQuadrantPath.lineTo(width, height / 2);
        bottomRightQuadrantPath.lineTo(width, height);
        bottomRightQuadrantPath.lineTo(width / 2, height);
        bottomRightQuadrantPath.close();
        Region bottomRightQuadrantRegion = new Region();
        bottomRightQuadrantRegion.setPath(bottomRightQuadrantPath, new Region(0, 0, width, height));
        if (bottomRightQuadrantRegion.contains(x, y)) {
            return typeBottomRightQuadrant;
        }

        return -1;
    }


    /**
     * Draws the mask first, then the frame, so the outline and icons sit on top of the dimming.
     * Any Throwable while drawing, such as a null corner before setup or a missing
     * drawMiddleListener, is caught and dropped, leaving whatever had been drawn by then.
     */
    @Override
    public void onDraw(Canvas canvas) {
        try {
            drawMask(canvas);
            drawCropFrame(canvas);
        } catch (Throwable e) {
        }

    }

    /**
     * Consumes every event, and consumes the whole gesture when corners are unset. ACTION_DOWN
     * records the start point and corners and classifies the touch; a quadrant touch becomes the
     * frame corner nearest that view corner, so touching elsewhere in the view drags a corner.
     * ACTION_MOVE applies the offset from the start point: a centre touch moves all four corners,
     * a corner type moves that corner, and a middle type moves both ends of that edge. Other
     * actions are ignored.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (topLeft == null || bottomLeft == null || topRight == null || bottomRight == null) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getX();
            downY = (int) event.getY();
            downTopLeft = topLeft;
            downBottomLeft = bottomLeft;
            downTopRight = topRight;
            downBottomRight = bottomRight;
            // isInCenter is evaluated independently of touchType; during moves a centre hit
            // overrides whatever type was found.
            clickCenter = isInCenter(downX, downY);
            touchType = getTouchType(downX, downY);
            Log.i(TAG, "downTouchType=" + touchType + " isClickCenter=" + clickCenter);

            if (touchType == typeTopLeftQuadrant || touchType == typeBottomLeftQuadrant || touchType == typeTopRightQuadrant || touchType == typeBottomRightQuadrant) {
                touchType = snapToNearestCorner(touchType);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int moveX = (int) event.getX();
            int moveY = (int) event.getY();
            int deltaX = moveX - downX;
            int deltaY = moveY - downY;
            Point newTopLeft;
            Point newBottomLeft;
            Point newTopRight;
            Point newBottomRight;
            if (clickCenter) {
                // 整体拖动时不再按角或边处理
                touchType = -100;
                // The delta is limited so the whole frame stays inside the padded area.
                deltaX = Math.max(padding - Math.min(downTopLeft.x, downBottomLeft.x), Math.min(deltaX, width - padding - Math.max(downTopRight.x, downBottomRight.x)));
                // Applies the same clamp on the vertical axis. Example: with padding 20, height
                // 440 and the frame spanning y 60 to 380, deltaY is limited to -40..40, so a
                // finger offset of 100 becomes 40.
                deltaY = Math.max(padding - Math.min(downTopLeft.y, downTopRight.y), Math.min(deltaY, height - padding - Math.max(downBottomLeft.y, downBottomRight.y)));
                // Offsets are taken from the down snapshot, so the frame keeps its exact shape
                // while it moves.
                newTopLeft = new Point(downTopLeft.x + deltaX, downTopLeft.y + deltaY);
                newBottomLeft = new Point(downBottomLeft.x + deltaX, downBottomLeft.y + deltaY);
                newTopRight = new Point(downTopRight.x + deltaX, downTopRight.y + deltaY);
                newBottomRight = new Point(downBottomRight.x + deltaX, downBottomRight.y + deltaY);
                // Each new corner is checked against the corners as they stand now, not against
                // the other new ones. All four are committed only if every check passes; otherwise
                // the frame stays where the previous move left it.
                boolean topLeftPass = canMoveBottomLeft(newTopLeft);
                boolean bottomLeftPass = canMoveTopLeft(newBottomLeft);
                boolean topRightPass = canMoveTopRight(newTopRight);
                boolean bottomRightPass = canMoveBottomRight(newBottomRight);

                if (topLeftPass && bottomLeftPass && topRightPass && bottomRightPass) {
                    setTopLeft(newTopLeft);
                    setBottomLeft(newBottomLeft);
                    setTopRight(newTopRight);
                    setBottomRight(newBottomRight);
                }
            }
            // A corner type goes straight to its setter, which checks and clamps; a rejected point
            // leaves that corner where it was. An edge type moves its two endpoints only when both
            // pass.
            boolean b0, b1, b2, b3;
            switch (touchType) {
                case typeTopLeftCorner:
                    setTopLeft(new Point(downTopLeft.x + deltaX, downTopLeft.y + deltaY));
                    break;
                case typeBottomLeftCorner:
                    setBottomLeft(new Point(downBottomLeft.x + deltaX, downBottomLeft.y + deltaY));
                    break;
                case typeTopRightCorner:
                    setTopRight(new Point(downTopRight.x + deltaX, downTopRight.y + deltaY));
                    break;
                case typeBottomRightCorner:
                    setBottomRight(new Point(downBottomRight.x + deltaX, downBottomRight.y + deltaY));
                    break;
                case typeLeftMiddle:
                    // Both endpoints move by the full offset on both axes, so dragging a middle
                    // handle translates the whole edge rather than only pushing it sideways.
                    newTopLeft = new Point(downTopLeft.x + deltaX, downTopLeft.y + deltaY);
                    newBottomLeft = new Point(downBottomLeft.x + deltaX, downBottomLeft.y + deltaY);
                    b1 = canMoveBottomLeft(newTopLeft);
                    b0 = canMoveTopLeft(newBottomLeft);
                    if (b1 && b0) {
                        setTopLeft(newTopLeft);
                        setBottomLeft(newBottomLeft);
                    }
                    break;
                case typeTopMiddle:
                    newTopLeft = new Point(downTopLeft.x + deltaX, downTopLeft.y + deltaY);
                    newTopRight = new Point(downTopRight.x + deltaX, downTopRight.y + deltaY);
                    b1 = canMoveBottomLeft(newTopLeft);
                    b2 = canMoveTopRight(newTopRight);
                    if (b1 && b2) {
                        setTopLeft(newTopLeft);
                        setTopRight(newTopRight);
                    }
                    break;
                case typeRightMiddle:
                    newTopRight = new Point(downTopRight.x + deltaX, downTopRight.y + deltaY);
                    newBottomRight = new Point(downBottomRight.x + deltaX, downBottomRight.y + deltaY);
                    b2 = canMoveTopRight(newTopRight);
                    b3 = canMoveBottomRight(newBottomRight);
                    if (b2 && b3) {
                        setTopRight(newTopRight);
                        setBottomRight(newBottomRight);
                    }
                    break;
                case typeBottomMiddle:
                    newBottomLeft = new Point(downBottomLeft.x + deltaX, downBottomLeft.y + deltaY);
                    newBottomRight = new Point(downBottomRight.x + deltaX, downBottomRight.y + deltaY);
                    b0 = canMoveTopLeft(newBottomLeft);
                    b3 = canMoveBottomRight(newBottomRight);
                    if (b0 && b3) {
                        setBottomLeft(newBottomLeft);
                        setBottomRight(newBottomRight);
                    }
                    break;
            }
            // Requests a redraw after each move, whether or not any corner changed.
            invalidate();
        }
        return true;
    }

    /**
     * Midpoint of the right edge, shifted for a vertical icon when circle is true, in the same way
     * as getLeftMiddlePoint.
     */
    public Point getRightMiddlePoint(boolean circle) {

        int rightMinusX = topRight.x < bottomRight.x ? topRight.x : bottomRight.x;
        int rightMiddleX = Math.abs(topRight.x - bottomRight.x) / 2 + rightMinusX - (circle ? edgeIconHalfThickness : 0);
        int rightMiddleY = (bottomRight.y - topRight.y) / 2 + topRight.y - (circle ? edgeIconHalfLength : 0);
        return new Point(rightMiddleX, rightMiddleY);

    }

    /**
     * Midpoint of the top edge, shifted for a horizontal icon when circle is true. Example:
     * topLeft (20,20), topRight (320,40) gives (170,30) before the shift.
     */
    public Point getTopMiddlePoint(boolean circle) {
        int topMiddleX = (topRight.x - topLeft.x) / 2 + topLeft.x - (circle ? edgeIconHalfLength : 0);
        int topMiddleY;
        int reduceTopY = topLeft.y < topRight.y ? topLeft.y : topRight.y;
        topMiddleY = Math.abs(topLeft.y - topRight.y) / 2 + reduceTopY - (circle ? edgeIconHalfThickness : 0);
        return new Point(topMiddleX, topMiddleY);
    }

    /**
     * Tests the point against the frame moved inward by 1.5 × hitRadius on both axes at every
     * corner. Example: with hitRadius 40 px the inset is 60 px, so a top-left corner at (20,20)
     * becomes (80,80) and a bottom-right at (320,420) becomes (260,360).
     */
    public boolean isInCenter(int x, int y) {
        float times = hitRadius * 1.5f;
        Path centerPath = new Path();
        centerPath.moveTo(topLeft.x + times, topLeft.y + times);
        centerPath.lineTo(topRight.x - times, topRight.y + times);
        centerPath.lineTo(bottomRight.x - times, bottomRight.y - times);
        centerPath.lineTo(bottomLeft.x + times, bottomLeft.y - times);
        centerPath.close();
        Region centerQuadrantRegion = new Region();
        centerQuadrantRegion.setPath(centerPath, new Region(0, 0, width, height));
        if (centerQuadrantRegion.contains(x, y)) {
            return true;
        }
        return false;
    }


    /**
     * Maps a quadrant touch to the frame corner with the smallest straight-line distance to that
     * quadrant's view corner. The first comparison always beats Integer.MAX_VALUE, so a corner
     * type is always returned. Ties keep the earlier corner in the order top-left, bottom-left,
     * top-right, bottom-right. Example: in a 340x440 view, a bottom-right quadrant measures from
     * (340,440), and a corner at (320,420) is about 28.3 away.
     */
    public int snapToNearestCorner(int touchType) {
        Point nearestCorner = new Point();//根据点击的不同象限，来吸附离该象限角最近的角点
        if (touchType == typeTopLeftQuadrant) {
            nearestCorner.set(0, 0);
        } else if (touchType == typeBottomLeftQuadrant) {
            nearestCorner.set(0, height);
        } else if (touchType == typeTopRightQuadrant) {
            nearestCorner.set(width, 0);
        } else if (touchType == typeBottomRightQuadrant) {
            nearestCorner.set(width, height);
        }

        double minDistance = Integer.MAX_VALUE;
        int closestCornerIndex = -1;

        double distance = 0;
        int dx = Math.abs(topLeft.x - nearestCorner.x);
        int dy = Math.abs(topLeft.y - nearestCorner.y);
        distance = Math.sqrt(dx * dx + dy * dy);
        if (distance < minDistance) {
            minDistance = distance;
            closestCornerIndex = typeTopLeftCorner;
        }
        dx = Math.abs(bottomLeft.x - nearestCorner.x);
        dy = Math.abs(bottomLeft.y - nearestCorner.y);
        distance = Math.sqrt(dx * dx + dy * dy);
        if (distance < minDistance) {
            minDistance = distance;
            closestCornerIndex = typeBottomLeftCorner;
        }
        dx = Math.abs(topRight.x - nearestCorner.x);
        dy = Math.abs(topRight.y - nearestCorner.y);
        distance = Math.sqrt(dx * dx + dy * dy);
        if (distance < minDistance) {
            minDistance = distance;
            closestCornerIndex = typeTopRightCorner;
        }
        dx = Math.abs(bottomRight.x - nearestCorner.x);
        dy = Math.abs(bottomRight.y - nearestCorner.y);
        distance = Math.sqrt(dx * dx + dy * dy);
        if (distance < minDistance) {
            closestCornerIndex = typeBottomRightCorner;
        }

        return closestCornerIndex;
    }

    /**
     * Must be set before the first draw, because the middle-handle methods call it without a null
     * check.
     */
    public void setDrawMiddleListener(DrawMiddleListener drawMiddleListener) {
        this.drawMiddleListener = drawMiddleListener;
    }

    /**
     * May stay null; the corner setters check for null before notifying.
     */
    public void setPointChangeListener(PointChangeListener pointChangeListener) {
        this.pointChangeListener = pointChangeListener;
    }

    /**
     * Receives, on every draw, each edge-middle icon's top-left position and the edge's tilt in
     * degrees. Top and bottom angles are measured against the horizontal, left and right against
     * the vertical.
     */
    public interface DrawMiddleListener {
        void onTopMiddle(float angle, int x, int y);

        void onBottomMiddle(float angle, int x, int y);

        void onLeftMiddle(float angle, int x, int y);

        void onRightMiddle(float angle, int x, int y);
    }

    /**
     * Called by the four corner setters with the stored corner, in view coordinates with padding
     * included, each time a point passes its check. setCropRect does not call it.
     */
    public interface PointChangeListener {
        void onTopLeftChanged(Point topLeft);

        void onBottomRightChanged(Point bottomRight);

        void onBottomLeftChanged(Point bottomLeft);

        void onTopRightChanged(Point topRight);
    }


    /**
     * Validates the raw point with canMoveTopLeft, then clamps only the left and bottom limits to
     * the padding edges; the other two directions rely on the check alone. Because the check runs
     * before clamping, a passing point outside the padding is pulled back onto the edge. On
     * failure it returns false and leaves both the corner and the listener untouched.
     */
    public boolean setBottomLeft(Point bottomLeft) {
        if (canMoveTopLeft(bottomLeft)) {
            int x = bottomLeft.x;
            int y = bottomLeft.y;
            if (x < padding) {
                x = padding;
            }
            if (y > height - padding) {
                y = height - padding;
            }
            this.bottomLeft = new Point(x, y);
            if (pointChangeListener != null) {
                pointChangeListener.onBottomLeftChanged(this.bottomLeft);
            }
            return true;
        }
        return false;
    }


    /**
     * Validates with canMoveBottomLeft, then raises x and y to at least padding, so the corner
     * never enters the top or left padding. Example: with padding 20, a passing (5,30) is stored
     * as (20,30).
     */
    public boolean setTopLeft(Point topLeft) {
        if (canMoveBottomLeft(topLeft)) {
            int x = topLeft.x;
            int y = topLeft.y;
            if (x < padding) {
                x = padding;
            }
            if (y < padding) {
                y = padding;
            }
            this.topLeft = new Point(x, y);
            if (pointChangeListener != null) {
                pointChangeListener.onTopLeftChanged(this.topLeft);
            }
            return true;
        }
        return false;
    }

    /**
     * @param width   真实的宽度
     * @param height  真实的高度
     * @param padding 内边距
     */
    public void setCropRect(int width, int height, int padding, Point topLeft, Point topRight, Point bottomRight, Point bottomLeft) {
        // Takes corners in content coordinates, the same ones getPoint returns, and shifts each by
        // padding into view coordinates. The corners are assigned directly, with no canMove check,
        // no clamping and no PointChangeListener call. Example: width 300, padding 20 and topLeft
        // (0,0) give a 340-wide view with topLeft at (20,20).
        this.width = width + padding * 2;//宽度需要加上内边距
        this.height = height + padding * 2;//高度需要加上内边距
        this.padding = padding;
        this.topLeft = new Point(topLeft.x + this.padding, topLeft.y + this.padding);
        this.topRight = new Point(topRight.x + this.padding, topRight.y + this.padding);
        this.bottomRight = new Point(bottomRight.x + this.padding, bottomRight.y + this.padding);
        this.bottomLeft = new Point(bottomLeft.x + this.padding, bottomLeft.y + this.padding);
        requestLayout();
        invalidate();
    }


    /**
     * Validates with canMoveBottomRight, then clamps x to width - padding and y to height -
     * padding. Example: in a 340x440 view with padding 20, a passing (335,430) is stored as
     * (320,420).
     */
    public boolean setBottomRight(Point bottomRight) {
        if (canMoveBottomRight(bottomRight)) {
            int x = bottomRight.x;
            int y = bottomRight.y;
            if (x > width - padding) {
                x = width - padding;
            }
            if (y > height - padding) {
                y = height - padding;
            }
            this.bottomRight = new Point(x, y);
            if (pointChangeListener != null) {
                pointChangeListener.onBottomRightChanged(this.bottomRight);
            }
            return true;
        }
        return false;
    }

    /**
     * Validates with canMoveTopRight, then clamps x to width - padding and raises y to at least
     * padding. A rejected point returns false without notifying the listener.
     */
    public boolean setTopRight(Point topRight) {
        if (canMoveTopRight(topRight)) {
            int x = topRight.x;
            int y = topRight.y;
            if (x > width - padding) {
                x = width - padding;
            }
            if (y < padding) {
                y = padding;
            }
            this.topRight = new Point(x, y);
            if (pointChangeListener != null) {
                pointChangeListener.onTopRightChanged(this.topRight);
            }
            return true;
        }
        return false;
    }


}
