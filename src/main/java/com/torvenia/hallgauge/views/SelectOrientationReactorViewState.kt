/*
 * Navigation state that builds a SelectOrientationReactorView and passes itself to it as the
 * view's state.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import io.evlaza.reactornavigation.ReactorViewState

data class SelectOrientationReactorViewState(
    val description: String = "SelectOrientationReactorView"
): ReactorViewState {
    override fun view(context: Context): SelectOrientationReactorView {
        return SelectOrientationReactorView(context, this)
    }
}
