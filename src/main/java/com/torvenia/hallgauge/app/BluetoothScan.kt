/*
 * Events emitted around Bluetooth scanning, each a subtype of Event.
 */
package com.torvenia.hallgauge.app

import com.torvenia.hallgauge.models.Vin
import io.evlaza.bluetoothlibrary.SixByteValue

sealed class BluetoothScan: Event() {
    data class StateChanged(val state: BluetoothScannerState): BluetoothScan()
    /**
     * Each entry pairs a SixByteValue device address with a Vin that may be null.
     */
    data class ScannedDevicesUpdated(val scannedDevices: List<Pair<SixByteValue, Vin?>>): BluetoothScan()
}
