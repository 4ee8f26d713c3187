/*
 * Glide bitmap transformation that crops an image to a centered circle and can add a ring border.
 * transform cuts the largest centered square, paints it through a BitmapShader onto a square
 * bitmap taken from the pool, and strokes the border just inside the edge. The id string built
 * from the border settings feeds both hashCode and the disk cache key, so results with different
 * borders are cached separately.
 */
package com.lanviren.sun.misuss.pp.widget.music

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * 自定义圆形裁剪转换器，支持边框
 */
class CircleTransform(
    private val borderWidth: Float = 0f,
    private val borderColor: Int = 0
) : BitmapTransformation() {

    /**
     * Border width 2f and color 0 give an id ending in ".2.0.0", because the Float prints as 2.0.
     */
    private val id = "com.example.app.glide.CircleTransform.$borderWidth.$borderColor"

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // For a 400x300 source, size is 300, x is 50 and y is 0, so 50 pixels are cut from each
        // side.
        val size = minOf(toTransform.width, toTransform.height)
        val x = (toTransform.width - size) / 2
        val y = (toTransform.height - size) / 2

        val squared = Bitmap.createBitmap(toTransform, x, y, size, size)

        // The result is size by size, whatever outWidth and outHeight ask for.
        val result = pool.get(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)

        val paint = Paint().apply {
            shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            isAntiAlias = true
        }

        val centerX = size / 2f
        val centerY = size / 2f
        val radius = size / 2f

        // 绘制圆形
        canvas.drawCircle(centerX, centerY, radius - borderWidth, paint)

        // 如果需要边框，添加边框
        if (borderWidth > 0) {
            val borderPaint = Paint().apply {
                style = Paint.Style.STROKE
                strokeWidth = borderWidth
                color = borderColor
                isAntiAlias = true
            }
            // A stroke is centered on its path, so at radius - borderWidth / 2 the ring covers
            // radius - borderWidth to radius; for example, size 300 and border 4 give an image
            // radius of 146 and a ring from 146 to 150.
            canvas.drawCircle(centerX, centerY, radius - borderWidth / 2, borderPaint)
        }

        return result
    }

    /**
     * Equality uses only the two border settings, which are exactly what id and therefore hashCode
     * are built from.
     */
    override fun equals(other: Any?): Boolean {
        return other is CircleTransform &&
                borderWidth == other.borderWidth &&
                borderColor == other.borderColor
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(id.toByteArray())
    }
}
