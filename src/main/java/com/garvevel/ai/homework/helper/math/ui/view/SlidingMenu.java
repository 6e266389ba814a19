/*
 * A horizontal swipe row that shows a fixed-width menu to the right of a content view. The child
 * must be a LinearLayout whose first child is the content and second the menu. Scrolling reveals
 * the menu, and lifting the finger snaps the row fully open or closed.
 */
package com.garvevel.ai.homework.helper.math.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import chat.data.PromptHelper;

public class SlidingMenu extends HorizontalScrollView {

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private boolean needsInit = true;
    private View menuView;
    private final static int menuWidth = PromptHelper.dpToPx(80);

    public SlidingMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * Sizes the children once, before the first measure pass: the content gets the screen width
     * minus 40dp and 32dp, and the menu is fixed at menuWidth and hidden.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (needsInit) {
            LinearLayout linearLayout = (LinearLayout) getChildAt(0);
            View home = linearLayout.getChildAt(0);
            ViewGroup.LayoutParams homeParam = home.getLayoutParams();
            int screenWidth = PromptHelper.getScreenWidth();
            homeParam.width = screenWidth - PromptHelper.dpToPx(40) - PromptHelper.dpToPx(32);
            menuView = linearLayout.getChildAt(1);
            menuView.setVisibility(INVISIBLE);
            menuView.getLayoutParams().width = menuWidth;
            needsInit = false;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // During a drag the menu is visible only while the row is scrolled right of its start.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (getScrollX() > 0) {
                if (menuView.getVisibility() != VISIBLE) {
                    menuView.setVisibility(VISIBLE);
                }
            } else {
                if (menuView.getVisibility() != INVISIBLE) {
                    menuView.setVisibility(INVISIBLE);
                }
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // Snap the menu fully open or closed
            if (Math.abs(getScrollX()) > menuWidth / 2) {
                smoothScrollTo(menuWidth, 0);
            } else {
                smoothScrollTo(0, 0);
                menuView.setVisibility(INVISIBLE);
            }
            // Consuming ACTION_UP keeps the superclass from starting a fling that would override
            // the snap.
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
