/*
 * Scan result summary whose equality and hash use only macAddress, so reports of one device with a
 * different rssi or scan record compare equal and collapse to one entry in sets or maps.
 */
package io.evlaza.bluetoothlibrary

import android.bluetooth.le.ScanRecord
import java.util.UUID

class DeviceStatus(
    val macAddress: SixByteValue,
    val rssi: Int,
    val serviceUUID: UUID,
    val scanRecord: ScanRecord?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DeviceStatus
        return macAddress == other.macAddress
    }

    override fun hashCode(): Int {
        return macAddress.hashCode()
    }
}
