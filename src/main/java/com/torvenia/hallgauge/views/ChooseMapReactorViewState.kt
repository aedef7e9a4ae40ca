/*
 * Navigation state for the map chooser; view creates a ChooseMapView that is given this state.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import io.evlaza.reactornavigation.ReactorViewState

data class ChooseMapReactorViewState(val description: String = "Choose Map View"): ReactorViewState {

    override fun view(context: Context): ChooseMapView {
        return ChooseMapView(context, this)
    }
    
}
