/*
 * Navigation state for the trailer-type screen: view() builds a new
 * TrailerBrakeGainSelectTrailerTypeView bound to this state instance.
 */
package com.torvenia.hallgauge.views

import android.content.Context

import io.evlaza.reactornavigation.ReactorViewState

data class TrailerBrakeGainSelectTrailerTypeViewState(val description: String = "TrailerBrakeGainSelectTrailerTypeView") : ReactorViewState {
    override fun view(context: Context): TrailerBrakeGainSelectTrailerTypeView {
        return TrailerBrakeGainSelectTrailerTypeView(context, this)
    }
}
