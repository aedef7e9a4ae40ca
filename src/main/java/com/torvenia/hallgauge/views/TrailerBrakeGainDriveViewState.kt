/*
 * Holds the navigation state whose view() creates a new TrailerBrakeGainDriveView bound to this
 * state.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import io.evlaza.reactornavigation.ReactorViewState

data class TrailerBrakeGainDriveViewState(val description: String = "TrailerBrakeGainDriveView") : ReactorViewState {
    override fun view(context: Context): TrailerBrakeGainDriveView {
        return TrailerBrakeGainDriveView(context, this)
    }
}
