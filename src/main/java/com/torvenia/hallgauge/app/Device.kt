/*
 * Connection lifecycle events extending Event: Connecting carries the SixByteValue MAC address and
 * Vin, and Disconnected carries a ConnectionException as its reason.
 */
package com.torvenia.hallgauge.app

import com.torvenia.hallgauge.models.Vin
import io.evlaza.bluetoothlibrary.ConnectionException
import io.evlaza.bluetoothlibrary.SixByteValue

sealed class Device: Event() {
    data class Connecting(val macAddress: SixByteValue, val vin: Vin): Device()
    object Connected: Device()
    object Disconnecting: Device()
    data class Disconnected(val reason: ConnectionException): Device()
}
