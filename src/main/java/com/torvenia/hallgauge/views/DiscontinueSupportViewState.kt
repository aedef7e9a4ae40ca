/*
 * Immutable navigation state for the notice; view() builds a new DiscontinueSupportView.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import io.evlaza.reactornavigation.ReactorViewState

data class DiscontinueSupportViewState(
    val description: String = "Discontinue View"
) : ReactorViewState {
    override fun view(context: Context) = DiscontinueSupportView(context)
}
