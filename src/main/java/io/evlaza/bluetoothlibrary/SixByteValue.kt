/*
 * Wraps a six-byte value built from Base64 text, hex text or secure random bytes. It can also
 * reverse its byte order.
 */
package io.evlaza.bluetoothlibrary

import android.util.Base64
import java.security.SecureRandom

class SixByteValue(bytes: ByteArray) : FixedByteLength(bytes, byteLength) {

    /**
     * Returns a new value with the bytes reversed, so 01 02 03 04 05 06 becomes 06 05 04 03 02 01.
     * The receiver's array is not changed.
     */
    fun inverted(): SixByteValue {
        return SixByteValue(bytes.reversedArray())
    }
    companion object {
        val byteLength: Int = 6

        fun fromBase64String(string: String): SixByteValue {
            val bs = Base64.decode(string.trim(), Base64.DEFAULT)
            return SixByteValue(bs)
        }

        fun fromHexString(string: String): SixByteValue {
            // Surrounding whitespace is trimmed first. A null result from hexToBytes is reported
            // as a plain Exception.
            val bs = string.trim().hexToBytes() ?: throw Exception("Invalid hex")
            return SixByteValue(bs)
        }

        fun random(): SixByteValue {
            val rand = SecureRandom()
            val bytes = ByteArray(byteLength)
            rand.nextBytes(bytes)
            return SixByteValue(bytes)
        }
    }
}
