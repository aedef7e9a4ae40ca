/*
 * Four-byte counterpart of the 48-byte type, with the same Base64, hex and random factories and
 * byteLength 4 enforced by the base constructor.
 */
package io.evlaza.bluetoothlibrary

import android.util.Base64
import java.security.SecureRandom

class FourByteValue(bytes: ByteArray) : FixedByteLength(
    bytes, byteLength
) {
    companion object {
        val byteLength = 4

        fun fromBase64String(string: String): FourByteValue {
            return FourByteValue(Base64.decode(string.trim(), Base64.DEFAULT))
        }

        @Throws(Exception::class)
        fun fromHexString(string: String): FourByteValue {
            // Colons are allowed, so "01:02:03:04" and "01020304" both work; an even digit count
            // other than eight fails the length check instead.
            val bytes = string.trim().hexToBytes() ?: throw Exception("Invalid hex")
            return FourByteValue(bytes)
        }

        fun random(): FourByteValue {
            val rando = SecureRandom()
            val bytes = ByteArray(byteLength)
            rando.nextBytes(bytes)
            return FourByteValue(bytes)
        }
    }
}
