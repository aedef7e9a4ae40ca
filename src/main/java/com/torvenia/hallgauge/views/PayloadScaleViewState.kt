/*
 * Describes a payload scale screen and builds its view, with or without restoring a stored needle
 * angle.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import io.evlaza.reactornavigation.ReactorViewState

data class PayloadScaleViewState(
    val description: String = "PayloadScaleView",
    private var pitchResetHasBeenCalled: Boolean = false,
    private var lastAngle: Float = 0f
) : ReactorViewState {
    /**
     * Always starts a new view with the needle at 0 and the flag false.
     */
    override fun view(context: Context): PayloadScaleView {
        return PayloadScaleView(context, this, false, 0f)
    }

    /**
     * Restores this state's stored flag and angle.
     */
    fun view(context: Context, viewState: PayloadScaleViewState): PayloadScaleView {
        return PayloadScaleView(context, this,
            pitchResetHasBeenCalled, lastAngle)
    }
}
