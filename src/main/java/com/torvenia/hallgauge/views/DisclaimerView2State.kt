/*
 * Navigation state for the second disclaimer screen; view() builds a DisclaimerView2 bound to this
 * exact state instance.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import io.evlaza.reactornavigation.ReactorViewState

data class DisclaimerView2State(
        val description: String = "Debug View"
) : ReactorViewState {
        override fun view(context: Context) = DisclaimerView2(context, this)
}
