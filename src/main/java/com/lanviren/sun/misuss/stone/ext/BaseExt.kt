/*
 * View, screen and text helpers. The two endless scale pulses pass their animator set to
 * runWhileAttached, which ties it to whether the view is attached to a window. Other helpers read
 * display metrics, the night-mode bits, secure window flags and the accessibility setting. dp2px
 * and px2dp read density from GloalAppCtx. click keeps the last click time in a view tag, so its
 * debounce applies to each view on its own.
 */
package com.lanviren.sun.misuss.stone.ext

import android.annotation.SuppressLint
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.os.SystemClock
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanviren.sun.misuss.stone.app.GloalAppCtx

/**设置缩放动画*/
@JvmOverloads
fun View.doScaleAnima(startValue:Float = 0.8f,endValue:Float =1f,durtime:Long = 500,loop:Boolean = true){
    // With loop, the value climbs from 0.8 to 1 and jumps back each cycle; otherwise REVERSE with
    // four repeats plays five legs of 500 ms by default, so it runs 2.5 s and ends at endValue.
    val animator: ValueAnimator = ValueAnimator.ofFloat(startValue, endValue)
    animator.duration = durtime
    if (loop) {
        animator.repeatCount = ValueAnimator.INFINITE
    } else {
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = 4
    }
    animator.addUpdateListener { animation ->
        val value = animation.animatedValue as Float
        scaleX = value
        scaleY = value

    }
    val animatorSet = AnimatorSet()
    animatorSet.play(animator)
    animatorSet.start()
    // Only endless runs are bound to attachment; the finite run stops by itself.
    if (loop) runWhileAttached(animatorSet)
}

/** An endless animation stops when its view leaves the window, so it holds no closed screen, and
 * starts again when the view is attached once more. */
private fun View.runWhileAttached(animatorSet: AnimatorSet) {
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = animatorSet.start()
        override fun onViewDetachedFromWindow(v: View) = animatorSet.cancel()
    })
}

fun Context.getScreenWidth(): Int {
    // System resources give the whole display's metrics, so the receiver is not used and app-level
    // density or size overrides do not apply.
    return Resources.getSystem().displayMetrics.widthPixels
}
fun Fragment.getScreenWidth(): Int {
    return Resources.getSystem().displayMetrics.widthPixels
}

fun Context.getScreenHeight(): Int {
    return Resources.getSystem().displayMetrics.heightPixels
}
fun AppCompatActivity.blockScreen(){
    // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
    window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE)
}
fun Fragment.isDarkMode(context: Context):Boolean{
     // Reads the given context, not the fragment's own, and an undefined night mode counts as
     // light.
     return when (context.resources.configuration.uiMode and
        Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_NO -> {
            false
        }
        Configuration.UI_MODE_NIGHT_YES -> {
            true
        }
        else -> {false}
    }
}

fun View.startScaleRecycle(){
    val animator: ValueAnimator = ValueAnimator.ofFloat( 0.85f,  1f)
    animator.duration = 600
    animator.repeatMode = ValueAnimator.REVERSE
    animator.repeatCount = ValueAnimator.INFINITE
    animator.addUpdateListener { animation ->
        val value = animation.animatedValue as Float
        scaleX = value
        scaleY = value
    }
    val animatorSet = AnimatorSet()
    animatorSet.play(animator)
    animatorSet.start()
    runWhileAttached(animatorSet)
}

fun FragmentActivity.setForbidenShot(){
    window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE)
}
fun FragmentActivity.isDarkMode(context: Context):Boolean{
    return when (context.resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_NO -> {
            false
        }
        Configuration.UI_MODE_NIGHT_YES -> {
            true
        }
        else -> {false}
    }
}


fun <T> T?.notNull(notNullAction: (T) -> Unit, nullAction: () -> Unit = {}) {
    if (this != null) notNullAction.invoke(this) else nullAction.invoke()
}

fun View.showAndHideViewWithAnimation() {
    visibility = View.VISIBLE
    alpha = 1f // Reset alpha if it was previously faded out
    // The view stays fully visible for 5 s, fades out over 10 ms, then turns GONE so it gives up
    // its layout space.
    animate()
        .alpha(0f)
        .setDuration(10)
        .setStartDelay(5000)
        .withEndAction {
            visibility = View.GONE
        }
        .start()
}
fun View.getShowPercent(dpMargin: Int = 0): Float {
    // A view that has not been laid out returns 0 instead of dividing by zero.
    if (height == 0) return 0f
    val rect = Rect()
    // The local rect covers only the on-screen part; for example, height 200 with 150 px visible
    // and margin 10 gives 140 / 200 = 0.7.
    getLocalVisibleRect(rect)
    val visibleHeight = rect.height()
    return (visibleHeight - dpMargin) / (height * 1f)
}


fun Int.dp2px():Int{
    var distance = 0
    try {
        // Adding 0.5 rounds to the nearest pixel: 10 at density 2.75 gives 27.5 + 0.5, so 28, and
        // any failure reading the context gives 0.
        return (this * GloalAppCtx.getAppCtx().resources.displayMetrics.density + 0.5f).toInt()
    }catch (_:Exception){

    }
    return distance
}
fun Int.px2dp():Int{
    var distance = 0
    try {
        return (this / GloalAppCtx.getAppCtx().resources.displayMetrics.density + 0.5f).toInt()
    }catch (_:Exception){

    }
    return distance
}
fun Context.checkAccessibilityServiceEnabled(serviceName: String): Boolean {
    // The setting holds the enabled services as one colon-separated list of component names.
    val accessibilityEnabled = Settings.Secure.getString(
        applicationContext.contentResolver,
        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
    )
    val colonSplitter = TextUtils.SimpleStringSplitter(':')
    // A null setting leaves the splitter empty, so the loop is skipped and the result is false.
    if (accessibilityEnabled != null) {
        colonSplitter.setString(accessibilityEnabled)
    }
    while (colonSplitter.hasNext()) {
        val componentName = colonSplitter.next()
        // Each entry must match serviceName in full, ignoring case.
        if (componentName.equals(serviceName, ignoreCase = true)) {
            return true
        }
    }
    return false
}

fun setOnclick(views:Array<View?>,onClick:(View)->Unit){
    views.forEach { view ->view?.setOnClickListener {onClick(it)} }
}

fun String.toHtml(flag: Int = 0): Spanned {
    return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
        // Below API N the flag is ignored.
        Html.fromHtml(this, flag)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }
}
fun View.click(debounceTime: Long = 500L, block: (View) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
            if (debounceTime == 0L) {
                block(v)
                return
            }
            // elapsedRealtime ignores wall-clock changes; with the default 500 ms, clicks at 1000
            // and 1300 ms run block only once.
            val lastClickTime = getTag(101010111) as? Long ?: 0L
            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) {
                return
            }
            block(v)
            // The time is stored after block returns, so the debounce window starts when the
            // handler finishes.
            setTag(101010111, SystemClock.elapsedRealtime())
        }
    })
}
@SuppressLint("ResourceType")
fun RecyclerView.addDivider(@ColorInt color:Int,height:Int,leftPadding:Int =0,rightPadding:Int =0){
    addItemDecoration(DividerItemDecoration(color,height,leftPadding,rightPadding))
}
