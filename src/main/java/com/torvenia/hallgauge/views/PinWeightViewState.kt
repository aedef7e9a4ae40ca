/*
 * Describes the pin weight screen as navigation state; view() builds a PinWeightView bound to this
 * state.
 */
package com.torvenia.hallgauge.views

import android.content.Context

import io.evlaza.reactornavigation.ReactorViewState

data class PinWeightViewState(val description: String = "PinWeightView") : ReactorViewState {
    override fun view(context: Context): PinWeightView = PinWeightView(context, this)
}
