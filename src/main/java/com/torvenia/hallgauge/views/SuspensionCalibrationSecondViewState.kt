/*
 * Holds the navigation state for the second calibration step and builds its view for a given
 * context.
 */
package com.torvenia.hallgauge.views

import android.content.Context

import io.evlaza.reactornavigation.ReactorViewState

data class SuspensionCalibrationSecondViewState(
        val description: String = "SuspensionCalibrationSecondView"
) : ReactorViewState {
    override fun view(context: Context) = SuspensionCalibrationSecondView(context, this)
}
