/*
 * Wraps a sixteen-byte value, made by decoding Base64 text, parsing hex text, or filling sixteen
 * bytes from SecureRandom.
 */
package io.evlaza.bluetoothlibrary

import android.util.Base64
import java.security.SecureRandom

class SixteenByteValue(bytes: ByteArray) : FixedByteLength(bytes, byteLength) {
    companion object {
        val byteLength: Int = 16

        fun fromBase64String(string: String): SixteenByteValue {
            // Leading and trailing whitespace is dropped before Android's Base64 decoder runs with
            // default flags.
            val bs = Base64.decode(string.trim(), Base64.DEFAULT)
            return SixteenByteValue(bs)
        }

        @Throws(Exception::class)
        fun fromHexString(string: String): SixteenByteValue {
            val bs = string.trim().hexToBytes() ?: throw Exception("Invalid hex")
            return SixteenByteValue(bs)
        }

        fun random(): SixteenByteValue {
            val rand = SecureRandom()
            val bytes = ByteArray(byteLength)
            rand.nextBytes(bytes)
            return SixteenByteValue(bytes)
        }
    }
}
