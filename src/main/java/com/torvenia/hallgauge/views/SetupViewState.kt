/*
 * Holds the route state for the setup screen, and its view method builds a SetupView from this
 * state.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import io.evlaza.reactornavigation.ReactorViewState

data class SetupViewState(
    val description: String = "SetupView"
) : ReactorViewState {
    override fun view(context: Context) = SetupView(context, this)
}
