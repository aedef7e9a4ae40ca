/*
 * Describes the pin weight screen and builds a SettingsPinWeightView bound to this state when its
 * view is requested.
 */
package com.torvenia.hallgauge.views

import android.content.Context

import io.evlaza.reactornavigation.ReactorViewState

data class SettingsPinWeightViewState(
    val description: String = "SettingsPinWeightView"
): ReactorViewState {
    override fun view(context: Context): SettingsPinWeightView {
        return SettingsPinWeightView(context, this)
    }
}
