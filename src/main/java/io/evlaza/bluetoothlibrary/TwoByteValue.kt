/*
 * Wraps a two-byte value, produced from Base64 text, hex text or two secure random bytes.
 */
package io.evlaza.bluetoothlibrary

import android.util.Base64
import java.security.SecureRandom

class TwoByteValue(bytes: ByteArray) : FixedByteLength(bytes, byteLength) {
    companion object {
        val byteLength: Int = 2

        fun fromBase64String(string: String): TwoByteValue {
            // Whitespace is trimmed before Android Base64 decoding with the DEFAULT flag.
            val bs = Base64.decode(string.trim(), Base64.DEFAULT)
            return TwoByteValue(bs)
        }

        @Throws(Exception::class)
        fun fromHexString(string: String): TwoByteValue {
            val bs = string.trim().hexToBytes() ?: throw Exception("Invalid hex")
            return TwoByteValue(bs)
        }

        fun random(): TwoByteValue {
            val rand = SecureRandom()
            // A two-element array, sized from byteLength, is filled by SecureRandom.
            val bytes = ByteArray(byteLength)
            rand.nextBytes(bytes)
            return TwoByteValue(bytes)
        }
    }
}
