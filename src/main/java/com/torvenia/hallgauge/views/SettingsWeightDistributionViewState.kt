/*
 * Carries a description string and creates a SettingsWeightDistributionGaugeView bound to itself;
 * as a data class, states with equal descriptions compare equal.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import io.evlaza.reactornavigation.ReactorViewState

data class SettingsWeightDistributionViewState(
        val description: String = "SettingsWeightDistributionGaugeView"
):ReactorViewState{
    override fun view(context: Context):SettingsWeightDistributionGaugeView{
        return SettingsWeightDistributionGaugeView(context,this)
    }
}
