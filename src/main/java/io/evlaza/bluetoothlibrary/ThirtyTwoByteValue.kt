/*
 * Wraps a thirty-two-byte value, created from Base64 text, hex text, or thirty-two secure random
 * bytes.
 */
package io.evlaza.bluetoothlibrary

import android.util.Base64
import java.security.SecureRandom

class ThirtyTwoByteValue(bytes: ByteArray) : FixedByteLength(bytes, byteLength) {
    companion object {
        val byteLength: Int = 32

        fun fromBase64String(string: String): ThirtyTwoByteValue {
            val bs = Base64.decode(string.trim(), Base64.DEFAULT)
            return ThirtyTwoByteValue(bs)
        }

        @Throws(Exception::class)
        fun fromHexString(string: String): ThirtyTwoByteValue {
            // Whitespace around the hex is trimmed. If hexToBytes returns null, the call fails
            // with Exception("Invalid hex").
            val bs = string.trim().hexToBytes() ?: throw Exception("Invalid hex")
            return ThirtyTwoByteValue(bs)
        }

        fun random(): ThirtyTwoByteValue {
            val rand = SecureRandom()
            // SecureRandom.nextBytes overwrites every element of the 32-byte array.
            val bytes = ByteArray(byteLength)
            rand.nextBytes(bytes)
            return ThirtyTwoByteValue(bytes)
        }
    }
}
