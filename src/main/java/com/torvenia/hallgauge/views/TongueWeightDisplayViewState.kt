/*
 * Navigation state holding only a default label; it builds a TongueWeightDisplayView whose needle
 * starts at 0f.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import io.evlaza.reactornavigation.ReactorViewState

data class TongueWeightDisplayViewState(val description: String = "TongueWeightDisplayView") : ReactorViewState
{
    override fun view(context: Context): TongueWeightDisplayView
    {
        return TongueWeightDisplayView(context, this)
    }
}
