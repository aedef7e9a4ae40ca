/*
 * Describes the trailer brake gain weight entry screen and builds its view on request.
 */
package com.torvenia.hallgauge.views

import android.content.Context

import io.evlaza.reactornavigation.ReactorViewState

data class TrailerBrakeGainEnterWeightViewState(val description: String = "TrailerBrakeEnterWeightView"): ReactorViewState {

    override fun view(context: Context): TrailerBrakeGainEnterWeightView {
        return TrailerBrakeGainEnterWeightView(context, this)
    }
}
