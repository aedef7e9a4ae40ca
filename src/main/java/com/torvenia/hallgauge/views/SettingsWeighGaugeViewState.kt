/*
 * Holds a description string and builds a SettingsWeighGaugeView bound to this state.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import io.evlaza.reactornavigation.ReactorViewState

data class SettingsWeighGaugeViewState(
        val description: String = "SettingsWeighGaugeView"
):ReactorViewState{
    override fun view(context: Context):SettingsWeighGaugeView{
        return SettingsWeighGaugeView(context,this)
    }
}
