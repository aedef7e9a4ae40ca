/*
 * The two scanner states, IDLE and SCANNING, carried by BluetoothScan.StateChanged.
 */
package com.torvenia.hallgauge.app

enum class BluetoothScannerState {
    IDLE,
    SCANNING,
}
