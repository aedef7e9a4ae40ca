/*
 * Wraps a three-byte value, built by decoding Base64, parsing hex, or drawing three random bytes.
 */
package io.evlaza.bluetoothlibrary

import android.util.Base64
import java.security.SecureRandom

class ThreeByteValue(bytes: ByteArray) : FixedByteLength(bytes, byteLength) {
    companion object {
        val byteLength: Int = 3

        fun fromBase64String(string: String): ThreeByteValue {
            // Decodes the trimmed text with default Base64 flags and hands the result straight to
            // the constructor.
            val bs = Base64.decode(string.trim(), Base64.DEFAULT)
            return ThreeByteValue(bs)
        }

        @Throws(Exception::class)
        fun fromHexString(string: String): ThreeByteValue {
            val bs = string.trim().hexToBytes() ?: throw Exception("Invalid hex")
            return ThreeByteValue(bs)
        }

        fun random(): ThreeByteValue {
            val rand = SecureRandom()
            // The array is sized by byteLength, so the random value always has three bytes.
            val bytes = ByteArray(byteLength)
            rand.nextBytes(bytes)
            return ThreeByteValue(bytes)
        }
    }
}
