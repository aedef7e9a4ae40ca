/*
 * Navigation state for the calibration settings screen; view builds a CalibrationSettingsView
 * bound to this state object.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import io.evlaza.reactornavigation.ReactorViewState

data class CalibrationSettingsViewState(val description: String = "CalibrationSettings"): ReactorViewState {

    override fun view(context: Context): CalibrationSettingsView {

        return CalibrationSettingsView(context, this)
        
    }
    
}
