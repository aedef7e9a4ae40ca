/*
 * Describes the debug screen and builds a DebugView bound to this state.
 */
package com.torvenia.hallgauge.views

import android.content.Context

import io.evlaza.reactornavigation.ReactorViewState

data class DebugViewState(val description: String = "Debug View") : ReactorViewState {
    override fun view(context: Context): DebugView {
        return DebugView(context, this)
    }
}
