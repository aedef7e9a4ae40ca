/*
 * Holds the data for the GVWR screen and builds a GVWRView from itself and the CalPrepWeight it
 * carries.
 */
package com.torvenia.hallgauge.views

import android.content.Context

import com.torvenia.hallgauge.models.CalPrepWeight

import io.evlaza.reactornavigation.ReactorViewState

data class GVWRViewState(
    val description: String = "GVWRView",
    val calPrepWeight: CalPrepWeight = CalPrepWeight()
) : ReactorViewState {

    override fun view(context: Context): GVWRView =
        GVWRView(context, this, calPrepWeight)
}
