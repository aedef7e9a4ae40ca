/*
 * Navigation state for the help screen; view() builds a SettingsHelpView bound to this state.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import io.evlaza.reactornavigation.ReactorViewState

data class SettingsHelpViewState(val description: String = "SettingsHelpView") : ReactorViewState {
    override fun view(context: Context) = SettingsHelpView(context, this)
}
