/*
 * Describes the tongue weight settings screen and builds a SettingsTongueWeightGaugeView tied to
 * this state when its view is requested.
 */
package com.torvenia.hallgauge.views

import android.content.Context

import io.evlaza.reactornavigation.ReactorViewState

data class SettingsTongueWeightGaugeViewState(
    val description: String = "SettingsTongueWeightGaugeView"
): ReactorViewState {
    override fun view(context: Context): SettingsTongueWeightGaugeView {
        return SettingsTongueWeightGaugeView(context, this)
    }
}
