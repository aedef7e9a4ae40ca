/*
 * Lists what callers need from a discovered gauge: its MAC address, VIN, discovery time and
 * disconnect.
 */
package com.torvenia.hallgauge.halugaugeprotocol

import com.torvenia.hallgauge.models.Vin
import io.evlaza.bluetoothlibrary.SixByteValue

interface HaulGaugePeripheralInterface {
    val macAddress: SixByteValue
    val vin: Vin
    var discoveredTime: Long

    fun disconnect()
}
