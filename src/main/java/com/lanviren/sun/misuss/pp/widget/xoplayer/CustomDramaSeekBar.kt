package com.lanviren.sun.misuss.pp.widget.xoplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The player's seek bar. Besides the framework listener it takes a listener typed to this class.
 */
class CustomDramaSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatSeekBar(context, attrs) {

    interface OnSeekBarChangeListener {
        fun onProgressChanged(seekBar: CustomDramaSeekBar, progress: Int, fromUser: Boolean)
        fun onStartTrackingTouch(seekBar: CustomDramaSeekBar)
        fun onStopTrackingTouch(seekBar: CustomDramaSeekBar)
    }

    fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener?) {
        setOnSeekBarChangeListener(listener?.let {
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(s: SeekBar, p: Int, fromUser: Boolean) =
                    it.onProgressChanged(this@CustomDramaSeekBar, p, fromUser)

                override fun onStartTrackingTouch(s: SeekBar) = it.onStartTrackingTouch(this@CustomDramaSeekBar)
                override fun onStopTrackingTouch(s: SeekBar) = it.onStopTrackingTouch(this@CustomDramaSeekBar)
            }
        })
    }
}
