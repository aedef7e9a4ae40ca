/*
 * A 48-byte value whose companion builds instances from Base64, hex or SecureRandom bytes. Every
 * path goes through the base constructor, so decoded input of any other length throws
 * IllegalArgumentException.
 */
package io.evlaza.bluetoothlibrary

import android.util.Base64
import java.security.SecureRandom

class FortyEightByteValue(bytes: ByteArray) : FixedByteLength(
    bytes, byteLength
) {
    companion object {
        val byteLength = 48

        fun fromBase64String(string: String): FortyEightByteValue {
            return FortyEightByteValue(Base64.decode(string.trim(), Base64.DEFAULT))
        }

        @Throws(Exception::class)
        fun fromHexString(string: String): FortyEightByteValue {
            // Bad hex digits raise a plain Exception before any length check.
            val bytes = string.trim().hexToBytes() ?: throw Exception("Invalid hex")
            return FortyEightByteValue(bytes)
        }

        fun random(): FortyEightByteValue {
            val rando = SecureRandom()
            val bytes = ByteArray(byteLength)
            rando.nextBytes(bytes)
            return FortyEightByteValue(bytes)
        }
    }
}
