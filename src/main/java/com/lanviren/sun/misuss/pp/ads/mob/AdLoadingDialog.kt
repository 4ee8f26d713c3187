/*
 * Shows a non-cancellable dialog with a message while an ad loads. setMessage returns the dialog
 * so it can chain into show, and it must come before the first show because the text is applied
 * only in onCreate.
 */
package com.lanviren.sun.misuss.pp.ads.mob

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.lanviren.sun.misuss.pp.R

class AdLoadingDialog(context: Context) : Dialog(context) {
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private var message: String = "loading..."

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置布局
        setContentView(R.layout.diag_ad_loading)

        // 设置对话框属性
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Text is set once at creation; later setMessage calls do not change a dialog already
        // shown.
        findViewById<TextView>(R.id.tv_loading_message)?.setText(message)

    }

    override fun dismiss() {
        super.dismiss()
        // Removes any pending work on the main-thread handler; the handler is lazy, so the first
        // dismiss also creates it.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 设置提示消息
     */
    fun setMessage(message: String): AdLoadingDialog {
        this.message = message
        return this
    }

}
