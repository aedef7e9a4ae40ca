/*
 * Wraps a thirteen-byte value; the companion factories build one from Base64, from hex, or from
 * random bytes.
 */
package io.evlaza.bluetoothlibrary

import android.util.Base64
import java.security.SecureRandom

class ThirteenByteValue(bytes: ByteArray) : FixedByteLength(bytes, byteLength) {
    companion object {
        val byteLength: Int = 13

        fun fromBase64String(string: String): ThirteenByteValue {
            // Trimming lets strings with trailing newlines decode, and the decoded bytes go to the
            // constructor as they are.
            val bs = Base64.decode(string.trim(), Base64.DEFAULT)
            return ThirteenByteValue(bs)
        }

        @Throws(Exception::class)
        fun fromHexString(string: String): ThirteenByteValue {
            val bs = string.trim().hexToBytes() ?: throw Exception("Invalid hex")
            return ThirteenByteValue(bs)
        }

        fun random(): ThirteenByteValue {
            val rand = SecureRandom()
            // The array is sized from byteLength, which is 13, before SecureRandom fills it.
            val bytes = ByteArray(byteLength)
            rand.nextBytes(bytes)
            return ThirteenByteValue(bytes)
        }
    }
}
