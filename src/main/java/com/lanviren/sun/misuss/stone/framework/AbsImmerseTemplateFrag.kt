/*
 * Base fragment that inflates the layout id returned by bindLayoutId without attaching it to the
 * container, then hands control to templateInitView once the view exists. setStatusBarColor acts
 * on the host activity's window, and onResume flips the inflated flag only on the first resume.
 */
package com.lanviren.sun.misuss.stone.framework

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

abstract class AbsImmerseTemplateFrag : Fragment() {
    private var inflated = false
    abstract fun bindLayoutId():Int

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(bindLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        templateInitView(savedInstanceState)
    }

    fun setStatusBarColor(color: Int) {
        val decorView = activity?.window?.decorView
        // Drops the top system inset while keeping left, right and bottom, so content draws under
        // the status bar; for example insets of 0, 63, 0, 126 become 0, 0, 0, 126.
        decorView?.setOnApplyWindowInsetsListener { vi, insets ->
            val defaultInsets = vi.onApplyWindowInsets(insets)
            defaultInsets.replaceSystemWindowInsets(
                defaultInsets.systemWindowInsetLeft, 0,
                defaultInsets.systemWindowInsetRight, defaultInsets.systemWindowInsetBottom
            )
        }
        decorView?.let { ViewCompat.requestApplyInsets(it) }
        activity?.window?.apply {
            // color is a color resource id, resolved to an ARGB value before it is applied.
            statusBarColor = ContextCompat.getColor(requireContext(), color)
        }
    }
    override fun onResume() {
        super.onResume()
        loadDelay()
    }
    /**
     * 懒加载
     */
    private fun loadDelay() {
        if (inflated) {
            return
        }
        inflated = true
    }
    abstract  fun templateInitView(savedInstanceState: Bundle?)
}
