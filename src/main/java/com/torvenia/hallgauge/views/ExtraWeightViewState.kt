/*
 * Navigation state that carries a CalPrepWeight. view() builds an ExtraWeightView that reads and
 * updates that same model instance.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import com.torvenia.hallgauge.models.CalPrepWeight
import io.evlaza.reactornavigation.ReactorViewState

data class ExtraWeightViewState(
        val calPrepWeight: CalPrepWeight
) : ReactorViewState {
        override fun view(context: Context) = ExtraWeightView(context, this, calPrepWeight)
}
