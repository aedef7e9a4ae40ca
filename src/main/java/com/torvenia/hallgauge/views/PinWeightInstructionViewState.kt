/*
 * Describes the pin weight instruction screen as navigation state; view() builds a
 * PinWeightInstructionView bound to this state.
 */
package com.torvenia.hallgauge.views

import android.content.Context

import io.evlaza.reactornavigation.ReactorViewState

data class PinWeightInstructionViewState(val description: String = "PinWeightInstructionView") : ReactorViewState {
    override fun view(context: Context): PinWeightInstructionView = PinWeightInstructionView(context, this)
}
