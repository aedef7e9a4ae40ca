package com.torvenia.hallgauge

import android.widget.TextView
import com.torvenia.hallgauge.app.Nav
import org.robolectric.shadows.ShadowDialog
import java.io.File
import kotlin.math.sin

/**
 * A gauge file for the `gauge` action: each part is (rows, rpm, km/h, forward g), lying flat.
 */
fun samples(vararg parts: List<Any>): String {
    val file = File.createTempFile("samples", ".csv").apply { deleteOnExit() }
    // Each part is repeated as n rows; the trailing 0 and 1 keep the sensor flat with gravity on
    // the last axis.
    file.writeText(parts.joinToString("") { (n, rpm, speed, x) -> "$rpm,$speed,$x,0,1\n".repeat(n as Int) })
    return "gauge $file"
}

/** A vehicle standing still with its pitch at the given degrees. */
fun standing(rows: Int, degrees: Double): List<Any> = listOf(rows, 750, 0, sin(Math.toRadians(degrees)))

/** The title of the dialog on top: a hud's or an alert's. */
fun dialogTitle(): String? {
    val view = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView ?: return null
    // A hud title uses the platform's alertTitle id, while alerts use titleTextView.
    val hudTitle = view.resources.getIdentifier("alertTitle", "id", "android")
    return (view.findViewById<TextView>(R.id.titleTextView) ?: view.findViewById<TextView>(hudTitle))?.text?.toString()
}

fun visibleView() = Nav.core.currentState.findVisibleView()
