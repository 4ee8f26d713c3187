/*
 * Extension helpers for views. They cover entry and pulse animations, child selection, height and
 * margin sizing, RecyclerView scrolling, Toolbar setup, hiding the navigation bar and setting
 * compound drawables, plus an MD5 hex helper for strings. The functions are independent of each
 * other, except that itemAnimateAlpha reads the shared DEFAULT_* values. The drawable helpers load
 * resources through GloalAppCtx.appCtx rather than the view's own context.
 */
package com.lanviren.sun.misuss.stone.ext

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.lanviren.sun.misuss.stone.app.GloalAppCtx

import java.math.BigInteger
import java.security.MessageDigest

/**
 * itemAnimateAlpha reads these values: it fades from 0 to 1 and scales from 0.8 to 1 over 400 ms.
 */
val DEFAULT_ANIMATION_DURATION = 400L
val DEFAULT_ALPHA_START = 0f
val DEFAULT_ALPHA_END = 1f
val DEFAULT_SCALE_START = 0.8f
val DEFAULT_SCALE_END = 1f


/**
 * Hashes the string's UTF-8 bytes. BigInteger with signum 1 treats the digest as positive, and
 * toString(16) drops leading zero nibbles, so a digest beginning 0x0f would give 31 characters
 * until padStart restores 32. On any exception it returns an empty string, so the shown code never
 * returns null.
 */
fun String.md5(): String? {
    try {
        // 创建MessageDigest实例，用于生成MD5摘要
        val messageDigest = MessageDigest.getInstance("MD5")

        // 将字符串的字节用于更新MessageDigest对象
        messageDigest.update(this.toByteArray())

        // 使用digest方法对输入数据进行摘要运算，返回摘要字节数组
        val digest = messageDigest.digest()

        // 将字节数组digest转换为十六进制字符串
        val hex = BigInteger(1, digest).toString(16)

        // 左侧补0至32位
        return hex.padStart(32, '0')
    } catch (e: Exception) { // 捕获异常
        e.printStackTrace() // 打印异常信息
        return "" // 返回空字符串
    }

}

/**
 * Sets the start values before starting, so the view does not show at full size and opacity before
 * the first frame. All three animators run together, and the function always returns true.
 */
fun View.itemAnimateAlpha(): Boolean {
    alpha = DEFAULT_ALPHA_START
    scaleX = DEFAULT_SCALE_START
    scaleY = DEFAULT_SCALE_START

    val animatorSet = AnimatorSet()
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(this, "alpha", DEFAULT_ALPHA_START, DEFAULT_ALPHA_END),
        ObjectAnimator.ofFloat(this, "scaleX", DEFAULT_SCALE_START, DEFAULT_SCALE_END),
        ObjectAnimator.ofFloat(this, "scaleY", DEFAULT_SCALE_START, DEFAULT_SCALE_END)
    )
    animatorSet.duration = DEFAULT_ANIMATION_DURATION
    animatorSet.start()
    return true

}


/**
 * Grows to 1.2 over 200 ms, then the end action shrinks back to 1.0 over another 200 ms, and onEnd
 * runs only after the shrink finishes.
 */
fun View.scaleAnimation(onEnd: () -> Unit = {}) {
    val animatorSizeExpand = this.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200)
    animatorSizeExpand.withEndAction {
        val animatorSizeShrink =
            this.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200)
        animatorSizeShrink.withEndAction { onEnd() }
        animatorSizeShrink.start()
    }
    animatorSizeExpand.start()
}

@SuppressLint("Recycle")
@JvmOverloads
fun View.startScaleAnimation(
    startValue: Float = 0.9f, endValue: Float =1.0f, durtime:Long=300,loop:Boolean=true
) {
    // Repeat mode REVERSE with repeatCount 1 makes the loop case play forward and then back once,
    // for example 0.9→1.0→0.9 in 600 ms. With loop false it plays a single 300 ms pass.
    val animator = ValueAnimator.ofFloat(startValue, endValue)
    animator.apply {
        duration =durtime
        repeatMode = ValueAnimator.REVERSE
        if (loop){
            repeatCount=1
        }
    }
    animator.addUpdateListener {
        val value = it.animatedValue as Float
        scaleX = value
        scaleY = value
    }
    AnimatorSet().apply {
        play(animator)
        start()
    }
}

/**
 * Clears every child, then selects the first index children. For example, with 5 children and
 * index 3, children 0–2 are selected. An index above childCount is capped, and a zero or negative
 * index selects nothing.
 */
fun ViewGroup.selectChildViews(index: Int) {
    for (i in 0 until childCount) {
        getChildAt(i).isSelected = false
    }
    val count = index.coerceAtMost(childCount)
    for (i in 0 until count) {
        getChildAt(i).isSelected = true
    }
}

/**
 * Scales a height from a design of uiHeight pixels to the screen height. Multiplying before
 * dividing keeps integer precision: elementHeight 78 on a 1560 px screen gives 78*1560/780 = 156.
 * The view must already have layoutParams.
 */
fun View.applyHeight(elementHeight: Int, uiHeight: Int = 780) {
    this.layoutParams.height = elementHeight * ScreenUtils.getScreenHeight() / uiHeight
}


/**
 * Posting to view delays the read until it has been measured. This view's top margin becomes that
 * view's height plus its vertical margins plus offset, for example 100+8+12+4 = 124. Nothing
 * changes if this view's params are not MarginLayoutParams.
 */
fun View.setTopMarginBasedOnHeightOf(view: View, offset: Int = 0) {
    view.post {
        val viewHeight = view.height
        val marginTop = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        val marginBottom = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?:0
        val totalHeight = viewHeight + marginTop + marginBottom
        val params = this.layoutParams as? ViewGroup.MarginLayoutParams
        params?.let {
            params.topMargin = totalHeight + offset
            this.layoutParams = params
        }
    }
}


/**
 * Fake bold only thickens the paint stroke, while the other branch derives a bold typeface from
 * the current one.
 */
fun TextView.setBoldText(isFakeBold: Boolean = true) {
    if (isFakeBold) {
        paint.isFakeBoldText = true
    } else {
        typeface = Typeface.create(typeface, Typeface.BOLD)
    }
}


/**
 * Throws unless the layout manager is a LinearLayoutManager.
 */
fun RecyclerView.smoothScrollToTop(index: Int) {
    val layoutManager = layoutManager as? LinearLayoutManager
        ?: throw IllegalStateException("RecyclerView must use a LinearLayoutManager")

    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

    // 判断 index 是否在可见范围内
    if (index < firstVisibleItemPosition || index > lastVisibleItemPosition) {
        // The smooth scroll runs only when index is outside the visible range.
        smoothScrollToPosition(index)
    }

    // 确保 scrollToPositionWithOffset 在 RecyclerView 完成布局后执行
    this.post {
        // Runs in every case after the current layout pass and pins index to the top edge with no
        // offset, including when the item was already visible.
        layoutManager.scrollToPositionWithOffset(index, 0)
    }
}


/**
 *   初始化ToolBar
 */
fun Toolbar.init(
    title: String? = null,
    @DrawableRes icon: Int = 0,
    @ColorRes titleColor: Int = 0,
    @MenuRes menuId: Int? = null,
    menuClick: Toolbar.OnMenuItemClickListener? = null,
    navigationClick:  () -> Unit
) {
    // A null title, a zero icon or colour, and a null menu or listener each leave that part of the
    // Toolbar unchanged, while the navigation click is always set.
    title?.run {
        this@init.title = this
    }
    if (icon != 0) {
        setNavigationIcon(icon)
    }
    if (titleColor != 0) {
        setTitleTextColor(context.getColor(titleColor))
    }
    setNavigationOnClickListener { navigationClick() }
    menuId?.run { inflateMenu(this) }
    menuClick?.run { setOnMenuItemClickListener(this) }

}


fun AppCompatActivity.hideNavigationBar() {
    // API 30 and above hides the navigation bar through WindowInsetsController and lets a swipe
    // show it for a while. Older versions use the deprecated immersive-sticky flags.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Android 11 及以上使用新API
        window.insetsController?.apply {
            // 隐藏导航栏
            hide(WindowInsets.Type.navigationBars())
            // 设置为沉浸式模式（滑动时显示，一段时间后自动隐藏）
            systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    } else {
        // Android 10及以下使用旧API
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏导航栏
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY // 粘性沉浸式模式
                )
    }
}

fun DialogFragment.hideNavigationBar() {
    // Does nothing until the dialog and its window exist, so call it once the dialog has been
    // created.
    dialog?.window?.let { window ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.apply {
                hide(WindowInsets.Type.navigationBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
        }
    }
}

@SuppressLint("UseCompatLoadingForDrawables")
fun TextView.drawTopArrow(@DrawableRes arrowId: Int, width:Int) {
    // Zero arrowId clears the compound drawables but still goes on to load. Any exception is
    // swallowed, leaving the drawables as they were at that point.
    try {
        if (arrowId == 0) {
            this.setCompoundDrawables(null, null, null, null)
        }
        val drawable = AppCompatResources.getDrawable(GloalAppCtx.appCtx, arrowId)
        // setCompoundDrawables draws with the bounds set here, so the arrow appears as a
        // width×width square above the text.
        drawable?.run { setBounds(0, 0, width, width) }
        this.setCompoundDrawables(null, drawable, null, null)
    } catch (e: Exception) {
    }
}

@SuppressLint("UseCompatLoadingForDrawables")
fun TextView.drawTopArrow(@DrawableRes arrowId: Int) {
    try {
        if (arrowId == 0) {
            this.setCompoundDrawables(null, null, null, null)
        }
        val drawable = AppCompatResources.getDrawable(GloalAppCtx.appCtx, arrowId)
        // Uses the drawable's own minimum size as its bounds, since setCompoundDrawables does not
        // size drawables itself.
        drawable?.run { setBounds(0, 0, minimumWidth, minimumHeight) }
        this.setCompoundDrawables(null, drawable, null, null)
    } catch (e: Exception) {
    }
}


@SuppressLint("UseCompatLoadingForDrawables")
fun TextView.drawRightArrow(@DrawableRes arrowId: Int) {
    try {
        if (arrowId == 0) {
            this.setCompoundDrawables(null, null, null, null)
        }
        val drawable = AppCompatResources.getDrawable(GloalAppCtx.appCtx, arrowId)
        drawable?.run { setBounds(0, 0, minimumWidth, minimumHeight) }
        // Same as drawTopArrow, but the drawable is placed at the end (right) slot.
        this.setCompoundDrawables(null, null, drawable, null)
    } catch (e: Exception) {
    }
}

/** dp to px, as a plain function. */
fun dp2px(dp: Int): Int = dp.dp2px()
