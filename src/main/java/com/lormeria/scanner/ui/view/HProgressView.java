/*
 * A horizontal slider: touches on the inflated touch area move a point view and widen a fill view
 * to the finger's x, clamped to this view's width. Each change is reported to the listener as a
 * whole percentage. setListener also posts one call that puts the slider at the middle once layout
 * has given the view a width.
 */
package com.lormeria.scanner.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormeria.scanner.App;
import com.lormeria.scanner.R;

public class HProgressView extends FrameLayout {

    public RelativeLayout touchLayout;
    public View           pointView;
    public View           progressFill;
    public ProgressListener  listener;

    public HProgressView(@NonNull Context context) {
        this(context, null);
    }

    public HProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews must run first, since bindTouchListener reads touchLayout.
        initViews();
        bindTouchListener();
    }

    public void initViews() {
        // With a null parent the root's XML layout params are dropped, so addView gives it
        // FrameLayout defaults.
        View view = inflate(App.context, R.layout.view_h_progress, null);
        touchLayout = view.findViewById(R.id.rlTouch);
        progressFill = view.findViewById(R.id.progress);
        pointView = view.findViewById(R.id.point);
        addView(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindTouchListener() {
        touchLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setProgress(event.getX());
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    setProgress(event.getX());
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    setProgress(event.getX());
                }
                // Returning true for every event, ACTION_DOWN included, keeps the rest of the
                // gesture coming to this listener.
                return true;
            }
        });
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                // Posting defers this until after layout so getWidth is set; with a width of 301,
                // x is 150 and the listener gets 15000 / 301 = 49.
                setProgress(getWidth() / 2);
            }
        });

    }


    /**
     * Takes a pixel x, not a percentage; for width 400 and x 100 the fill becomes 100 px wide and
     * the listener gets 25.
     */
    public void setProgress(float progress) {
        if (progress < 0f) {
            progress = 0f;
        }
        if (progress > getWidth()) {
            progress = getWidth();
        }
        pointView.setX(progress);
        // The cast needs the fill's parent in the inflated layout to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) progressFill.getLayoutParams();
        lp.width = (int) progress;
        progressFill.setLayoutParams(lp);
        invalidate();
        if (listener != null) {
            // With width 0, progress clamps to 0 and 0f / 0 gives NaN, which casts to 0.
            listener.onProgress((int) (progress * 100 / getWidth()));
        }
    }


    public interface ProgressListener {
        void onProgress(int progress);
    }
}
