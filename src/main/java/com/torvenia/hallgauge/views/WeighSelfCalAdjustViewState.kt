/*
 * Carries a calibration weight and builds the adjust view from it whenever a context is supplied.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import com.torvenia.hallgauge.models.CalPrepWeight
import io.evlaza.reactornavigation.ReactorViewState

data class WeighSelfCalAdjustViewState(val calPrepWeight: CalPrepWeight) : ReactorViewState {

    override fun view(context: Context): WeighSelfCalAdjustView {
        return WeighSelfCalAdjustView(context, this, calPrepWeight)
    }
}
