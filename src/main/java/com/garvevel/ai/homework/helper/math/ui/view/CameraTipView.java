/*
 * An on-screen crop selector: it inflates a layout holding a movable rectangle, a dimming cover
 * with a hole, four corner markers and a text label, and lets the user drag or resize the
 * rectangle. initView must run first, because every child field is assigned there. Once both the
 * rectangle and the label have a non-zero size, or the text is empty, layoutSelectBox places the
 * box from the ratio fields. On ACTION_DOWN, handleTouch records the start geometry and the
 * grabbed handle. On ACTION_MOVE it recomputes the margins from that saved geometry, clamps them
 * and pushes the result to the rectangle, cover, corners and label. getResult reports the box as
 * fractions of this view's size.
 */
package com.garvevel.ai.homework.helper.math.ui.view;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.data.Event;
import chat.data.PromptHelper;

import com.lormeria.scanner.R;

import java.util.HashMap;

public class CameraTipView extends RelativeLayout {
    private static final String TAG = "CameraTipView";

    public CameraTipView(Context context) {
        this(context, null);
    }

    /**
     * Serves three roles: grab tolerance around the box edges and corners, the minimum box width
     * and height, and the threshold for moving the left or top margin while resizing.
     */
    private final int touchSlop = PromptHelper.dpToPx(25);
    private final int cornerSize = PromptHelper.dpToPx(20);
    /**
     * Corner markers sit this far outside the box so they overlap its border instead of lying
     * inside it.
     */
    private final int cornerOffset = PromptHelper.dpToPx(1);

    /**
     * Set by the one-shot global layout listeners when the rectangle or the label first gets a
     * non-zero size; layoutSelectBox runs only once both are true, or once the rectangle is ready
     * and the label text is empty.
     */
    private boolean touchReady = false;
    private boolean labelReady = false;
    private RelativeLayout touchLayout;
    private TextView label;
    private CoverView coverView;
    private View cornerLeftTop;
    private View cornerRightTop;
    private View cornerRightBottom;
    private View cornerLeftBottom;
    public CameraTipView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CameraTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True when ACTION_DOWN landed inside the slop-expanded box; ACTION_MOVE events are ignored
     * otherwise.
     */
    private boolean childClicked;
    /**
     * Box position and size captured at ACTION_DOWN; every move applies its offset to these values
     * rather than to the current layout, so deltas never accumulate.
     */
    public int savedLeft;
    public int savedTop;
    public int savedWidth;
    public int savedHeight;

    /**
     * Handle codes returned by hitHandle and stored in clickType to choose which edges a drag
     * moves.
     */
    private static final int TYPE_LEFT_TOP = 1;
    private static final int TYPE_LEFT_BOTTOM = 2;

    private static final int TYPE_RIGHT_TOP = 3;
    private static final int TYPE_RIGHT_BOTTOM = 4;

    private static final int TYPE_MID_LEFT = 5;
    private static final int TYPE_MID_TOP = 6;
    private static final int TYPE_MID_RIGHT = 7;
    private static final int TYPE_MID_BOTTOM = 8;
    private static final int TYPE_CENTER = 9;



    /**
     * clickType and the down coordinates are written on ACTION_DOWN and read on every following
     * ACTION_MOVE.
     */
    private int clickType;
    private int downX;
    private int downY;

    /**
     * Tests the point against the box grown by touchSlop on each side and clipped to this view.
     * Example: with touchSlop 50px and a box at x=100, y=200, w=300, h=150, the test area is
     * 50..450 by 150..400, so (60, 160) counts as inside.
     */
    private boolean isInsideSelection(int x, int y) {
        Path pathContainer = new Path();
        float left = touchLayout.getX() - touchSlop;
        if (left < 0) {
            left = 0;
        }
        float top = touchLayout.getY() - touchSlop;
        if (top < 0) {
            top = 0;
        }
        float right = touchLayout.getX() + touchLayout.getWidth() + touchSlop;
        if (right > getWidth()) {
            right = getWidth();
        }

        float bottom = touchLayout.getY() + touchLayout.getHeight() + touchSlop;
        if (bottom > getHeight()) {
            bottom = getHeight();
        }
        pathContainer.moveTo(left, top);
        pathContainer.lineTo(right, top);
        pathContainer.lineTo(right, bottom);
        pathContainer.lineTo(left, bottom);
        pathContainer.close();
        Region region = new Region();
        Region clip = new Region(0, 0, getWidth(), getHeight());
        region.setPath(pathContainer, clip);
        if (region.contains(x, y)) {
            return true;
        }
        return false;
    }

    /**
     * Corners are tested first, in the order left-top, right-top, right-bottom, left-bottom, then
     * the edges; anything else is TYPE_CENTER, even a point outside the box. Example: with slop 50
     * and a box at x=100, y=200, w=300, h=150, the point (120, 340) is 20px from the left edge and
     * 10px from the bottom, so it returns TYPE_LEFT_BOTTOM.
     */
    private int hitHandle(int x, int y) {
        if (Math.abs(touchLayout.getX() - x) < this.touchSlop && Math.abs(touchLayout.getY() - y) < this.touchSlop) {
            return TYPE_LEFT_TOP;
        }

        if (Math.abs(touchLayout.getX() + touchLayout.getWidth() - x) < this.touchSlop && Math.abs(touchLayout.getY() - y) < this.touchSlop) {
            return TYPE_RIGHT_TOP;
        }

        if (Math.abs(touchLayout.getX() + touchLayout.getWidth() - x) < this.touchSlop && Math.abs(touchLayout.getY() + touchLayout.getHeight() - y) < this.touchSlop) {
            return TYPE_RIGHT_BOTTOM;
        }

        if (Math.abs(touchLayout.getX() - x) < this.touchSlop && Math.abs(touchLayout.getY() + touchLayout.getHeight() - y) < this.touchSlop) {
            return TYPE_LEFT_BOTTOM;
        }

        // Edge hits require the point to lie along that edge but more than touchSlop away from
        // both corners, so the corner zones take priority.
        if (Math.abs(touchLayout.getX() - x) < this.touchSlop && (y > touchLayout.getY() + this.touchSlop && y < touchLayout.getY() + touchLayout.getHeight() - this.touchSlop)) {
            return TYPE_MID_LEFT;
        }

        if (Math.abs(touchLayout.getY() - y) < this.touchSlop && (x > touchLayout.getX() + this.touchSlop && x < touchLayout.getX() + touchLayout.getWidth() - this.touchSlop)) {
            return TYPE_MID_TOP;
        }

        if (Math.abs(touchLayout.getX() + touchLayout.getWidth() - x) < this.touchSlop && (y > touchLayout.getY() + this.touchSlop && y < touchLayout.getY() + touchLayout.getHeight() - this.touchSlop)) {
            return TYPE_MID_RIGHT;
        }

        if (Math.abs(touchLayout.getY() + touchLayout.getHeight() - y) < this.touchSlop && (x > touchLayout.getX() + this.touchSlop && x < touchLayout.getX() + touchLayout.getWidth() - this.touchSlop)) {
            return TYPE_MID_BOTTOM;
        }

        return TYPE_CENTER;
    }

    /**
     * Converts the ratio fields into pixels of this view. Example: with the defaults on a
     * 1000x2000 view, left=50, top=600, w=900, h=400. It then syncs the cover hole, corners and
     * label to that box.
     */
    private void layoutSelectBox() {
        int left = (int) (getWidth() * leftRatio);
        int top = (int) (getHeight() * topRatio);
        int w = (int) (getWidth() * (rightRatio - leftRatio));
        int h = (int) (getHeight() * (bottomRatio - topRatio));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) touchLayout.getLayoutParams();
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        layoutParams.width = w;
        layoutParams.height = h;
        touchLayout.setLayoutParams(layoutParams);
        coverView.setRect(left, top, left + w, top + h);
        positionCorners(left, top, w, h);

    }

    private OnLabelClickListener labelClickListener;
    private boolean clickable = false;
    /**
     * Forwards label taps only after setLabelText enabled clicking and supplied a listener;
     * clickable starts false.
     */
    private void onLabelClicked(View view) {
        if (clickable && labelClickListener != null) {
            labelClickListener.onLabelClick();
        }
    }
    /**
     * The right and bottom markers are shifted back by cornerSize so their far edge meets the box
     * edge, and each marker is pushed outward by cornerOffset.
     */
    private void positionCorners(int sx, int sy, int width, int height) {
        RelativeLayout.LayoutParams leftTopLayoutParams = (RelativeLayout.LayoutParams) cornerLeftTop.getLayoutParams();
        leftTopLayoutParams.leftMargin = sx - cornerOffset;
        leftTopLayoutParams.topMargin = sy - cornerOffset;
        cornerLeftTop.setLayoutParams(leftTopLayoutParams);

        RelativeLayout.LayoutParams rightTopLayoutParams = (RelativeLayout.LayoutParams) cornerRightTop.getLayoutParams();
        rightTopLayoutParams.leftMargin = sx + width - cornerSize + cornerOffset;
        rightTopLayoutParams.topMargin = sy - cornerOffset;
        cornerRightTop.setLayoutParams(rightTopLayoutParams);

        RelativeLayout.LayoutParams rightBottomLayoutParams = (RelativeLayout.LayoutParams) cornerRightBottom.getLayoutParams();
        rightBottomLayoutParams.leftMargin = sx + width - cornerSize + cornerOffset;
        rightBottomLayoutParams.topMargin = sy + height - cornerSize + cornerOffset;
        cornerRightBottom.setLayoutParams(rightBottomLayoutParams);


        RelativeLayout.LayoutParams leftBottomLayoutParams = (RelativeLayout.LayoutParams) cornerLeftBottom.getLayoutParams();
        leftBottomLayoutParams.leftMargin = sx - cornerOffset;
        leftBottomLayoutParams.topMargin = sy + height - cornerSize + cornerOffset;
        cornerLeftBottom.setLayoutParams(leftBottomLayoutParams);


        // The label is centred over a box wider than itself. Otherwise it is left-aligned to the
        // box, unless the box starts right of the label's current x, in which case it ends at the
        // box's right edge.
        RelativeLayout.LayoutParams labelLayoutParams = (RelativeLayout.LayoutParams) label.getLayoutParams();
        if (width > label.getWidth()) {
            labelLayoutParams.leftMargin = sx + (width - label.getWidth()) / 2;
        } else {
            labelLayoutParams.leftMargin = sx;
            if (sx > label.getX()) {
                labelLayoutParams.leftMargin =  sx + width - label.getWidth() ;
            }

        }
        // Places the label above the box with a gap of 0.3 label heights; for example, a 40px
        // label gets topMargin = sy - 52.
        labelLayoutParams.topMargin = (int) (sy - label.getHeight() * 1.3);
        label.setLayoutParams(labelLayoutParams);
    }

    /**
     * Fractions of this view's width and height for the initial box; they are read only when
     * layoutSelectBox runs.
     */
    private float leftRatio = 0.05f;
    private float topRatio = 0.3f;
    private float rightRatio = 0.95f;
    private float bottomRatio = 0.5f;
    private void handleTouch(MotionEvent event) {
        int X = 0;
        int Y = 0;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            X = (int) event.getX();
            Y = (int) event.getY();
            downX = X;
            downY = Y;
            // Handle detection runs even when the touch is outside the box, but childClicked alone
            // decides whether later moves do anything.
            childClicked = isInsideSelection(downX, downY);
            clickType = hitHandle(downX, downY);
            if (childClicked) {
                savedLeft = (int) (touchLayout.getX());
                savedTop = (int) (touchLayout.getY());
                savedWidth = touchLayout.getWidth();
                savedHeight = touchLayout.getHeight();
            }

            Log.i(TAG, "clickChild=" + childClicked + " clickType=" + clickType);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (childClicked) {
                X = (int) event.getX();
                Y = (int) event.getY();
                int dx = X - downX;
                int dy = Y - downY; // 上移负数，下移正数
                // Works on a copy of the current params so the rectangle stays unchanged unless
                // the final check below accepts the new geometry.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) touchLayout.getLayoutParams());
                if (clickType == TYPE_LEFT_TOP) {
                    Log.i(TAG, "type_left_top");
                    layoutParams.width = savedWidth - dx;
                    layoutParams.height = savedHeight - dy;
                    // The left and top margins move only while the resulting size stays above
                    // touchSlop; otherwise the copied margin is kept, so the opposite edge does
                    // not travel when the box is squeezed.
                    if (layoutParams.width > touchSlop) {
                        layoutParams.leftMargin = savedLeft + dx;
                    }
                    if (layoutParams.height > touchSlop) {
                        layoutParams.topMargin = savedTop + dy;
                    }
                } else if (clickType == TYPE_RIGHT_TOP) {
                    Log.i(TAG, "type_right_top");
                    layoutParams.width = savedWidth + dx;
                    layoutParams.height = savedHeight - dy;
                    if (layoutParams.height > touchSlop) {
                        layoutParams.topMargin = savedTop + dy;
                    }
                } else if (clickType == TYPE_RIGHT_BOTTOM) {
                    Log.i(TAG, "type_right_bottom");
                    layoutParams.width = savedWidth + dx;
                    layoutParams.height = savedHeight + dy;
                } else if (clickType == TYPE_LEFT_BOTTOM) {
                    Log.i(TAG, "type_left_bottom");
                    layoutParams.width = savedWidth - dx;
                    layoutParams.height = savedHeight + dy;
                    layoutParams.leftMargin = savedLeft + dx;
                    Log.i(TAG, "type_left_bottom leftMargin=" + layoutParams.leftMargin);
                } else if (clickType == TYPE_MID_LEFT) {
                    Log.i(TAG, "type_mid_left");
                    layoutParams.width = savedWidth - dx;
                    layoutParams.height = savedHeight;
                    layoutParams.leftMargin = savedLeft + dx;
                } else if (clickType == TYPE_MID_TOP) {
                    Log.i(TAG, "type_mid_top");
                    layoutParams.width = savedWidth;
                    layoutParams.height = savedHeight - dy;
                    layoutParams.topMargin = savedTop + dy;
                } else if (clickType == TYPE_MID_RIGHT) {
                    Log.i(TAG, "type_mid_right");
                    layoutParams.width = savedWidth + dx;
                    layoutParams.height = savedHeight;
                } else if (clickType == TYPE_MID_BOTTOM) {
                    Log.i(TAG, "type_mid_bottom");
                    layoutParams.height = savedHeight + dy;
                    layoutParams.width = savedWidth;
                } else if (clickType == TYPE_CENTER) {
                    Log.i(TAG, "type_center");
                    layoutParams.width = savedWidth;
                    layoutParams.height = savedHeight;
                    layoutParams.leftMargin = savedLeft + dx;
                    layoutParams.topMargin = savedTop + dy;
                }
                // Clamps the box inside this view. The left edge is clamped first and then pulled
                // back so the right edge fits; the top and bottom are handled the same way.
                if (layoutParams.leftMargin < 0) {
                    layoutParams.leftMargin = 0;
                }
                if (layoutParams.leftMargin + layoutParams.width > getWidth()) {
                    layoutParams.leftMargin = (getWidth() - layoutParams.width);
                }
                // Keeps two label heights free above the box so the label drawn above it stays on
                // screen.
                if (layoutParams.topMargin < label.getHeight() * 2) {
                    layoutParams.topMargin = label.getHeight() * 2;
                }
                if (layoutParams.topMargin + layoutParams.height > getHeight()) {
                    layoutParams.topMargin = (getHeight() - layoutParams.height);
                }

                if (layoutParams.width > getWidth()) {
                    layoutParams.width = getWidth();
                }

                if (layoutParams.height > getHeight()) {
                    layoutParams.height = getHeight();
                }

                // Sizes are raised to touchSlop, but the strict greater-than check below then
                // rejects a box at exactly that size.
                if (layoutParams.width < touchSlop) {
                    layoutParams.width = touchSlop;
                }

                if (layoutParams.height < touchSlop) {
                    layoutParams.height = touchSlop;
                }

                // The update is applied only if both sizes exceed touchSlop and the bottom edge
                // stays below maxBottom. Example: MID_BOTTOM with savedHeight 300 and dy = -280
                // gives 20, which is raised to touchSlop 50 and then rejected, so the box keeps
                // its last accepted size.
                if (layoutParams.width > touchSlop && layoutParams.height > touchSlop && layoutParams.height + layoutParams.topMargin < maxBottom) {
                    touchLayout.setLayoutParams(layoutParams);
                    int left = layoutParams.leftMargin;
                    int top = layoutParams.topMargin;
                    int w = layoutParams.width;
                    int h = layoutParams.height;
                    coverView.setRect(left, top, left + w, top + h);
                    positionCorners(left, top, w, h);
                }
            }

        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Logged on every ACTION_UP, even when the touch started outside the box.
            Event.INSTANCE.logEvent("user_modify_select_box", new HashMap<>());
        }
    }

    /**
     * Returns the box as fractions of this view. Example: x=50 and w=900 in a 1000px-wide view
     * give left 0.05 and right 0.95. This is meaningful only after layout.
     */
    public RectF getResult() {
        RectF rect = new RectF();
        rect.left = touchLayout.getX() / getWidth();
        rect.top = touchLayout.getY() / getHeight();
        rect.right = (touchLayout.getX() + touchLayout.getWidth()) / getWidth();
        rect.bottom = (touchLayout.getY() + touchLayout.getHeight()) / getHeight();
        return rect;
    }

    /**
     * Replaces the label text and its click behaviour, and registers a fresh one-shot layout
     * listener so the box and label are repositioned once the new label has been measured.
     */
    public void setLabelText(SpannableString text, boolean clickable, OnLabelClickListener labelClickListener) {
        this.clickable = clickable;
        this.labelClickListener = labelClickListener;
        label.setText(text);
        label.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int finalHeight, finalWidth;

                finalWidth = label.getWidth();
                finalHeight = label.getHeight();

                if (finalWidth > 0 && finalHeight > 0) {//可以在这里获取到view的实际大小
                    label.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    labelReady = true;
                    if (touchReady) {
                        layoutSelectBox();
                    }
                }
            }
        });
    }

    public interface OnLabelClickListener {
        void onLabelClick();
    }
    /**
     * Inflates the child layout at full size and registers two one-shot layout listeners, one for
     * the rectangle and one for the label. Whichever finishes second calls layoutSelectBox, so the
     * box is placed only once both sizes are known.
     */
    public void initView(Context context, String text) {
        View rootView = View.inflate(context, R.layout.camera_tip_view, null);
        touchLayout = rootView.findViewById(R.id.rlTouch);
        coverView = rootView.findViewById(R.id.coverView);
        cornerLeftTop = rootView.findViewById(R.id.ivCornerLeftTop);
        cornerRightTop = rootView.findViewById(R.id.ivCornerRightTop);
        cornerRightBottom = rootView.findViewById(R.id.ivCornerRightBottom);
        cornerLeftBottom = rootView.findViewById(R.id.ivCornerLeftBottom);
        label = rootView.findViewById(R.id.tvLabel);
        label.setText(text);
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(rootView, l);
        touchLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int finalHeight, finalWidth;

                finalWidth = touchLayout.getWidth();
                finalHeight = touchLayout.getHeight();

                if (finalWidth > 0 && finalHeight > 0) {//可以在这里获取到view的实际大小
                    touchLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    touchReady = true;
                    // With no label text, the box is laid out as soon as the rectangle is ready,
                    // without waiting for the label to get a size.
                    if (labelReady || TextUtils.isEmpty(text)) {
                        layoutSelectBox();
                    }
                }
            }
        });
        label.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int finalHeight, finalWidth;

                finalWidth = label.getWidth();
                finalHeight = label.getHeight();

                if (finalWidth > 0 && finalHeight > 0) {//可以在这里获取到view的实际大小
                    label.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    labelReady = true;
                    if (touchReady) {
                        layoutSelectBox();
                    }
                }
            }
        });
        label.setOnClickListener(this::onLabelClicked);
    }

    /**
     * Only stores the values; they take effect the next time layoutSelectBox runs, which happens
     * from the layout listeners, so they should be set before the first layout or before
     * setLabelText.
     */
    public void setRatios(float leftRatio, float topRatio, float rightRatio, float bottomRatio) {
        this.leftRatio = leftRatio;
        this.topRatio = topRatio;
        this.rightRatio = rightRatio;
        this.bottomRatio = bottomRatio;
    }

    public void setMaxBottom(int maxBottom) {
        this.maxBottom = maxBottom;
    }

    /**
     * Upper limit in pixels for the box's bottom edge during drags; the default means no limit,
     * and layoutSelectBox does not check it.
     */
    private int maxBottom = Integer.MAX_VALUE;
    /**
     * Always consumes the event so this view keeps receiving MOVE and UP after DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouch(event);
        return true;
    }
}
