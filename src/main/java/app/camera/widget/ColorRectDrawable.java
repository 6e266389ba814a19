package app.camera.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws one filled circle of radius half the shorter side at its stored size, ignoring
 * getBounds(). For example, 80x50 gives radius 25 centred at (40, 25).
 */
public class ColorRectDrawable extends Drawable {

    private int width;
    private int height;
    private Paint paint = new Paint();
    private int radius;

    public ColorRectDrawable() {
        paint.setAntiAlias(true);
    }

    public ColorRectDrawable(int color, int width, int height) {
        paint.setAntiAlias(true);
        paint.setColor(color);
        this.width = width;
        this.height = height;
        radius = Math.min(width, height)/2;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Integer halving means an odd width of 81 centres at 40, not 40.5.
        canvas.drawCircle(width/2, height/2, radius, paint);
    }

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
