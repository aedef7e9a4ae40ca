/*
 * Failure reasons delivered through ConnectionFailed; TimedOut's message is the stalled step's
 * localizedString text.
 */
package io.evlaza.bluetoothlibrary

sealed class ConnectionException(message: String) : PrintableException(message) {
    class Disconnect : ConnectionException("Device Disconnected")
    class Undiscovered : ConnectionException("Device has not been discovered")
    class TimedOut(message: String) : ConnectionException(message)
}
