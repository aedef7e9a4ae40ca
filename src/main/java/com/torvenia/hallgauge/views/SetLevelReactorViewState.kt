/*
 * Navigation state for SetLevelView; it passes pushedFromManual, false by default, to the view
 * along with itself.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import io.evlaza.reactornavigation.ReactorViewState

data class SetLevelReactorViewState(
    val pushedFromManual: Boolean = false,
    val description: String = "Set Level View"
): ReactorViewState {
    override fun view(context: Context): SetLevelView {
        return SetLevelView(context, this, pushedFromManual)
    }
}
