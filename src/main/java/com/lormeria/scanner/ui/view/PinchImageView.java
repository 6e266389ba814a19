/*
 * Shows a drawable fitted whole and centred, lets the user pinch to zoom and drag to pan, and
 * reports taps in the drawable's own pixel coordinates. The final image matrix has two parts: the
 * fit matrix, rebuilt by configure whenever the drawable or view size changes, and the zoom
 * matrix, changed by the gesture listeners. apply joins the two into shown. A tap is mapped back
 * through the inverse of shown. setImgBitmap keeps the zoom only when the new bitmap has the same
 * size as the old one.
 */
package com.lormeria.scanner.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * An image shown whole (fit to the view, centred) that pinches to zoom and drags to pan. A tap is
 * reported in the picture's own pixels, whatever the zoom.
 */
public class PinchImageView extends ImageView {

    public interface ClickPoint {
        void onClick(float x, float y);
    }

    private static final float MAX_ZOOM = 5f;

    /**
     * fit maps drawable pixels to view pixels at zoom 1. zoom holds the user's gestures in view
     * pixels. shown is always fit followed by zoom, as rebuilt by apply.
     */
    private final Matrix fit = new Matrix();
    private final Matrix zoom = new Matrix();
    private final Matrix shown = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private ClickPoint clickPoint;
    private int measureWidth;
    private int measureHeight;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float[] v = new float[9];
                zoom.getValues(v);
                // Clamps the step so the overall zoom scale stays between 1 and MAX_ZOOM. Reading
                // only MSCALE_X is enough because every postScale here uses the same factor on
                // both axes. Example: at scale 4, a pinch factor of 1.5 is capped at 5/4 = 1.25,
                // so the scale ends at 5.
                float factor = Math.max(1f / v[Matrix.MSCALE_X], Math.min(detector.getScaleFactor(), MAX_ZOOM / v[Matrix.MSCALE_X]));
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Scroll distances are the previous position minus the current one, so they are
                // negated to move the image along with the finger.
                zoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (clickPoint != null && getDrawable() != null) {
                    Matrix inverse = new Matrix();
                    // The inverse of shown maps view pixels back to drawable pixels. For example,
                    // with a fit scale of 0.5, an offset of (0, 100) and no zoom, a tap at (50,
                    // 150) is reported as (100, 100).
                    shown.invert(inverse);
                    float[] p = {e.getX(), e.getY()};
                    inverse.mapPoints(p);
                    clickPoint.onClick(p[0], p[1]);
                }
                return true;
            }
        });
    }

    public void setClickPoint(ClickPoint clickPoint) {
        this.clickPoint = clickPoint;
    }

    /** Shows the bitmap keeping the current zoom; a bitmap of another size starts unzoomed. */
    public void setImgBitmap(Bitmap bitmap) {
        Drawable old = getDrawable();
        boolean sameSize = old != null && bitmap != null
                && old.getIntrinsicWidth() == bitmap.getWidth() && old.getIntrinsicHeight() == bitmap.getHeight();
        // The zoom is copied first because setImageBitmap goes through setImageDrawable, and that
        // calls configure, which resets zoom.
        Matrix keep = new Matrix(zoom);
        setImageBitmap(bitmap);
        if (sameSize) {
            zoom.set(keep);
            apply();
        }
    }

    /** The size this view takes, in pixels. */
    public void setMeasureSize(int width, int height) {
        measureWidth = width;
        measureHeight = height;
        requestLayout();
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        configure();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The fixed size applies only when both dimensions are positive. Otherwise the normal
        // ImageView measuring is used.
        if (measureWidth > 0 && measureHeight > 0) {
            setMeasuredDimension(measureWidth, measureHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        configure();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a drawable there is nothing to zoom or tap, so the event gets the default
        // handling.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // While a pinch is in progress, scroll and tap detection are skipped so the two-finger
        // gesture does not also pan the image.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /** Fits the picture whole and centred, unzoomed. */
    private void configure() {
        if (fit == null) {
            // called from ImageView's constructor, before this class's fields exist
            return;
        }
        zoom.reset();
        fit.reset();
        Drawable d = getDrawable();
        // These guards avoid dividing by a zero size. When any of them fails, fit stays identity
        // and the drawable is drawn unscaled at the top-left.
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // The smaller of the two ratios makes the whole picture fit. For example, a 1000×800
            // view and a 2000×1000 image give s = 0.5, a 1000×500 picture, and an offset of (0,
            // 150).
            float s = Math.min(getWidth() * 1f / d.getIntrinsicWidth(), getHeight() * 1f / d.getIntrinsicHeight());
            fit.setScale(s, s);
            fit.postTranslate((getWidth() - d.getIntrinsicWidth() * s) / 2f, (getHeight() - d.getIntrinsicHeight() * s) / 2f);
        }
        apply();
    }

    private void apply() {
        shown.set(fit);
        // Post-concatenating puts zoom after fit, so zoom works in view pixels. That matches the
        // focus points and scroll distances the detectors report.
        shown.postConcat(zoom);
        setImageMatrix(shown);
    }
}
