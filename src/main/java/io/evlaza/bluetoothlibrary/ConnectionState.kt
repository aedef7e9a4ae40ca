/*
 * Models each stage of a connection attempt as a sealed hierarchy, with objects for steps that
 * carry no data and classes for the two states holding a pending failure reason. The query methods
 * group these stages for callers and for the connection state machine.
 */
package io.evlaza.bluetoothlibrary

sealed class ConnectionState {
    /** Disconnected */
    object Disconnected : ConnectionState() {}

    /** Connecting */
    object Connecting : ConnectionState() {}

    /** Discovering Services */
    object Services : ConnectionState() {}

    /** Enabling Notifications */
    object Notifications : ConnectionState() {}

    /** Connected */
    object Connected : ConnectionState() {}

    /** Waiting for the device to disconnect with a failure reason */
    class WaitingForDisconnect(val failureReason: ConnectionException) : ConnectionState() {}

    /** Pausing after a disconnect before the failure reason is reported */
    class DisconnectBuffer(val failureReason: ConnectionException) : ConnectionState() {}

    /**
     * True only for Connecting, Services and Notifications; because of the else branch, any newly
     * added state counts as running.
     */
    fun isRunning(): Boolean  {
        return when (this) {
            is Disconnected,
            is Connected,
            is WaitingForDisconnect,
            is DisconnectBuffer -> false

            else -> true
        }
    }

    fun isDisconnectedOrDisconnecting(): Boolean {
        return when (this) {
            is Disconnected,
            is WaitingForDisconnect,
            is DisconnectBuffer -> true

            else -> false
        }
    }

    /**
     * Exact complement of the check above, so it covers Connected as well as the three running
     * steps.
     */
    fun isConnectedOrConnecting(): Boolean {
        return !isDisconnectedOrDisconnecting()
    }

    /**
     * Exhaustive over the sealed class with no else, so a new state will not compile until it gets
     * text here.
     */
    fun localizedString(): String {
        return when (this) {
            is Disconnected -> "Device disconnected"
            is Connecting -> "Connecting to device"
            is Services -> "Discovering services"
            is Notifications -> "Enabling notifications"
            is Connected -> "Device connected"
            is WaitingForDisconnect -> "Waiting for disconnect"
            is DisconnectBuffer -> "Pausing before retry"
        }
    }


}
