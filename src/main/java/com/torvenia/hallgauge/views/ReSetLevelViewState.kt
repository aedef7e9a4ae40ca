/*
 * Navigation state that builds a ReSetLevelView, passing itself as that view's state.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import io.evlaza.reactornavigation.ReactorViewState

data class ReSetLevelViewState(
    val description: String = "ReSetLevelView"
): ReactorViewState {
    override fun view(context: Context): ReSetLevelView {
        return ReSetLevelView(context, this)
    }
}
