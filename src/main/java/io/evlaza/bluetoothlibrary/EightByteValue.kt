/*
 * Builds eight-byte values from Base64 text, hex text or SecureRandom output, passing the bytes to
 * the FixedByteLength base along with byteLength.
 */
package io.evlaza.bluetoothlibrary

import android.util.Base64
import java.security.SecureRandom

class EightByteValue(bytes: ByteArray): FixedByteLength(bytes, byteLength) {
    companion object {
        val byteLength = 8

        fun fromBase64String(string: String): EightByteValue {
            val bytes = Base64.decode(string.trim(), Base64.DEFAULT)
            return EightByteValue(bytes)
        }

        @Throws(Exception::class)
        fun fromHexString(string: String): EightByteValue {
            // A null from hexToBytes is turned into a generic Exception with the message "Invalid
            // hex".
            val bytes = string.trim().hexToBytes() ?: throw Exception("Invalid hex")
            return EightByteValue(bytes)
        }

        fun random(): EightByteValue {
            val random = SecureRandom()
            val bytes = ByteArray(byteLength)
            random.nextBytes(bytes)
            return EightByteValue(bytes)
        }
    }
}
