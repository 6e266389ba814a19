package com.garvevel.ai.homework.helper.math.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util.ImageUtils;
import chat.data.PromptHelper;

/**
 * The crop screen's picture. The bitmap is fitted into the whole view; two fingers zoom and move
 * it. A crop frame (view pixels) lies over it: one finger on an edge or corner resizes the frame,
 * inside it moves the frame. Outside the frame is dimmed, and every draw reports the frame to the
 * mask callback so the screen can place its corner marks and tip.
 */
public class PinchImageView extends View {

    public interface DrawMaskCallback {
        void onDrawMask(int left, int top, int right, int bottom);
    }

    /** ok with the written path as content, or not ok with the reason. */
    public static class CropResult {
        public final boolean ok;
        public final String content;

        CropResult(boolean ok, String content) {
            this.ok = ok;
            this.content = content;
        }
    }

    private static final int NONE = 0, MOVE = 1, LEFT = 2, TOP = 4, RIGHT = 8, BOTTOM = 16, PINCH = 32;

    private final int touchSlop = PromptHelper.dpToPx(25);
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /** The user's zoom and move, on top of the fit. */
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF frame = new RectF();
    private final RectF downFrame = new RectF();
    private Bitmap bitmap;
    private DrawMaskCallback drawMaskCallback;
    private int mode = NONE;
    private float downX, downY, lastDistance, lastMidX, lastMidY;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(Color.parseColor("#99000000"));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(PromptHelper.dpToPx(1));
    }

    public void setBitmapSelf(Bitmap bitmap) {
        this.bitmap = bitmap;
        userMatrix.reset();
        invalidate();
    }

    public void setDrawMaskCallback(DrawMaskCallback callback) {
        this.drawMaskCallback = callback;
        invalidate();
    }

    /** The crop frame in view pixels. */
    public void setPosition(int left, int top, int right, int bottom) {
        frame.set(left, top, right, bottom);
        invalidate();
    }

    /** The crop frame as fractions of the view's size. */
    public RectF getPosition() {
        float w = Math.max(1, getWidth()), h = Math.max(1, getHeight());
        return new RectF(frame.left / w, frame.top / h, frame.right / w, frame.bottom / h);
    }

    /** Writes the part of the bitmap under the frame to path as a JPEG. */
    public CropResult crop(String path) {
        if (bitmap == null) return new CropResult(false, "no picture");
        Matrix inverse = new Matrix();
        if (!bitmapMatrix().invert(inverse)) return new CropResult(false, "no picture");
        RectF src = new RectF();
        inverse.mapRect(src, frame);
        Rect r = new Rect();
        src.round(r);
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || r.isEmpty()) {
            return new CropResult(false, "the frame is outside the picture");
        }
        Bitmap part = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
        return ImageUtils.saveJpegSafe(part, path) ? new CropResult(true, path) : new CropResult(false, "save failed");
    }

    /** The bitmap fitted and centred in the view, then the user's zoom and move. */
    private Matrix bitmapMatrix() {
        drawMatrix.reset();
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            drawMatrix.setScale(scale, scale);
            drawMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
            drawMatrix.postConcat(userMatrix);
        }
        return drawMatrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) canvas.drawBitmap(bitmap, bitmapMatrix(), bitmapPaint);
        int w = getWidth(), h = getHeight();
        canvas.drawRect(0, 0, w, frame.top, dimPaint);
        canvas.drawRect(0, frame.bottom, w, h, dimPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, dimPaint);
        canvas.drawRect(frame, framePaint);
        if (drawMaskCallback != null) {
            drawMaskCallback.onDrawMask((int) frame.left, (int) frame.top, (int) frame.right, (int) frame.bottom);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downFrame.set(frame);
                mode = hit(downX, downY);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    mode = PINCH;
                    lastDistance = distance(event);
                    lastMidX = (event.getX(0) + event.getX(1)) / 2f;
                    lastMidY = (event.getY(0) + event.getY(1)) / 2f;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == PINCH && event.getPointerCount() >= 2) {
                    float d = distance(event);
                    float midX = (event.getX(0) + event.getX(1)) / 2f, midY = (event.getY(0) + event.getY(1)) / 2f;
                    if (lastDistance > 0) userMatrix.postScale(d / lastDistance, d / lastDistance, midX, midY);
                    userMatrix.postTranslate(midX - lastMidX, midY - lastMidY);
                    lastDistance = d;
                    lastMidX = midX;
                    lastMidY = midY;
                    invalidate();
                } else if (mode != NONE && mode != PINCH) {
                    dragFrame(event.getX() - downX, event.getY() - downY);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        return true;
    }

    /** Which edges a touch grabs (a corner grabs two), MOVE inside the frame, else NONE. */
    private int hit(float x, float y) {
        boolean inX = x > frame.left - touchSlop && x < frame.right + touchSlop;
        boolean inY = y > frame.top - touchSlop && y < frame.bottom + touchSlop;
        if (!inX || !inY) return NONE;
        int edges = 0;
        if (Math.abs(x - frame.left) < touchSlop) edges |= LEFT;
        else if (Math.abs(x - frame.right) < touchSlop) edges |= RIGHT;
        if (Math.abs(y - frame.top) < touchSlop) edges |= TOP;
        else if (Math.abs(y - frame.bottom) < touchSlop) edges |= BOTTOM;
        return edges != 0 ? edges : frame.contains(x, y) ? MOVE : NONE;
    }

    /** The frame from its place at the touch's start, kept inside the view and at least touchSlop big. */
    private void dragFrame(float dx, float dy) {
        RectF f = new RectF(downFrame);
        if (mode == MOVE) {
            dx = Math.max(-f.left, Math.min(getWidth() - f.right, dx));
            dy = Math.max(-f.top, Math.min(getHeight() - f.bottom, dy));
            f.offset(dx, dy);
        } else {
            if ((mode & LEFT) != 0) f.left = Math.max(0, Math.min(f.right - touchSlop, f.left + dx));
            if ((mode & RIGHT) != 0) f.right = Math.min(getWidth(), Math.max(f.left + touchSlop, f.right + dx));
            if ((mode & TOP) != 0) f.top = Math.max(0, Math.min(f.bottom - touchSlop, f.top + dy));
            if ((mode & BOTTOM) != 0) f.bottom = Math.min(getHeight(), Math.max(f.top + touchSlop, f.bottom + dy));
        }
        frame.set(f);
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
