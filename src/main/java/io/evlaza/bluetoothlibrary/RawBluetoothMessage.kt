/*
 * Holds the raw bytes received from a device address, with equality based on the array contents.
 */
package io.evlaza.bluetoothlibrary

data class RawBluetoothMessage(val macAddress: SixByteValue, val message: ByteArray) {

    /**
     * Arrays compare by reference by default, so two messages with equal bytes would otherwise be
     * unequal. contentEquals compares them element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RawBluetoothMessage

        if (macAddress != other.macAddress) return false
        if (!message.contentEquals(other.message)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = macAddress.hashCode()
        result = 31 * result + message.contentHashCode()
        return result
    }
}
