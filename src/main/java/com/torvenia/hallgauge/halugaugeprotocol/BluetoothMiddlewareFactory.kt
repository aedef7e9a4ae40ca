/*
 * Supplies the middleware for a Bluetooth peripheral; each call wraps the peripheral in a new
 * HaulGaugePeripheralAdapter.
 */
package com.torvenia.hallgauge.halugaugeprotocol

import io.evlaza.bluetoothlibrary.BluetoothMiddleware
import io.evlaza.bluetoothlibrary.BluetoothPeripheral

object BluetoothMiddlewareFactory {
  fun middlewareFor(peripheral: BluetoothPeripheral): BluetoothMiddleware {
    return HaulGaugePeripheralAdapter(peripheral)
  }
}
