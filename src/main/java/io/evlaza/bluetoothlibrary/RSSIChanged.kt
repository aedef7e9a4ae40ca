/*
 * Pairs a device's six-byte address with a newly reported signal strength value.
 */
package io.evlaza.bluetoothlibrary

data class RSSIChanged(val macAddress: SixByteValue, val rssi: Int)
