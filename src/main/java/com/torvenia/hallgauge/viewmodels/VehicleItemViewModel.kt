/*
 * Pairs a device MAC address with a VIN as one list entry; two entries are equal, and hash alike,
 * only when both the address and the VIN match.
 */
package com.torvenia.hallgauge.viewmodels

import com.torvenia.hallgauge.models.Vin
import io.evlaza.bluetoothlibrary.SixByteValue

data class VehicleItemViewModel(val macAddress: SixByteValue, val vin: Vin) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an object of any other class is never equal, even if it
        // has the same fields.
        if (javaClass != other?.javaClass) return false

        other as VehicleItemViewModel

        if (macAddress != other.macAddress) return false
        if (vin != other.vin) return false

        return true
    }

    override fun hashCode(): Int {
        var result = macAddress.hashCode()
        // Uses the usual multiply-by-31 mix, built from the same two fields that equals checks.
        result = 31 * result + vin.hashCode()
        return result
    }
}
