/*
 * Holds only a description string and, through view, builds the TrailerBrakeGainEnterNewWeightView
 * screen tied to this same state instance.
 */
package com.torvenia.hallgauge.views

import android.content.Context

import io.evlaza.reactornavigation.ReactorViewState

data class TrailerBrakeGainEnterNewWeightViewState(val description: String = "TrailerBrakeGainEnterNewWeightView") : ReactorViewState {
    override fun view(context: Context): TrailerBrakeGainEnterNewWeightView {
        return TrailerBrakeGainEnterNewWeightView(context, this)
    }
}
