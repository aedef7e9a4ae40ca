/*
 * A closed exception family whose only case, BluetoothOff, is a singleton with a null message.
 */
package io.evlaza.bluetoothlibrary

sealed class BluetoothException(message: String?): Exception(message) {
    object BluetoothOff: BluetoothException(null)
}
