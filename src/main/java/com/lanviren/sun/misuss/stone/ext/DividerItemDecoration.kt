package com.lanviren.sun.misuss.stone.ext

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * A line of the given colour and height under each row, inset by the paddings (all in px).
 */
class DividerItemDecoration(
    @ColorInt color: Int,
    private val height: Int,
    private val leftPadding: Int = 0,
    private val rightPadding: Int = 0
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, height)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val top = child.bottom.toFloat()
            c.drawRect(
                (parent.paddingLeft + leftPadding).toFloat(), top,
                (parent.width - parent.paddingRight - rightPadding).toFloat(), top + height, paint
            )
        }
    }
}
