/*
 * A floating container the user drags around the screen, which snaps to the nearer side edge when
 * released. dispatchTouchEvent records where inside the view the finger went down.
 * onInterceptTouchEvent takes the gesture from children once the finger passes the touch slop.
 * onTouchEvent then moves the view to raw screen coordinates minus that inner offset, clamped to
 * the screen. On release it animates x to the left or right edge. On detach, the current x and y
 * are written to private SharedPreferences.
 */
package com.cysanix.valranex.home.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.SharedPreferences
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import com.cysanix.valranex.common.utils.ScreenUtils2
import kotlin.math.abs

class DragView : FrameLayout {
    /**
     * Finger position within the view at ACTION_DOWN. Subtracting it from raw coordinates keeps
     * the same point of the view under the finger during the drag.
     */
    private var innerX = 0f
    private var innerY = 0f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 保存当前位置
        saveLastPosition(x, y)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops scrolling parents from stealing the drag from its start. The up and cancel
                // branch below hands control back.
                parent.requestDisallowInterceptTouchEvent(true) //请求不要拦截
                // These are recorded before children see the event, so intercept and touch
                // handling measure from the same origin.
                innerX = ev.x
                innerY = ev.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false) //重新接管事件
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_MOVE) {
            val offsetX: Float = abs(ev.x - innerX)
            val offsetY: Float = abs(ev.y - innerY)
            val scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
            // Below the slop, the touch still reaches children as a tap. Past it on either axis,
            // this view takes over. For example, with a 24px slop, a move of 10px right and 30px
            // down is intercepted.
            if (offsetX > scaledTouchSlop || offsetY > scaledTouchSlop) {
                return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Claiming the down event keeps the following move and up events coming to this
                // view.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                parent.requestDisallowInterceptTouchEvent(true) // 请求不要拦截
                var x: Float = event.rawX - innerX
                var y: Float = event.rawY - innerY
                // maxX is the largest x that keeps the whole view on screen. maxY holds the status
                // bar height and serves as the top limit.
                val maxX: Int = (ScreenUtils2.getScreenWidth(context) - measuredWidth)
                val maxY: Int = ScreenUtils2.getStatusBarHeight(context)
                // The bottom limit keeps 65dp, converted to pixels, free below the view.
                val bottomPost: Int =
                    (ScreenUtils2.getScreenHeight(context) - measuredHeight - ScreenUtils2.dp2px(65))
                // Example: a 1080px screen and a 200px view give a maxX of 880. A finger at rawX
                // 1000 with innerX 50 wants 950, which is clamped to 880.
                if (x <= 0) {
                    x = 0f
                } else if (x >= maxX) {
                    x = maxX.toFloat()
                }
                this.x = x
                // The status-bar comparison is checked first, so any y at or above the status bar
                // height is pinned to it.
                if (y <= maxY) {
                    y = maxY.toFloat()
                } else if (y <= 0) {
                    y = 0f
                } else if (y >= bottomPost) {
                    y = bottomPost.toFloat()
                }
                this.y = y
                return false
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Snaps to an edge before handing the gesture back to the parent.
                autoEdge(event)
                parent.requestDisallowInterceptTouchEvent(false) // 重新接管事件
                return true
            }
        }
        return false
    }

    private fun autoEdge(event: MotionEvent) {
        // Uses the same horizontal clamp as a move, so the animation starts where the view already
        // is.
        val wantX: Float = event.rawX - innerX
        val maxX: Int = ScreenUtils2.getScreenWidth(context) - measuredWidth
        val currentX = if (wantX <= 0) 0f else if (wantX >= maxX) maxX.toFloat() else wantX
        // The side is chosen by the finger's raw x against the screen middle, not by the view's
        // centre. On a 1080px screen, a release at rawX 600 snaps to maxX and one at 400 snaps to
        // 0.
        if (event.rawX > ScreenUtils2.getScreenWidth(context) / 2) {
            // 右半边
            animateToEdge(currentX, maxX.toFloat())
        } else {
            // 左半边
            animateToEdge(currentX, 0f)
        }
    }

    private fun animateToEdge(start: Float, end: Float) {
        // Only x is animated, over 200ms with acceleration. y stays where the drag left it.
        val animator = ValueAnimator.ofFloat(start, end)
        animator.duration = 200
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener { animation ->
            x = animation.animatedValue as Float
        }
        animator.addListener(AnimationEndListener())
        animator.start()
    }


    // 保存位置信息
    private fun saveLastPosition(x: Float, y: Float) {
        val editor = sharedPreferences.edit()
        editor.putFloat(KEY_LAST_X, x)
        editor.putFloat(KEY_LAST_Y, y)
        // commit writes synchronously, so the position is stored before detaching finishes.
        editor.commit()
    }

    // 获取上次保存的位置信息
    private fun getLastPosition(): Pair<Float, Float> {
        // A value of -1 for either coordinate means no position has been saved.
        val lastX = sharedPreferences.getFloat(KEY_LAST_X, -1f)
        val lastY = sharedPreferences.getFloat(KEY_LAST_Y, -1f)
        return Pair(lastX, lastY)
    }

    // 保存偏移量
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    // 判断 DragView 在左上角
    private fun isLeftTop(): Boolean {
        // Quadrants split at half the screen width and height. A point exactly on a midline counts
        // as right or bottom.
        return x < ScreenUtils2.getScreenWidth(context) / 2 && y < ScreenUtils2.getScreenHeight(
            context
        ) / 2
    }

    // 判断 DragView 在右上角
    private fun isRightTop(): Boolean {
        return x >= ScreenUtils2.getScreenWidth(context) / 2 && y < ScreenUtils2.getScreenHeight(
            context
        ) / 2
    }

    // 判断 DragView 在左下角
    private fun isLeftBottom(): Boolean {
        return x < ScreenUtils2.getScreenWidth(context) / 2 && y >= ScreenUtils2.getScreenHeight(
            context
        ) / 2
    }

    // 判断 DragView 在右下角
    private fun isRightBottom(): Boolean {
        return x >= ScreenUtils2.getScreenWidth(context) / 2 && y >= ScreenUtils2.getScreenHeight(
            context
        ) / 2
    }

    class AnimationEndListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
        }
    }

    companion object {
        const val TAG = "DragView"
        private const val PREFERENCES_NAME = "drag_view_configuration"
        private const val KEY_LAST_X = "last_x"
        private const val KEY_LAST_Y = "last_y"
    }
}
