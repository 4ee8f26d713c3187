/*
 * A pop-in animation for a view. It starts at 0.2 alpha and 0.8 scale, then restores both to 1
 * over 500 ms in parallel.
 */
package com.lanviren.sun.misuss.stone.ext

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.OvershootInterpolator

class ViewHelper {

    /**
     * An OvershootInterpolator with tension 1.1 makes the scale go slightly past 1 before
     * settling, while alpha keeps the default interpolator. The view's starting values are set
     * before start(), so it never flashes at full size.
     */
    companion object{


        /**
         * 创建淡入并缩放动画效果的函数
         * @param view: 需要应用动画的视图
         */
        fun setFadeAnimation(view: View) {
            // 设置视图初始透明度为0.2
            view.alpha = 0.2f
            // 设置视图初始X轴缩放为0.8
            view.scaleX = 0.8f
            // 设置视图初始Y轴缩放为0.8
            view.scaleY = 0.8f

            // 创建动画集合
            val enter = AnimatorSet()
            // 创建透明度动画
            val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1f).apply { duration = 500 }
            // 创建X轴缩放动画
            val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f)
            // 创建Y轴缩放动画
            val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f)
            // 设置X轴缩放动画时长
            scaleX.duration = 500
            // 设置Y轴缩放动画时长
            scaleY.duration = 500
            // 创建弹跳插值器，并设置类型为overshoot，弹性系数为1.1
            val over = OvershootInterpolator(1.1f)
            // 设置X轴缩放动画的插值器为弹跳插值器
            scaleX.interpolator = over
            // 设置Y轴缩放动画的插值器为弹跳插值器
            scaleY.interpolator = over
            // 将动画集合中的所有动画一起播放
            enter.playTogether(alphaAnimator, scaleX, scaleY)
            // 播放动画集合
            enter.start()
        }
    }
}
