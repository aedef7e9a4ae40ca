/*
 * Describes the units settings screen and builds a SettingsUnitsView bound to this state when its
 * view is requested.
 */
package com.torvenia.hallgauge.views

import android.content.Context

import io.evlaza.reactornavigation.ReactorViewState

data class SettingsUnitsViewState(
        val description: String = "SettingsUnitsView"
): ReactorViewState {
        override fun view(context: Context): SettingsUnitsView {
                return SettingsUnitsView(context, this)
        }
}
