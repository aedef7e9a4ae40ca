/*
 * Names the events that can occur while connecting to a peripheral, from start through failure or
 * disconnect.
 */
package io.evlaza.bluetoothlibrary

internal enum class ConnectEvent {
    START_CONNECT,
    PERIPHERAL_CONNECTED,
    SERVICES_DISCOVERED,
    NOTIFICATIONS_ENABLED,
    TIMED_OUT,
    DEVICE_DISCONNECT,
    BUFFER_ELAPSED,
    FAILED_TO_START,
    UNDISCOVERED
}
