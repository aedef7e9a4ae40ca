/*
 * Pairs a search's success flag with the set of undiscovered devices as SixByteValue.
 */
package io.evlaza.bluetoothlibrary

data class BluetoothSearchResult  (val success: Boolean, val undiscoveredDevices: Set<SixByteValue>)
