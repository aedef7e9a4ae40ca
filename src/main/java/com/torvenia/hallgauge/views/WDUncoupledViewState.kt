/*
 * Immutable navigation state whose view() builds a WDUncoupledView bound to this very state
 * instance.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import io.evlaza.reactornavigation.ReactorViewState

data class WDUncoupledViewState(val description: String = "WDUncoupledView"): ReactorViewState {
    override fun view(context: Context): WDUncoupledView {
        return WDUncoupledView(context, viewState = this)
    }
}
