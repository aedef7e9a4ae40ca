/*
 * Defines a closed set of Bluetooth failures, one subclass each for notifications, service
 * discovery and device search, each with a fixed readable message.
 */
package io.evlaza.bluetoothlibrary

sealed class BluetoothError(message: String): PrintableException(message) {
    class NotificationsFailed: BluetoothError("Failed to enable notifications")
    class ServicesFailed: BluetoothError("Failed to discover services")
    class SearchTimedOut: BluetoothError("Failed to discover device")
}
