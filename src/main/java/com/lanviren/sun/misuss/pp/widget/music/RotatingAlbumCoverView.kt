/*
 * Image view that spins itself with an endlessly repeating linear ObjectAnimator on its rotation
 * property, one turn per rotationDuration. The isPlaying flag guards start, pause and resume, so
 * repeated calls do nothing. Stop and detach both cancel the animator and clear the flag, and stop
 * also resets the angle to zero. Changing the speed rebuilds the animator and starts it again only
 * if it was playing.
 */
package com.lanviren.sun.misuss.pp.widget.music

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

class RotatingAlbumCoverView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var rotationAnimator: ObjectAnimator? = null
    private var isPlaying = false
    private var rotationDuration = 20000L // 旋转一圈的时间：20秒

    init {
        setupRotationAnimator()
    }

    private fun setupRotationAnimator() {
        // Naming "rotation" makes the animator call setRotation, so the view turns about its
        // pivot.
        rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
            duration = rotationDuration
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
        }
    }

    fun startRotation() {
        if (!isPlaying) {
            isPlaying = true
            rotationAnimator?.start()
        }
    }

    fun pauseRotation() {
        if (isPlaying) {
            isPlaying = false
            rotationAnimator?.pause()
        }
    }

    fun resumeRotation() {
        if (!isPlaying) {
            isPlaying = true
            rotationAnimator?.resume()
        }
    }

    fun stopRotation() {
        isPlaying = false
        rotationAnimator?.cancel()
        rotation = 0f
    }

    fun setRotationSpeed(duration: Long) {
        rotationDuration = duration
        val currentRotation = rotation
        // The old animator is cancelled before it is replaced; otherwise it would keep setting
        // rotation alongside the new one.
        rotationAnimator?.cancel()
        setupRotationAnimator()
        rotation = currentRotation
        if (isPlaying) {
            rotationAnimator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops the endless animator from driving a detached view; startRotation
        // starts it again.
        isPlaying = false
        rotationAnimator?.cancel()
    }
}
