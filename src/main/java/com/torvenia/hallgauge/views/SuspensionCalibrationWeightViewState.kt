/*
 * Holds the navigation state for the weight calibration step and builds its view for a given
 * context.
 */
package com.torvenia.hallgauge.views

import android.content.Context

import io.evlaza.reactornavigation.ReactorViewState

data class SuspensionCalibrationWeightViewState(
        val description: String = "SuspensionCalibrationWeightView"
) : ReactorViewState {
    override fun view(context: Context) = SuspensionCalibrationWeightView(context, this)
}
