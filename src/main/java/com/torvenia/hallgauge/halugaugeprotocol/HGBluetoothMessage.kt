/*
 * Models outgoing HaulGauge messages; the one subtype, ApplicationLayer, serializes as its command
 * code bytes followed by any payload.
 */
package com.torvenia.hallgauge.halugaugeprotocol

import io.evlaza.bluetoothlibrary.BluetoothMessage
import io.evlaza.bluetoothlibrary.toByteArray

sealed class HGBluetoothMessage : BluetoothMessage {
  class ApplicationLayer(
    val commandCode: UShort,
    val payload: ByteArray?
  ) : HGBluetoothMessage()

  override fun toByteArray(): ByteArray {
    return when (this) {
      is ApplicationLayer -> {
        // command code is written big-endian, followed by the optional payload
        val header = commandCode.toByteArray()
        // A null payload adds nothing, so the frame is just the command code header.
        header + (payload ?: ByteArray(0))
      }
    }
  }
}
