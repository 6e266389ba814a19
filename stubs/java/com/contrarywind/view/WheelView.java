// Stand-in for Android-PickerView's WheelView (not served): shows the current item; a tap moves to the next one, round to the first.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends TextView {
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private int currentItem;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            int count = adapter == null ? 0 : adapter.getItemsCount();
            if (count == 0) return;
            setCurrentItem((currentItem + 1) % count);
            if (listener != null) listener.onItemSelected(currentItem);
        });
    }

    /** Taps go round the items either way. */
    public void setCyclic(boolean cyclic) {
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    /** With getCurrentItem, what the callers' Kotlin property form (wheel.adapter = …) needs. */
    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        Object item = adapter == null || index < 0 || index >= adapter.getItemsCount() ? null : adapter.getItem(index);
        setText(item == null ? "" : item.toString());
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
