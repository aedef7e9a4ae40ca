package io.evlaza.bluetoothlibrary

/**
 * Anything sent through a middleware must be able to turn itself into raw bytes.
 */
interface BluetoothMessage {
    /**
     * This property allows any implementer of BluetoothMessage to convert their messages to bytes
     * should be called to send messages to BluetoothMiddleware.send
     */
    fun toByteArray(): ByteArray
}
