/*
 * Navigation state that carries the shared CalPrepWeight and builds a TirePressureView around it.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import com.torvenia.hallgauge.models.CalPrepWeight
import io.evlaza.reactornavigation.ReactorViewState

data class TirePressureViewState(val calPrepWeight: CalPrepWeight) : ReactorViewState
{
    override fun view(context: Context): TirePressureView
    {
        return TirePressureView(context, this, calPrepWeight)
    }
}
