/*
 * Describes the user guide settings screen as a navigation state whose view method builds
 * SettingsUserGuideView.
 */
package com.torvenia.hallgauge.views

import android.content.Context

import io.evlaza.reactornavigation.ReactorViewState

data class SettingsUserGuideViewState(val description: String = "SettingsWeightDistributionGaugeView"): ReactorViewState {
    override fun view(context: Context) = SettingsUserGuideView(context, this)
}
