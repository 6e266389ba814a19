package app.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view that reports the scroll position and the finger release to a single
 * listener.
 */
public class ObservableScrollView extends HorizontalScrollView {

    /**
     * The field and setScrollListener set the same listener. Null means no callbacks.
     */
    public ScrollListener listener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollChanged(int currentX, int currentY, int oldX, int oldY) {
        super.onScrollChanged(currentX, currentY, oldX, oldY);
        if (listener != null) {
            // Only the horizontal offset is passed on.
            listener.onScrolled(currentX);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_UP counts as a release, so ACTION_CANCEL never reaches onTouchReleased. The
        // scroller may keep moving after this call.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (listener != null) {
                listener.onTouchReleased();
            }
        }
        return super.onTouchEvent(ev);
    }

    public void setScrollListener(ScrollListener listener) {
        this.listener = listener;
    }

    public interface ScrollListener {
        void onScrolled(int scrollX);

        void onTouchReleased();
    }

}
