/*
 * Tracks one vehicle by MAC address; unless given, the VIN is parsed from UNKNOWN_VIN and the
 * connection starts Disconnected.
 */
package com.torvenia.hallgauge.app

import com.torvenia.hallgauge.models.UNKNOWN_VIN
import com.torvenia.hallgauge.models.Vin
import io.evlaza.bluetoothlibrary.SixByteValue

data class VehicleState(val macAddress: SixByteValue, val vin: Vin = Vin.fromString(UNKNOWN_VIN), val connectionState: DeviceConnectionState = DeviceConnectionState.Disconnected)
