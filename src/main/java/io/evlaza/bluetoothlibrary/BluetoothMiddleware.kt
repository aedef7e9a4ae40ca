package io.evlaza.bluetoothlibrary

import io.evlaza.messagerouter.MessageRouter

/**
 * BluetoothMiddleware contains all of the logic required to send commands to peripherals and maintain a connection reference
 * BluetoothMiddleware has the following responsibilities:
 * - Sending bytes to peripherals, and maintaining a queue of messages
 * - Marking timeouts on messages (for responses)
 * - Listening for responses
 * - Retrying sending on timeouts and failures
 */
interface BluetoothMiddleware {
    /**
     * This property allows any to listen to commands sent to the peripheral
     * The peripheral internally may pair commands and notification callbacks based on whichever commands are occurring.
     * We should hide that functionality from the client and perform as much error checking as possible
     * errors can be caught, but still must be handled by the client
     */
    val responseReceived: MessageRouter<BluetoothMessage>

    /**
     * Sends the message that failed together with its exception, so a listener can tell which send
     * went wrong.
     */
    val erred: MessageRouter<Pair<BluetoothMessage?, Exception>>

    /**
     * This property allows any implementer of BluetoothMiddleware to establish type rules, and allows instances to send messages to the peripheral
     * @return whether or not the message was added to the queue successfully
     */
    fun send(message: BluetoothMessage): Boolean

    /**
     * This property allows any implementer of BluetoothMiddleware to disconnect any peripheral
     * connections
     */
    fun disconnect()

    /**
     * This property allows any implementer of BluetoothMiddleware to break all output streams and stop new commands from coming in,
     * the BluetoothMiddleware may also be responsible for completely cancelling all queued tasks
     */
    fun tearDown()
}
