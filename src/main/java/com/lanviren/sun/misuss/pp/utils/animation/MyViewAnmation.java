package com.lanviren.sun.misuss.pp.utils.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class MyViewAnmation {

    public static void setViewAlpha(View view, float fromAlpha, float toAlpha, long duration, Animation.AnimationListener listener) {

        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        // Runs from alpha fromAlpha to toAlpha, both between 0 and 1; fill-after keeps the final alpha on
        // the view once the animation ends.
        animation.setDuration(duration);// 设置动画显示时间
        animation.setFillAfter(true);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    public static void setViewAlpha(View view, float fromAlpha, float toAlpha, Animation.AnimationListener listener) {

        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        // Same as the overload above, with the duration fixed at 300 ms.
        animation.setDuration(300);// 设置动画显示时间
        animation.setFillAfter(true);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }
}
