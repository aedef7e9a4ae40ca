/*
 * Holds the MAC address and the scan flag for navigation. view passes only the address, so the new
 * view's vinScanned starts at its default of false.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import io.evlaza.bluetoothlibrary.SixByteValue
import io.evlaza.reactornavigation.ReactorViewState

data class BarcodeScannerViewState(val macAddress: SixByteValue, val vinScanned: Boolean = false): ReactorViewState {
    override fun view(context: Context) = BarcodeScannerView(context, this, macAddress)
}
