/*
 * Steps only the last byte of a copied address up or down by one; overflow wraps within that byte,
 * e.g. 0xFF becomes 0x00 with no carry.
 */
package io.evlaza.bluetoothlibrary

fun SixByteValue.dfuMACAddress(): SixByteValue {
    val bytes = this.bytes.copyOf()
    bytes[bytes.size - 1] = (bytes.last() + 1).toByte()
    return SixByteValue(bytes)
}

fun SixByteValue.nonDFUMACAddress() : SixByteValue {
    val bytes = this.bytes.copyOf()
    bytes[bytes.size - 1] = (bytes.last() - 1).toByte()
    return SixByteValue(bytes)
}
