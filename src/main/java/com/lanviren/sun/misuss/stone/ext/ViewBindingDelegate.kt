/*
 * Inflates generated view bindings by calling their static inflate method through reflection.
 * ViewBindingDelegate, used as a property delegate on a ViewGroup, inflates its binding into that
 * ViewGroup on first read and caches it. The inflateWithGeneric functions get the binding class
 * from bindingClass, which reads the owner's generic superclass.
 */
package com.lanviren.sun.misuss.stone.ext

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import java.lang.reflect.ParameterizedType
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewBindingDelegate<T : ViewBinding>(
    private val bindingClass: Class<T>,
    val view: ViewGroup
) : ReadOnlyProperty<ViewGroup, T> {
    /**
     * Null until the first getValue, then holds the binding so later reads skip inflation.
     */
    private var binding: T? = null

    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): T {
        if (binding != null) {
            return binding!!
        }

        val inflater = LayoutInflater.from(thisRef.context)
        binding = try {
            // The two-argument inflate(LayoutInflater, ViewGroup) is tried first; when the binding
            // class lacks it, NoSuchMethodException leads to the three-argument form with attach
            // set to true, so either path leaves the views inside thisRef.
            bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                .invoke(null, inflater, thisRef) as T
        } catch (e: NoSuchMethodException) {
            bindingClass.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
                .invoke(null, inflater, thisRef, true) as T
        }
        return binding ?: throw IllegalStateException("Binding should have been initialized")
    }

}

/**
 * Inflates the ViewBinding that owner's class names as the type argument of its generic base
 * class (e.g. BaseSunAct<ActivityMainBinding>), through the binding's static inflate.
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> inflateWithGeneric(owner: Any, inflater: LayoutInflater): VB =
    bindingClass(owner).getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB

@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> inflateWithGeneric(owner: Any, inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): VB =
    bindingClass(owner).getMethod(
        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
    ).invoke(null, inflater, parent, attach) as VB

/**
 * Starts at the owner's runtime class and climbs through superclasses, returning the first type
 * argument of a generic superclass that is a concrete ViewBinding class. For example, MainAct
 * extending BaseSunAct<ActivityMainBinding> yields ActivityMainBinding. A type variable is not a
 * Class, so it is passed over, and the method throws once Object has been checked without a match.
 */
private fun bindingClass(owner: Any): Class<*> {
    var type: Class<*>? = owner.javaClass
    while (type != null) {
        (type.genericSuperclass as? ParameterizedType)?.actualTypeArguments
            ?.firstOrNull { it is Class<*> && ViewBinding::class.java.isAssignableFrom(it) }
            ?.let { return it as Class<*> }
        type = type.superclass
    }
    throw IllegalArgumentException("${owner.javaClass} names no ViewBinding type")
}
