package com.torvenia.hallgauge

import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import stubs.StartApp
import java.io.File

/** A gauge file for `gauge FILE`: each row (rpm,km/h,x,y,z in g) repeated its count of frames. */
fun gaugeFile(vararg rows: Pair<String, Int>): String = File.createTempFile("gauge", ".csv").apply {
    // The temp file is removed when the JVM exits.
    deleteOnExit()
    // Rows are joined by newlines with no trailing newline; (STILL to 2) writes two identical
    // lines.
    writeText(rows.joinToString("\n") { (row, n) -> List(n) { row }.joinToString("\n") })
}.path

/**
 * 750 rpm, 0 km/h, no x or y g, 1 g on z.
 */
const val STILL = "750,0,0,0,1"

/** Standing, a launch of 15 frames at the given rpm and forward g, then standing for [after] frames. */
fun launch(rpm: Int, g: Double, after: Int) = gaugeFile(STILL to 5, "$rpm,10,$g,0,1" to 15, STILL to after)

/** The first run with a standing vehicle, so that the level is taken at rest. */
fun StartApp.setUpStandingVehicle() {
    // 3000 still frames before setup.
    act("gauge ${gaugeFile(STILL to 3000)}")
    setUpVehicle()
}

/** The same in a vehicle that the server has no weigh map for. */
fun StartApp.setUpVehicleWithoutMap() {
    act("gauge ${gaugeFile(STILL to 3000)}")
    act("gaugevin 7ZZVN3C46RA000303")
    setUpVehicle("7ZZVN3C46RA000303")
}

fun StartApp.acts(vararg lines: String) = lines.forEach(::act)

fun StartApp.text(id: Int): String = activity.findViewById<TextView>(id).text.toString()

/**
 * The last dialog still showing; null when none is.
 */
fun dialogMessage(): String? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }
    ?.findViewById<TextView>(R.id.messageTextView)?.text?.toString()
