/*
 * Inflates every generated view binding class found in the compiled output, using the app theme.
 * Classes are found by file name on disk, loaded by reflection and inflated through their static
 * inflate method. Failures are collected as text instead of thrown, so one run reports every
 * broken binding.
 */
package com.lanviren.sun.misuss.pp.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.lanviren.sun.misuss.pp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Every binding class in the build inflates its layout with the views it binds. */
@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {

    @Test
    fun everyBindingInflates() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.potAppTheme)
        val inflater = LayoutInflater.from(context)
        // The path is relative to the working directory. list() gives null when the folder is
        // absent, and the !! then fails the test.
        val names = File("target/classes/com/lanviren/sun/misuss/pp/databinding").list()!!
            .filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
        // A binding that inflates maps to null. One that throws maps to its name and the
        // underlying cause, which unwraps the InvocationTargetException that reflection adds.
        val failures = names.mapNotNull { name ->
            try {
                val type = Class.forName("com.lanviren.sun.misuss.pp.databinding.$name")
                val binding = try {
                    type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                } catch (e: NoSuchMethodException) {
                    // Bindings of merge layouts only offer inflate(inflater, parent), so a new
                    // FrameLayout is passed as the parent.
                    type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(context))
                } as ViewBinding
                binding.root
                null
            } catch (e: Throwable) {
                "$name: ${(e.cause ?: e)}"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
