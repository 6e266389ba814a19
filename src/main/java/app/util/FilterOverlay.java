package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * The text watermark of a page: the text in the given colour (its alpha included) on a transparent
 * layer of the page's size, one line across the middle or, tiled, repeated over the whole page at
 * -30°. Size 0..40 scales the text with the page (20 on a 1000 x 1414 page gives 80 px), so a
 * preview sized like the page and the saved page look the same. As a drawable it shows the layer
 * stretched to its bounds.
 */
public class FilterOverlay extends Drawable {
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private FilterOverlay(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static FilterOverlay create(Context context, String text, int color, int size, int width, int height, boolean tiled) {
        Bitmap layer = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        if (text == null || text.isEmpty() || size <= 0) {
            return new FilterOverlay(layer);
        }
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(color);
        textPaint.setTextSize(size * Math.min(layer.getWidth(), layer.getHeight()) / 250f);
        float textWidth = textPaint.measureText(text);
        float textSize = textPaint.getTextSize();
        Canvas canvas = new Canvas(layer);
        float cx = layer.getWidth() / 2f;
        float cy = layer.getHeight() / 2f;
        if (!tiled) {
            canvas.drawText(text, cx - textWidth / 2, cy + textSize / 3, textPaint);
            return new FilterOverlay(layer);
        }
        canvas.rotate(-30, cx, cy);
        // The rotated rows must still cover the corners: go out as far as the diagonal.
        float reach = (float) Math.hypot(layer.getWidth(), layer.getHeight()) / 2;
        float stepX = textWidth + textSize * 2;
        float stepY = textSize * 3;
        int row = 0;
        for (float y = cy - reach; y <= cy + reach + textSize; y += stepY, row++) {
            // Every other row is shifted by half a step, so the text does not line up in columns.
            float start = cx - reach - (row % 2) * stepX / 2;
            for (float x = start; x <= cx + reach; x += stepX) {
                canvas.drawText(text, x, y, textPaint);
            }
        }
        return new FilterOverlay(layer);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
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
