package app.camera.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Fills a pill shape from two half-discs joined by a rectangle. It draws at its stored size from
 * the origin and ignores getBounds().
 */
public class ColorOvalDrawable extends Drawable {

    private int width;
    private int height;
    private Paint paint = new Paint();
    private int radius;

    /**
     * Size stays zero, so draw paints nothing visible.
     */
    public ColorOvalDrawable() {
        paint.setAntiAlias(true);
    }

    public ColorOvalDrawable(int color, int width, int height) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        paint.setColor(color);
        this.width = width;
        this.height = height;
        radius = Math.min(width, height)/2;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Sweeping -180 from the top runs counterclockwise to give the left cap. For example,
        // 200x60 gives radius 30, caps over 0..60 and 140..200, and a bar over 30..170.
        canvas.drawArc(0, 0, radius * 2, height, -90, -180, true, paint);
        canvas.drawArc(width - radius * 2, 0, width, height, -90, 180, true, paint);
        canvas.drawRect(radius, 0, width - radius, height, paint);
    }

    /**
     * Has no effect. Only the constructor color controls transparency.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
