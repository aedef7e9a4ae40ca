/*
 * Navigation state whose view() builds a TrailerBrakeGainMainView bound to this state instance.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import io.evlaza.reactornavigation.ReactorViewState

data class TrailerBrakeGainMainViewState(val description: String = "TrailerBrakeGainMainView") : ReactorViewState {
    override fun view(context: Context) = TrailerBrakeGainMainView(context, this)
}
