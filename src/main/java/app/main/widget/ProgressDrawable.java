package app.main.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A spinning arc for the progress dialog: it turns once a second (times the speed), its colour
 * stepping through the given colours each turn, drawn over a round background.
 */
public class ProgressDrawable extends Drawable implements Animatable {
    private final View parent;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private int[] colors = {0xFFFFFFFF};
    private float rotationOffset;
    private float strokeWidth = 0.1f;
    private float arcStart = 0f;
    private float arcEnd = 0.8f;
    private float rotation;
    private int turn;

    public ProgressDrawable(Context context, View parent) {
        this.parent = parent;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setColor(0);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
        animator.addUpdateListener(a -> {
            rotation = (float) a.getAnimatedValue();
            invalidateSelf();
            parent.invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                turn++;
            }
        });
    }

    public void setBackgroundColor(int color) {
        bgPaint.setColor(color);
    }

    public void setColors(int[] colors) {
        if (colors != null && colors.length > 0) this.colors = colors;
    }

    public void setRotationOffset(float offset) {
        rotationOffset = offset;
    }

    /** The stroke as a fraction of the drawable's radius. */
    public void setStrokeWidth(float width) {
        strokeWidth = width;
    }

    /** The arc's start and end as fractions of a circle. */
    public void setArcRange(float start, float end) {
        arcStart = start;
        arcEnd = end;
    }

    public void setSpeed(float speed) {
        animator.setDuration((long) (1000 / Math.max(speed, 0.01f)));
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void draw(Canvas canvas) {
        float size = Math.min(getBounds().width(), getBounds().height());
        if (size <= 0) return;
        float cx = getBounds().exactCenterX();
        float cy = getBounds().exactCenterY();
        float radius = size / 2f;
        canvas.drawCircle(cx, cy, radius, bgPaint);
        float stroke = radius * strokeWidth * 0.4f;
        paint.setStrokeWidth(stroke);
        paint.setColor(colors[turn % colors.length]);
        float r = radius - stroke;
        oval.set(cx - r * 0.6f, cy - r * 0.6f, cx + r * 0.6f, cy + r * 0.6f);
        float start = (rotation + rotationOffset + arcStart) * 360f;
        canvas.drawArc(oval, start, (arcEnd - arcStart) * 360f, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
