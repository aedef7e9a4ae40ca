/*
 * Bluetooth events extending Event; LostPacketCountUpdated carries a count of lost packets.
 */
package com.torvenia.hallgauge.app

sealed class Bluetooth: Event() {
    data class LostPacketCountUpdated(val packetsLost: Int): Bluetooth()
}
