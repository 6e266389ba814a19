package app.common

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import java.util.WeakHashMap

fun View.anim(call: () -> Unit) {
    //这里的值类型是 Float 类型的，将 View 缩放成 1 倍、 0.9 倍 和 1 倍
    val viewValueAnimator = ValueAnimator.ofFloat(1f, 0.9f, 1f).setDuration(200)
    //给 ValueAnimator 添加 AnimatorUpdateListener 监听，
    //获取动画过程中的动画值，这就是变化的缩放比例
    viewValueAnimator.addUpdateListener {
        applyScale(this, it)
    }
    viewValueAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator?) {

        }

        override fun onAnimationEnd(p0: Animator?) {
            // This also runs if the animation is cancelled, because cancel() is followed by
            // onAnimationEnd.
            call()
        }

        override fun onAnimationCancel(p0: Animator?) {

        }

        override fun onAnimationStart(p0: Animator?) {

        }

    })
    //启动动画
    viewValueAnimator.start()
}

private fun applyScale(view: View, valueAnimator: ValueAnimator) {

    val scale = valueAnimator.animatedValue as Float
    //x 轴和 y 轴缩放
    view.scaleX = scale
    view.scaleY = scale
}

/** The same press animation, called as anim(view) { }. */
@JvmName("animView")
fun anim(view: View, call: () -> Unit) = view.anim(call)

/** Press animation, then the action (called inside a click listener). */
fun View.click(call: () -> Unit) = anim(call)

fun View.clickAnim(call: () -> Unit) = anim(call)

/** Sets the click listener: the press animation, then the action. */
fun View.onClick(call: () -> Unit) = setOnClickListener { anim(call) }

private val lastClicks = WeakHashMap<View, Long>()

/**
 * Called inside a click listener: runs the listener now, unless this view ran it within
 * intervalTime ms.
 */
fun View.setClickNoRepeatIntervalTime(intervalTime: Long = 500, listener: (View) -> Unit) {
    val now = System.currentTimeMillis()
    if (now - (lastClicks[this] ?: 0L) >= intervalTime) {
        lastClicks[this] = now
        listener(this)
    }
}
