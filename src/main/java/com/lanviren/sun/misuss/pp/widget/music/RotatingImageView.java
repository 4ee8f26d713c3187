/*
 * Spins an image view endlessly by driving its rotation property with one ObjectAnimator that is
 * built once in every constructor. Each control method checks the animator's state first, so extra
 * start, stop, pause or resume calls do nothing.
 */
package com.lanviren.sun.misuss.pp.widget.music;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

public class RotatingImageView extends AppCompatImageView {

    private ObjectAnimator rotationAnimator;

    public RotatingImageView(Context context) {
        super(context);
        init();
    }

    public RotatingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RotatingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Builds the animator without starting it; the view stays still until startRotation is called.
     */
    private void init() {
        // 创建属性动画
        rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        // 3000 ms for 360 degrees gives a steady 120 degrees per second.
        rotationAnimator.setDuration(3000); // 持续时间3秒
        rotationAnimator.setInterpolator(new LinearInterpolator()); // 匀速旋转
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 无限重复
        // RESTART jumps from 360 back to 0; both angles look the same, so the loop shows no
        // visible snap.
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART); // 重复模式
    }

    /**
     * 开始旋转
     */
    public void startRotation() {
        if (rotationAnimator != null && !rotationAnimator.isRunning()) {
            rotationAnimator.start();
        }
    }

    /**
     * 停止旋转
     */
    public void stopRotation() {
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            // cancel leaves the image at its current angle; a later startRotation begins again
            // from 0 degrees, so the image can jump.
            rotationAnimator.cancel();
        }
    }

    /**
     * 暂停旋转
     */
    public void pauseRotation() {
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            // Pausing keeps the current position in the cycle, so resumeRotation continues from
            // that angle.
            rotationAnimator.pause();
        }
    }

    /**
     * 恢复旋转
     */
    public void resumeRotation() {
        if (rotationAnimator != null && rotationAnimator.isPaused()) {
            rotationAnimator.resume();
        }
    }
}
