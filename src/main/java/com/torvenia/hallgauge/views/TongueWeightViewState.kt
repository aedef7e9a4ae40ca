/*
 * Holds the navigation state whose view() builds a new TongueWeightView bound to this state.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import io.evlaza.reactornavigation.ReactorViewState

data class TongueWeightViewState(val description: String = "TongueWeightView") : ReactorViewState {
    override fun view(context: Context): TongueWeightView {
        return TongueWeightView(context, this)
    }
}
