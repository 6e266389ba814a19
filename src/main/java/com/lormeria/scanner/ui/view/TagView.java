/*
 * Lays out child views as wrapping rows of tags and reports taps by index. onMeasure measures the
 * children, then countRows finds the row count and sets rowHeight, which onLayout later reads, so
 * layout depends on a measure pass having run first. setTags and setTagsWithSize replace all
 * children and attach click listeners that pass each view's list index to the listener set through
 * setClickCallback.
 */
package com.lormeria.scanner.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.util.Util;

import java.util.List;

/**
 * Flow layout that places children left to right and wraps them into rows. Every child is laid out
 * at rowHeight, the largest child height found in countRows.
 */
public class TagView extends ViewGroup {
    private final int verticalSpacing   = Util.intDpToPx(5);
    /**
     * Not final because setTagsWithSize overwrites it with its space argument, and that value
     * stays for later layouts, including after setTags.
     */
    private       int horizontalSpacing = Util.intDpToPx(5);
    /**
     * Only countRows writes this, during onMeasure.
     */
    private int rowHeight;

    public interface OnTagClickListener {
        void onTagClick(int tag);
    }

    private OnTagClickListener clickListener;

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagView(Context context) {
        super(context);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        if (count <= 0) {
            return;
        }
        // Width available for tags inside the horizontal padding.
        int maxWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int currentTop = getPaddingTop();
        int currentLeft = getPaddingLeft();

        // The left and top of child i sit at indices 2i and 2i + 1.
        int[] viewPosition = new int[count * 2];//总共view的大小乘以2，用于记录每个view所存的位置
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int width = child.getMeasuredWidth();
            // Wrap test, measured from the left padding: with maxWidth 300, a child 100 wide
            // starting at 210 reaches 310 and moves to the next row.
            if (currentLeft + width - getPaddingLeft() > maxWidth) {
                //换行的情况
                currentLeft = getPaddingLeft();
                currentTop += rowHeight + verticalSpacing;
            }

            viewPosition[2 * i] = currentLeft;
            viewPosition[2 * i + 1] = currentTop;

            // Each placed child adds its width plus horizontalSpacing, so a gap follows every tag.
            currentLeft += width + horizontalSpacing;
        }
        /**
         * 存储完每个view的位置后，再将所有view进行布局
         */
        for (int i = 0; i < viewPosition.length / 2; i++) {
            View child = getChildAt(i);
            int cl = viewPosition[2 * i];
            int ct = viewPosition[2 * i + 1];
            int cr = cl + child.getMeasuredWidth();
            // The height is forced to rowHeight rather than the child's own measured height, so
            // shorter children are stretched to the row.
            int cb = ct + rowHeight;
            child.layout(cl, ct, cr, cb);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a provisional measured width that countRows reads for its maxWidth;
        // the final size is set below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 计算每个child的大小（测量）
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        //获取总共有多少child
        final int count = getChildCount();
        int rows = count == 0 ? 0 : countRows(count);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (count == 0) {
            setMeasuredDimension(0, 0);
        } else {
            if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
                // Content height: for 3 rows of rowHeight 40 with 5 px spacing, 3 * 45 - 5 = 130,
                // plus vertical padding. EXACTLY keeps heightSize, and width always takes the spec
                // size.
                int height = (verticalSpacing + rowHeight) * rows - verticalSpacing + getPaddingTop() + getPaddingBottom();
                setMeasuredDimension(widthSize, height);
            } else {
                setMeasuredDimension(widthSize, heightSize);
            }
        }
    }

    private int countRows(int count) {
        // Starts at one row since onMeasure only calls this with at least one child.
        int rows = 1;
        int width = 0;
        int maxWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Each child's width includes its trailing gap.
            int childWidth = horizontalSpacing + child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (i != 0) {
                // Keeps the maximum child height.
                rowHeight = Math.max(rowHeight, childHeight);
            } else {
                // Resetting on the first child keeps a tall child from an earlier pass from
                // setting rowHeight now.
                rowHeight = childHeight;
            }
            width += childWidth;
            // The last gap is taken off before comparing: with maxWidth 300, spacing 10 and
            // children 90 wide, three children sum to 300 and 290 fits; the fourth gives 390, so a
            // new row starts holding only that child's 100.
            if (width - horizontalSpacing > maxWidth) {
                rows++;
                width = childWidth;
            }
        }
        return rows;
    }

    /**
     * Used by setTags; like dispatchTagClick it reports only the index.
     */
    private void dispatchClick(int index, View view) {
        if (clickListener != null) {
            clickListener.onTagClick(index);
        }
    }

    private void dispatchTagClick(int index, View v) {
        if (clickListener != null) {
            clickListener.onTagClick(index);
        }
    }

    public void setClickCallback(OnTagClickListener clickCallback) {
        this.clickListener = clickCallback;
    }

    public void clearTags() {
        removeAllViews();
        postInvalidate();
    }

    /**
     * Clears first, then gives every tag a fixed itemWidth by itemHeight. A null or empty list
     * returns after clearing and leaves horizontalSpacing as it was.
     */
    public void setTagsWithSize(List<View> tags, int itemWidth, int itemHeight, int space) {
        clearTags();
        if (tags == null || tags.size() == 0) {
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            // A final copy of i so each lambda keeps its own index.
            final int index = i;
            View dynamicTag = tags.get(i);
            dynamicTag.setOnClickListener(v -> dispatchTagClick(index, v));
            horizontalSpacing = space;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(itemWidth, itemHeight);
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            addView(dynamicTag, i, layoutParams);
        }
        postInvalidate();
    }

    public void setTags(List<View> tags) {
        clearTags();
        if (tags == null || tags.size() == 0) {
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            final int index = i;
            View dynamicTag = tags.get(i);
            dynamicTag.setOnClickListener(v -> dispatchClick(index, v));
            // Tags keep any layout params they already have; otherwise the ViewGroup default,
            // WRAP_CONTENT both ways, is used.
            addView(dynamicTag, i);
        }
        postInvalidate();
    }
}
