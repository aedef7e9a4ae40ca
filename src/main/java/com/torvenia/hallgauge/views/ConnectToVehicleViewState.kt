/*
 * Describes the connect-to-vehicle screen and builds its view, passing pushedSetLevel in as the
 * view's initial navigated flag.
 */
package com.torvenia.hallgauge.views

import android.content.Context

import io.evlaza.reactornavigation.ReactorViewState

data class ConnectToVehicleViewState(val description: String = "ConnectToVehicle",
                                     val pushedSetLevel: Boolean = false) : ReactorViewState {
    override fun view(context: Context): ConnectToVehicleView {
        return ConnectToVehicleView(context, this, pushedSetLevel)
    }
}
