/*
 * Defines the steps of a peripheral connection and how long each step may run before timing out.
 * Connect allows 20 s, service discovery and enabling notifications 8 s each, and NeedsDisconnect
 * 2.5 s. Completion, failure, retry and the disconnect buffer return null, meaning they have no
 * timeout.
 */
package io.evlaza.bluetoothlibrary

internal sealed class ConnectCommand {

    // region Classes

    object Connect : ConnectCommand()
    object DiscoverServices : ConnectCommand()
    object EnableNotifications: ConnectCommand()
    object ConnectionComplete : ConnectCommand()
    class ConnectionFailed(val error: ConnectionException) : ConnectCommand()
    object NeedsDisconnect : ConnectCommand()
    object StartDisconnectBuffer: ConnectCommand()
    class Retry(val state : ConnectionState) : ConnectCommand()

    // endregion

    // region Public Methods

    fun timeOutTime(): Long? = when(this) {
        is Connect -> 20000L
        is DiscoverServices -> 8000L
        is EnableNotifications -> 8000L
        is ConnectionComplete,
        is ConnectionFailed,
        is StartDisconnectBuffer -> null
        is NeedsDisconnect -> 2500L
        is Retry -> null
    }

    // endregion
}
