/*
 * Pairs a scanned device's six-byte MAC address with an optional VIN; equality compares both.
 */
package com.torvenia.hallgauge.app

import com.torvenia.hallgauge.models.Vin
import io.evlaza.bluetoothlibrary.SixByteValue

data class ScannedDeviceState(
    val macAddress: SixByteValue,
    val vin: Vin?
)
