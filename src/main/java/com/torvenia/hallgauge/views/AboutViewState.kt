/*
 * Describes the About screen for navigation and builds an AboutView from itself.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import io.evlaza.reactornavigation.ReactorViewState

data class AboutViewState(val description: String = "AboutView"): ReactorViewState {
    override fun view(context: Context) = AboutView(context, this)
}
