package app.camera.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A drag scrolls this layout itself, while a pinch scales only the first child.
 */
public class ZoomableLayout extends RelativeLayout {

    private View content;
    /**
     * 0 means no gesture has started yet.
     */
    private int touchMode = 0;
    private final int MODE_DRAG = 1;
    private PointF lastPoint;
    private final int MODE_ZOOM = 2;
    private float startDistance = 0f;
    private float currentScale = 1.0f;
    private float pendingScale = 1.0f;

    public ZoomableLayout(Context context) {
        super(context);
    }

    public ZoomableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private void drag(MotionEvent event) {
        // The first move after a down starts from the current point, so it scrolls by 0.
        if (lastPoint == null) {
            lastPoint = new PointF(event.getX(), event.getY());
        }
        // A finger moving right by 10px gives scrollX -10, so the content follows the finger.
        int scrollX = (int) (lastPoint.x - event.getX());
        int scrollY = (int) (lastPoint.y - event.getY());
        scrollBy(scrollX, scrollY);
        lastPoint.x = event.getX();
        lastPoint.y = event.getY();
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private void zoom(MotionEvent event) {
        // Fewer than two pointers, or no child, makes this throw, and that move is then skipped.
        try {
            // Pythagorean theorem
            float currentDistance = PointMath.distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
            // Scale is relative to the scale at the last full release. Fingers 100px apart at the
            // start and 200px now, with currentScale 1.5, give 3.0. No limit is applied.
            float scale = currentDistance / startDistance * currentScale;
            content.setScaleX(scale);
            content.setScaleY(scale);
            // Kept until ACTION_UP so that the next pinch starts from it.
            pendingScale = scale;

        } catch (Throwable t) {
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // With no children, content is null and every zoom attempt is skipped.
        content = getChildAt(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The first pointer down type is ACTION_DOWN
            touchMode = MODE_DRAG;
            lastPoint = null;
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            // If multiple pointers on screen, type is ACTION_POINTER_DOWN
            touchMode = MODE_ZOOM;
            // Distance at the moment the second finger lands. A zero distance makes the next scale
            // Infinity or NaN.
            startDistance = PointMath.distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (touchMode == MODE_DRAG) {
                // Single pointer detected
                drag(event);
            } else if (touchMode == MODE_ZOOM) {
                // Multiple pointers detected
                zoom(event);
            }

        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            if (event.getPointerCount() == 2) {
                touchMode = MODE_DRAG;
                lastPoint = null;
            } else if (event.getPointerCount() == 3) {
                touchMode = MODE_ZOOM;
            }

        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // The release of all pointer types is ACTION_UP
            currentScale = pendingScale;

        }
        // Always consumes the event so that move and up events keep arriving after the down.
        return true;
    }

    public static class PointMath {

        public static float distance(float x1, float y1, float x2, float y2) {
            float subX1x2 = x1 - x2;
            float subY1y2 = y1 - y2;
            return (float) Math.sqrt(subX1x2 * subX1x2 + subY1y2 * subY1y2);
        }

        /**
         * A null matrix yields {0, 0}.
         */
        public static float[] scaleOf(Matrix matrix) {
            if (matrix == null) {
                return new float[2];
            }
            float[] floats = new float[9];
            matrix.getValues(floats);
            return new float[]{floats[Matrix.MSCALE_X], floats[Matrix.MSCALE_Y]};
        }

        /**
         * A null matrix yields {0, 0}.
         */
        public static float[] translationOf(Matrix matrix) {
            if (matrix == null) {
                return new float[2];
            }
            float[] floats = new float[9];
            matrix.getValues(floats);
            return new float[]{floats[Matrix.MTRANS_X], floats[Matrix.MTRANS_Y]};
        }

        public static float[] midpoint(float x1, float y1, float x2, float y2) {
            return new float[]{(x1 + x2) / 2, (y1 + y2) / 2};
        }
    }
}
