/*
 * Wraps a twelve-byte value, made from Base64 text, hex text or twelve bytes from SecureRandom.
 */
package io.evlaza.bluetoothlibrary

import android.util.Base64
import java.security.SecureRandom

class TwelveByteValue(bytes: ByteArray) : FixedByteLength(bytes, byteLength) {
    companion object {
        val byteLength: Int = 12

        fun fromBase64String(string: String): TwelveByteValue {
            val bs = Base64.decode(string.trim(), Base64.DEFAULT)
            return TwelveByteValue(bs)
        }

        @Throws(Exception::class)
        fun fromHexString(string: String): TwelveByteValue {
            // The input is trimmed first. A null from hexToBytes is turned into an Exception with
            // the message "Invalid hex".
            val bs = string.trim().hexToBytes() ?: throw Exception("Invalid hex")
            return TwelveByteValue(bs)
        }

        fun random(): TwelveByteValue {
            val rand = SecureRandom()
            // Each call creates its own SecureRandom to fill the twelve-byte array.
            val bytes = ByteArray(byteLength)
            rand.nextBytes(bytes)
            return TwelveByteValue(bytes)
        }
    }
}
