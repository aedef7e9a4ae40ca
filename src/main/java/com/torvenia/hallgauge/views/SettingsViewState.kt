/*
 * Describes the main settings screen as a navigation state that builds SettingsView.
 */
package com.torvenia.hallgauge.views

import android.content.Context

import io.evlaza.reactornavigation.ReactorViewState

data class SettingsViewState(val description: String = "SettingsView"): ReactorViewState {
    override fun view(context: Context) = SettingsView(context, this)
}
