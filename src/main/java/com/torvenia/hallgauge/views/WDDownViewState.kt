/*
 * Immutable navigation state whose view() builds a WDDownView bound to this very state instance.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import io.evlaza.reactornavigation.ReactorViewState

data class WDDownViewState(val description: String = "WDDownView"): ReactorViewState {
    override fun view(context: Context): WDDownView {
        return WDDownView(context, viewState = this)
    }
}
