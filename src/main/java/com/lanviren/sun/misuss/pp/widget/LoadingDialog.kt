/*
 * Builds a modal loading dialog from the diag_loading layout, showing the given message in
 * tv_loading. It has no title bar and a transparent window background, so only the layout shows,
 * and it cannot be cancelled by the user.
 */
package com.lanviren.sun.misuss.pp.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.TextView
import com.lanviren.sun.misuss.pp.R

class LoadingDialog(context: Context, private val message:String = "loading...") :Dialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        setCancelable(false)
        setContentView(R.layout.diag_loading)

        val tv = findViewById<TextView>(R.id.tv_loading)
        tv.text = message
    }
}
