/*
 * Navigation state whose view() builds a DisclaimerView from this instance; the description
 * defaults to a fixed label.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import io.evlaza.reactornavigation.ReactorViewState

data class DisclaimerViewState(
        val description: String = "Debug View"
) : ReactorViewState {
        override fun view(context: Context) = DisclaimerView(context, this)
}
