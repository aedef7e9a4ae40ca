/*
 * Holds the calibration-prep weight for one screen state and, when asked for a view, builds a
 * WeighSelfCalView given both the weight and this state.
 */
package com.torvenia.hallgauge.views

import android.content.Context

import com.torvenia.hallgauge.models.CalPrepWeight

import io.evlaza.reactornavigation.ReactorViewState

data class WeighSelfCalViewState(val calPrepWeight: CalPrepWeight) : ReactorViewState {

    override fun view(context: Context): WeighSelfCalView {
        return WeighSelfCalView(context = context, viewState = this, calPrepWeight = calPrepWeight)
    }
}
