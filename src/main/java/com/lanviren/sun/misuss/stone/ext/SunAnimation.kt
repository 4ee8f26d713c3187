/*
 * Pops a view in: it starts faded and shrunk, then three 500 ms animators run together until it
 * reaches full alpha and size.
 */
package com.lanviren.sun.misuss.stone.ext

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View
import android.view.animation.OvershootInterpolator

/** 添加淡入效果.*/
fun View.addAnimationFade() {
    // 重置视图属性，以便动画可以重新开始
    this.alpha = 0.2f
    // The start values are set before the animation starts, so no frame shows the view at full
    // size.
    this.scaleX = 0.8f
    this.scaleY = 0.8f
    // 创建透明度动画
    val animatorSet = AnimatorSet()
    val alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.2f, 1.0f)
    alphaAnimator.setDuration(500) // 设置动画持续时间，单位为毫秒

    // 创建放大动画
    val scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 0.8f, 1.0f)
    val scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 0.8f, 1.0f)
    scaleXAnimator.setDuration(500)
    scaleYAnimator.setDuration(500)

    //阻尼效果
    val dampen: TimeInterpolator = OvershootInterpolator(1.1f)//阻尼系数
    scaleXAnimator.setInterpolator(dampen)
    scaleYAnimator.setInterpolator(dampen)

    // 将动画添加到 AnimatorSet 中
    animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator)
    animatorSet.start() // 开始动画
}
