/*
 * Describes the WeighLoad screen as a navigation state whose view(context) builds a WeighLoadView
 * bound to this same state.
 */
package com.torvenia.hallgauge.views

import android.content.Context

import io.evlaza.reactornavigation.ReactorViewState

data class WeighLoadViewState(val description: String = "WeighLoad"): ReactorViewState {
    override fun view(context: Context): WeighLoadView {
        return WeighLoadView(context, this)
    }
}
