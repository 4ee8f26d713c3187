/*
 * Layout that turns raw touches into a tap callback and a long-press callback that takes a
 * Boolean. On down, a runnable is posted with the system long-press timeout. If it runs before
 * release, it sets isLongPress and the long callback gets true. Up and cancel remove the runnable
 * and send false, so a hold reports a start and an end. A release before the timeout also fires
 * the tap callback.
 */
package com.lanviren.sun.misuss.pp.widget.stplayer

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.LinearLayout

class CustomTapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()
    private var isLongPress = false
    /**
     * The flag is set before performLongClick so that the listener receives true.
     */
    private var longPressRunnable: Runnable? = Runnable {
        isLongPress = true;
        performLongClick()
    }
    private var onClickListener: (() -> Unit)? = null
    private var onLongClickListener: ((Boolean) -> Unit)? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isLongPress = false
                // handler is null while the view is detached, and then no long press is scheduled.
                longPressRunnable?.let { handler?.postDelayed(it, longPressTimeout) }
                return true
            }

            MotionEvent.ACTION_UP -> {
                longPressRunnable?.let { handler?.removeCallbacks(it) } //取消长按事件runable
                //检测到用户按下屏幕后松开的事件！！！！
                if (!isLongPress) {
                    // false is sent even on a plain tap, so listeners must read false as "not or
                    // no longer pressing".
                    onLongClickListener?.invoke(false)
                    performClick()
                } else {
                    onLongClickListener?.invoke(false)
                }
                return true
            }

            // Movement is consumed and does not cancel the long press, so a drag still counts as
            // holding.
            MotionEvent.ACTION_MOVE -> {
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                longPressRunnable?.let { handler?.removeCallbacks(it) }//取消长按事件runable
                onLongClickListener?.invoke(false)
                return true
            }

            else -> {
                // Other actions, such as extra pointers, get the default LinearLayout handling.
                super.onTouchEvent(event)
            }
        }
    }

    override fun performClick(): Boolean {
        onClickListener?.invoke()
        // super also calls any standard OnClickListener and sends the accessibility click event.
        return super.performClick()
    }

    override fun performLongClick(): Boolean {
        onLongClickListener?.invoke(isLongPress)
        return super.performLongClick()
    }

    fun setOnCustomClickListener(listener: () -> Unit) {
        onClickListener = listener
    }

    fun setOnCustomLongClickListener(listener: (Boolean) -> Unit) {
        onLongClickListener = listener
    }
}
