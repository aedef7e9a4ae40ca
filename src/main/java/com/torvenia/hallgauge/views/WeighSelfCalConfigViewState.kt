/*
 * Holds the config screen's inputs and builds that screen's view from them when given a context.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import com.torvenia.hallgauge.models.CalPrepWeight
import io.evlaza.reactornavigation.ReactorViewState

/**
 * With no arguments, it starts from a new default weight with knowWeight false.
 */
data class WeighSelfCalConfigViewState(val description: String = "WeighSelfCalConfigView", val calPrepWeight: CalPrepWeight = CalPrepWeight(), val knowWeight: Boolean = false) : ReactorViewState {
    override fun view(context: Context): WeighSelfCalConfigView {
        return WeighSelfCalConfigView(context, this, calPrepWeight, knowWeight)
    }
}
