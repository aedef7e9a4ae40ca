/*
 * Wraps a sixty-four-byte value created from Base64 text, hex text or fresh random bytes.
 */
package io.evlaza.bluetoothlibrary

import android.util.Base64
import java.security.SecureRandom

class SixtyFourByteValue(bytes: ByteArray) : FixedByteLength(bytes, byteLength) {
    companion object {
        val byteLength: Int = 64

        fun fromBase64String(string: String): SixtyFourByteValue {
            val bs = Base64.decode(string.trim(), Base64.DEFAULT)
            return SixtyFourByteValue(bs)
        }

        @Throws(Exception::class)
        fun fromHexString(string: String): SixtyFourByteValue {
            // The input is trimmed, then a null result from hexToBytes becomes an Exception
            // reading "Invalid hex", as the annotation declares.
            val bs = string.trim().hexToBytes() ?: throw Exception("Invalid hex")
            return SixtyFourByteValue(bs)
        }

        fun random(): SixtyFourByteValue {
            val rand = SecureRandom()
            // A new SecureRandom is made on each call and fills all 64 bytes.
            val bytes = ByteArray(byteLength)
            rand.nextBytes(bytes)
            return SixtyFourByteValue(bytes)
        }
    }
}
