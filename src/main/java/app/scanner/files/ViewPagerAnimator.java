/*
 * Moves a ViewPager2 to a target page with a fake drag driven by a ValueAnimator, so the caller
 * sets the duration and easing. The static currentOffset records how far the drag has gone, so
 * each frame drags only the change since the last frame. Every running animation shares it.
 */
package app.scanner.files;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.viewpager2.widget.ViewPager2;

public class ViewPagerAnimator {
    private static int currentOffset;

    public static int getCurrentOffset() {
        return currentOffset;
    }

    public static int setCurrentOffset(int value) {
        currentOffset = value;
        return value;
    }

    public static void animatePageScroll(final ViewPager2 viewPager, final int targetPage, long duration) {
        currentOffset = 0; // 重置偏移量

        int currentPage = viewPager.getCurrentItem();
        final int width = viewPager.getWidth(); // 页面宽度
        // Example: width 1080, current page 2 and target 4 give 2160; an earlier target gives a
        // negative total.
        int totalOffset = width * (targetPage - currentPage); // 计算总滑动偏移

        // 创建一个动画器，从0到总偏移值进行补间计算
        ValueAnimator animator = ValueAnimator.ofInt(0, totalOffset);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int newOffset = (int) valueAnimator.getAnimatedValue(); // 获取当前偏移量
                float delta = newOffset - getCurrentOffset(); // 计算偏移变化量
                // Both branches pass -delta, so the drag always runs opposite in sign to the
                // offset change.
                viewPager.fakeDragBy(delta > 0 ? -delta : -delta); // 根据偏移变化量拖动页面
                setCurrentOffset(newOffset); // 更新当前偏移量
            }
        });

        animator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The fake drag has to be open before the first fakeDragBy call and is closed when
                // the animator ends.
                viewPager.beginFakeDrag(); // 开始假拖动
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                viewPager.endFakeDrag(); // 结束假拖动
            }

            @Override public void onAnimationCancel(Animator animation) {}
            @Override public void onAnimationRepeat(Animator animation) {}
        });

        animator.setInterpolator(new AccelerateDecelerateInterpolator()); // 设置插值器
        animator.setDuration(duration); // 设置动画持续时间
        animator.start(); // 启动动画
    }
}
