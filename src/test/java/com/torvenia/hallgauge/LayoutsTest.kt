package com.torvenia.hallgauge

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    /**
     * Each binding finds its views by id and type in the layout it was generated from, so a layout
     * that no longer matches its binding throws here.
     */
    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // This path is relative, so the test must run from the module directory where the binding
        // sources sit.
        val bindings = File("src/main/java/com/torvenia/hallgauge/databinding").list()!!.map { it.removeSuffix(".java") }
        for (name in bindings) {
            val binding = Class.forName("com.torvenia.hallgauge.databinding.$name")
            // The shortest inflate overload takes either the inflater alone or the inflater and a
            // parent.
            val inflate = binding.methods.filter { it.name == "inflate" }.minBy { it.parameterCount }
            val args = if (inflate.parameterCount == 1) arrayOf<Any>(inflater) else arrayOf(inflater, FrameLayout(context))
            try {
                inflate.invoke(null, *args)
            } catch (e: Exception) {
                // Reflection wraps the inflation error, so the cause is reported instead.
                throw AssertionError("$name: ${e.cause ?: e}")
            }
        }
        // The count stops an empty or shrunken listing from passing silently.
        assertEquals(52, bindings.size)
    }
}
