/*
 * Plain holder for one scan hit; as a data class, equality compares all four fields.
 */
package io.evlaza.bluetoothlibrary

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanRecord
import android.os.ParcelUuid

data class DiscoveredPeripheral (
  val device: BluetoothDevice,
  val serviceUUIds: List<ParcelUuid>,
  val rssi: Int,
  val scanRecord: ScanRecord?
)
