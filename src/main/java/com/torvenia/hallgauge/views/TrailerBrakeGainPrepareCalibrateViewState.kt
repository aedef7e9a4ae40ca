/*
 * Navigation state whose view() builds a TrailerBrakeGainPrepareCalibrateView bound to this state
 * instance.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import io.evlaza.reactornavigation.ReactorViewState

data class TrailerBrakeGainPrepareCalibrateViewState(val description: String = "TrailerBrakeGainPrepareCalibrateView") : ReactorViewState {
    override fun view(context: Context) = TrailerBrakeGainPrepareCalibrateView(context, this)
}
