/*
 * Fragment base that creates its view from a VB binding. The binding is held from onCreateView
 * until onDestroyView, where it is cleared so it never outlives the view.
 */
package com.lanviren.sun.misuss.stone.framework

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanviren.sun.misuss.stone.ext.inflateWithGeneric

abstract class BaseSunFragment<VB: ViewBinding> :  AbsImmerseTemplateFrag() {
    private var _binding: VB? = null
    /**
     * Throws outside the window between onCreateView and onDestroyView; myBindView returns null
     * there instead.
     */
    fun getMViewBindNoNull(): VB = _binding!!
    val myBindView: VB?
        get()  {
            return _binding
        }
    val isCreated: Boolean
        get() =  _binding != null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = inflateWithGeneric(this ,inflater, container,false)
        return myBindView?.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun bindXmlLayId(): Int {
        return 0
    }

}
