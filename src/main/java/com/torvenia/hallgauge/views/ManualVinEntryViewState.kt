/*
 * Holds a six-byte MAC address and two flags that default to false, and builds a
 * ManualVinEntryView from itself and that address.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import io.evlaza.bluetoothlibrary.SixByteValue
import io.evlaza.reactornavigation.ReactorViewState

data class ManualVinEntryViewState(val macAddress: SixByteValue, val pushedSetLevel: Boolean = false, val validatedVin: Boolean = false) :
        ReactorViewState {
    override fun view(context: Context): ManualVinEntryView {
        return ManualVinEntryView(context, this, macAddress)
    }
}
