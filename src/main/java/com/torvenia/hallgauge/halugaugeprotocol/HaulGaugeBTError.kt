/*
 * Exception types for HaulGauge Bluetooth failures; both carry no message.
 */
package com.torvenia.hallgauge.halugaugeprotocol

sealed class HaulGaugeBTError(message: String?) : Exception(message) {
  class UnrecognizedResponse : HaulGaugeBTError(null)

  class MalformedData : HaulGaugeBTError(null)
}
