/*
 * Navigation state for the payload screen; view() builds a SettingsPayloadGaugeView bound to this
 * state.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import io.evlaza.reactornavigation.ReactorViewState

data class SettingsPayloadGaugeViewState(val description: String = "SettingsPayloadGaugeView") : ReactorViewState {
    override fun view(context: Context) = SettingsPayloadGaugeView(context, this)
}
