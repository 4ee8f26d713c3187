/*
 * Paints a diagonal gradient across the whole view and, on top of it, a few blurred translucent
 * circles that drift and are replaced once they leave. A ValueAnimator started in the constructor
 * serves as a frame clock: each tick moves the circles and invalidates the view, and onDraw then
 * paints the gradient followed by the circles. The circle list is filled on the first tick rather
 * than at construction. Attaching starts the animator again and detaching cancels it.
 */
package com.lanviren.sun.misuss.pp.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import java.util.Random

class GradientBackgroundView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The gradient fill and every circle share this Paint, so the blur mask filter set in init
     * applies to both.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * These colors serve as the gradient stops, spaced evenly because the positions array passed
     * is null, and as the palette the circles pick from.
     */
    private val gradientColors = intArrayOf(
        Color.parseColor("#FFF4E5"),  // 淡橙色
        Color.parseColor("#FFE4E1"),  // 淡粉色
        Color.parseColor("#E6E6FA"),  // 淡紫色
        Color.parseColor("#E0FFFF")   // 淡蓝色
    )
    
    private var circles = mutableListOf<Circle>()
    private val random = Random()
    private var animator: ValueAnimator? = null

    private data class Circle(
        var x: Float,
        var y: Float,
        val radius: Float,
        val speedX: Float,
        val speedY: Float,
        val color: Int,
        val alpha: Int
    )

    init {
        // 设置模糊效果
        paint.maskFilter = BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL)
        
        // 启动动画
        startAnimation()
    }

    private fun startAnimation() {
        // The animated 0 to 1 value is never read; each update callback is used only as a tick,
        // and INFINITE repeat keeps the ticks coming.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                updateCircles()
                invalidate()
            }
            start()
        }
    }

    private fun updateCircles() {
        // 确保至少有一些圆
        if (circles.isEmpty()) {
            // The list is empty only before the first tick, because later leaving circles are
            // replaced in place.
            repeat(5) {
                circles.add(createRandomCircle())
            }
        }

        circles.forEach { circle ->
            circle.x += circle.speedX
            // Speeds lie in [-1, 1) pixels per tick; for example, nextFloat 0.8 gives (0.8 - 0.5)
            // * 2 = 0.6.
            circle.y += circle.speedY

            // 如果圆完全离开视图，则重新生成
            if (circle.x < -circle.radius || 
                circle.x > width + circle.radius || 
                circle.y < -circle.radius || 
                circle.y > height + circle.radius) {
                
                // Replacing by index keeps the list size unchanged, so the forEach over the same
                // list can continue.
                val index = circles.indexOf(circle)
                circles[index] = createRandomCircle()
            }
        }
    }

    /**
     * Radius is 50 to 150, the start point is anywhere inside the current bounds, and alpha is 50
     * to 149 of 255; for example, nextFloat 0.5 gives radius 100.
     */
    private fun createRandomCircle(): Circle {
        return Circle(
            radius = 50f + random.nextFloat() * 100f,
            x = random.nextFloat() * width,
            y = random.nextFloat() * height,
            speedX = (random.nextFloat() - 0.5f) * 2f,
            speedY = (random.nextFloat() - 0.5f) * 2f,
            color = gradientColors[random.nextInt(gradientColors.size)],
            alpha = 50 + random.nextInt(100)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制基础渐变背景
        val gradient = LinearGradient(
            0f, 0f, width.toFloat(), height.toFloat(),
            gradientColors, null, Shader.TileMode.CLAMP
        )
        paint.shader = gradient
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        // Clearing the shader lets the circles below draw in their solid color instead of the
        // gradient.
        paint.shader = null

        // 绘制移动的模糊圆
        circles.forEach { circle ->
            paint.color = circle.color
            // Alpha is set after color because setting the color also replaces the alpha.
            paint.alpha = circle.alpha
            canvas.drawCircle(circle.x, circle.y, circle.radius, paint)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the ticks that onDetachedFromWindow cancelled.
        animator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the endless animator so it stops invalidating a detached view; attaching again
        // starts it anew.
        animator?.cancel()
    }
}
