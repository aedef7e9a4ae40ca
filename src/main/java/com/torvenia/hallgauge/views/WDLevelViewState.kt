/*
 * Immutable navigation state whose view() builds a WDLevelView bound to this very state instance.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import io.evlaza.reactornavigation.ReactorViewState

data class WDLevelViewState(val description: String = "WDLevelView"): ReactorViewState {
    override fun view(context: Context): WDLevelView {
        return WDLevelView(context, viewState = this)
    }
}
