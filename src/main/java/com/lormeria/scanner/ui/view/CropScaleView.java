/*
 * Keeps three rectangles in view pixels: the image bounds, the live box, and a copy of the box
 * taken at touch-down. Each gesture works from that copy plus the total finger offset since the
 * touch began. Every change ends in layoutBox, which places the layout's child views by rewriting
 * their margins. setConfig reads the view's size, so it must run after layout. getResult turns the
 * box into 0 to 1 fractions for the caller.
 */
package com.lormeria.scanner.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.Util;

import com.lormeria.scanner.databinding.CropScaleViewBinding;

/**
 * Crop box over an image that fills this view (the layout sizes the view to the drawn picture; the
 * question camera's CameraTipView without its label). setConfig("w:h") gives the proportions the box
 * starts at, as large as fits and centred; its corners and edges resize it, a drag inside moves it,
 * and it stays on the image. getResult() is the box as fractions of the image.
 */
public class CropScaleView extends RelativeLayout {
    /**
     * How near an edge, within 25 dp, a touch must be to grab it. It is also the smallest width
     * and height an edge drag leaves the box.
     */
    private final int touchSlop = Util.intDpToPx(25);
    private final int cornerSize = Util.intDpToPx(20);
    private final CropScaleViewBinding binding;
    private final RectF image = new RectF();
    private final RectF box = new RectF();
    private final RectF saved = new RectF();
    private Activity activity;
    private boolean moveLeft, moveTop, moveRight, moveBottom, dragging;
    private float downX, downY;

    public CropScaleView(Context context) {
        this(context, null);
    }

    public CropScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = CropScaleViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** "w:h" the box starts at; an unreadable value starts it on the whole image. */
    public void setConfig(String config) {
        // The default ratio is the view's own, so an unreadable config gives a box of the whole
        // view; max(1, ...) avoids dividing by zero before layout.
        float ratio = (float) getWidth() / Math.max(1, getHeight());
        try {
            String[] wh = config.split(":");
            // For example, "3:4" gives 0.75. A string without a colon, or with a part that is not
            // a number, throws and keeps the default.
            ratio = Float.parseFloat(wh[0]) / Float.parseFloat(wh[1]);
        } catch (Throwable ignore) {
        }
        // Fits to the width first, then to the height if too tall. For example, a 1000x800 view
        // with "1:1" gives h 1000, which is over 800, so h and w become 800 and the box runs 100
        // to 900 across and 0 to 800 down.
        float w = getWidth();
        float h = w / ratio;
        if (h > getHeight()) {
            h = getHeight();
            w = h * ratio;
        }
        // The image is taken to fill the whole view.
        image.set(0, 0, getWidth(), getHeight());
        box.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        layoutBox();
    }

    public RectF getResult() {
        // Before layout the image has no size, so the full frame is returned instead of dividing
        // by zero.
        if (image.width() <= 0 || image.height() <= 0) return new RectF(0, 0, 1, 1);
        // For example, a box from 100 to 900 across and 0 to 800 down, in a 1000x800 image,
        // returns 0.1, 0, 0.9, 1.
        return new RectF((box.left - image.left) / image.width(), (box.top - image.top) / image.height(),
                (box.right - image.left) / image.width(), (box.bottom - image.top) / image.height());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = x;
            downY = y;
            // Snapshot of the box that every MOVE is offset from, so rounding does not build up
            // over many events.
            saved.set(box);
            // inX and inY widen the box by touchSlop so an edge can be grabbed slightly outside
            // it. A touch near a corner sets one horizontal and one vertical flag, so both sides
            // resize.
            boolean inX = x > box.left - touchSlop && x < box.right + touchSlop;
            boolean inY = y > box.top - touchSlop && y < box.bottom + touchSlop;
            moveLeft = inY && Math.abs(x - box.left) < touchSlop;
            // When the box is narrower than twice touchSlop both edges are in reach; the left one
            // wins, and likewise top wins over bottom.
            moveRight = inY && !moveLeft && Math.abs(x - box.right) < touchSlop;
            moveTop = inX && Math.abs(y - box.top) < touchSlop;
            moveBottom = inX && !moveTop && Math.abs(y - box.bottom) < touchSlop;
            // A drag needs a touch inside the box and clear of every edge band. A touch anywhere
            // else sets no flag, so MOVE changes nothing.
            dragging = !(moveLeft || moveRight || moveTop || moveBottom) && box.contains(x, y);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = x - downX;
            float dy = y - downY;
            if (dragging) {
                // The offset is clamped so the shifted box stays on the image at its saved size.
                // For example, a saved left of 100 over an image left of 0 allows dx down to -100.
                dx = Math.max(image.left - saved.left, Math.min(image.right - saved.right, dx));
                dy = Math.max(image.top - saved.top, Math.min(image.bottom - saved.bottom, dy));
                box.set(saved.left + dx, saved.top + dy, saved.right + dx, saved.bottom + dy);
            } else {
                // Each grabbed edge follows the finger from its saved place, held inside the image
                // and at least touchSlop from the opposite edge.
                if (moveLeft) box.left = Math.max(image.left, Math.min(saved.left + dx, box.right - touchSlop));
                if (moveRight) box.right = Math.min(image.right, Math.max(saved.right + dx, box.left + touchSlop));
                if (moveTop) box.top = Math.max(image.top, Math.min(saved.top + dy, box.bottom - touchSlop));
                if (moveBottom) box.bottom = Math.min(image.bottom, Math.max(saved.bottom + dy, box.top + touchSlop));
            }
            layoutBox();
        }
        // Always consumes the event, so the MOVE events after a DOWN keep arriving here.
        return true;
    }

    /** Moves the touch box, the cover's clear hole and the four corner marks onto the box. */
    private void layoutBox() {
        // Truncated to whole pixels because margins are ints; the corner marks sit inside the box
        // at its four corners.
        int l = (int) box.left, t = (int) box.top, w = (int) box.width(), h = (int) box.height();
        place(binding.rlTouch, l, t, w, h);
        binding.coverView.setRect(l, t, l + w, t + h);
        place(binding.ivCornerLeftTop, l, t, cornerSize, cornerSize);
        place(binding.ivCornerRightTop, l + w - cornerSize, t, cornerSize, cornerSize);
        place(binding.ivCornerLeftBottom, l, t + h - cornerSize, cornerSize, cornerSize);
        place(binding.ivCornerRightBottom, l + w - cornerSize, t + h - cornerSize, cornerSize, cornerSize);
    }

    private static void place(View view, int left, int top, int width, int height) {
        // Fresh params each time: a fixed size plus left and top margins put the view at the box's
        // place within the RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = left;
        params.topMargin = top;
        view.setLayoutParams(params);
    }
}
