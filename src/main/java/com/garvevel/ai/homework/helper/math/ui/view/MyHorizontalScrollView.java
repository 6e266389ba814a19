/*
 * A HorizontalScrollView that reports each scroll offset and each finger lift to one optional
 * ScrollListener.
 */
package com.garvevel.ai.homework.helper.math.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(l);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Uses getAction rather than the masked action, and fires before the superclass handles
        // the lift, so a fling can still scroll after onScrollEnd.
        if (ev.getAction() == MotionEvent.ACTION_UP && scrollListener != null) { // 手指离开
            scrollListener.onScrollEnd();
        }
        return super.onTouchEvent(ev);
    }

    public interface ScrollListener {
        void onScrolled(int x);
        void onScrollEnd();
    }

    private ScrollListener scrollListener;

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
