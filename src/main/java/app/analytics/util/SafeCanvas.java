/*
 * Draws onto a bitmap like a normal Canvas, except that each bitmap-drawing overload catches any
 * Exception from the platform draw and skips just that draw, so rendering continues past a bad
 * bitmap. Only the overridden drawBitmap and drawBitmapMesh calls are guarded; other Canvas draws
 * still throw, and Errors pass through. drawView renders a view into any canvas and does nothing
 * when either argument is null.
 */
package app.analytics.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.util.log.Logger;
import app.analytics.util.log.LoggerFactory;

public class SafeCanvas extends Canvas {
    public static final Logger LOG = LoggerFactory.getLogger(SafeCanvas.class);

    public SafeCanvas(@NonNull Bitmap bitmap) {
        super(bitmap);
    }

    /**
     * Passing a SafeCanvas routes the view's bitmap draws through the guarded overrides below; a
     * plain Canvas gives no such protection.
     */
    public static void drawView(Canvas canvas, View v) {
        if (v == null || canvas == null) {
            return;
        }
        v.draw(canvas);
    }

    @Override
    public void drawBitmap(@NonNull Bitmap bitmap, float left, float top, @Nullable Paint paint) {
        // The exception is neither rethrown nor logged, so a failed draw leaves that area of the
        // bitmap unchanged and leaves no trace.
        try {
            super.drawBitmap(bitmap, left, top, paint);
        } catch (Exception e) {
        }
    }

    @Override
    public void drawBitmapMesh(@NonNull Bitmap bitmap, int meshWidth, int meshHeight, @NonNull float[] verts, int vertOffset, @Nullable int[] colors, int colorOffset, @Nullable Paint paint) {
        try {
            super.drawBitmapMesh(bitmap, meshWidth, meshHeight, verts, vertOffset, colors, colorOffset, paint);
        } catch (Exception e) { }
    }

    @Override
    public void drawBitmap(@NonNull Bitmap bitmap, @Nullable Rect src, @NonNull RectF dst, @Nullable Paint paint) {
        try {
            super.drawBitmap(bitmap, src, dst, paint);
        } catch (Exception e) { }
    }

    @Override
    public void drawBitmap(@NonNull Bitmap bitmap, @Nullable Rect src, @NonNull Rect dst, @Nullable Paint paint) {
        try {
            super.drawBitmap(bitmap, src, dst, paint);
        } catch (Exception e) { }
    }

    /**
     * The deprecated overloads that draw from an int color array are guarded the same way, for
     * both float and int coordinates.
     */
    @Deprecated
    @Override
    public void drawBitmap(@NonNull int[] colors, int offset, int stride, float x, float y, int width, int height, boolean hasAlpha, @Nullable Paint paint) {
        try {
            super.drawBitmap(colors, offset, stride, x, y, width, height, hasAlpha, paint);
        } catch (Exception e) { }
    }

    @Deprecated
    @Override
    public void drawBitmap(@NonNull int[] colors, int offset, int stride, int x, int y, int width, int height, boolean hasAlpha, @Nullable Paint paint) {
        try {
            super.drawBitmap(colors, offset, stride, x, y, width, height, hasAlpha, paint);
        } catch (Exception e) { }
    }

    @Override
    public void drawBitmap(@NonNull Bitmap bitmap, @NonNull Matrix matrix, @Nullable Paint paint) {
        try {
            super.drawBitmap(bitmap, matrix, paint);
        } catch (Exception e) { }
    }
}
