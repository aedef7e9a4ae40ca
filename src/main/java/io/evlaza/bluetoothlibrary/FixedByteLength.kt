/*
 * Base for values of an exact byte count: the constructor throws IllegalArgumentException on any
 * other size. Equality and hash depend on the byte contents, and equality also requires the same
 * concrete subclass.
 */
package io.evlaza.bluetoothlibrary

import android.util.Base64

abstract class FixedByteLength(val bytes: ByteArray, val byteLength: Int) {
    init {
        if (bytes.size != byteLength) {
            throw IllegalArgumentException("$byteLength bytes required")
        }
    }

    fun toBase64String(): String {
        // Base64.DEFAULT ends its output with a newline, which trim removes.
        return Base64.encodeToString(bytes, Base64.DEFAULT).trim()
    }

    fun toHexString(): String {
        return bytes.bytesToHex()
    }

    fun toPlainHexString(): String {
        return bytes.bytesToPlainHex()
    }

    override fun toString(): String {
        return this.toHexString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FixedByteLength

        if (!bytes.contentEquals(other.bytes)) return false

        return true
    }

    override fun hashCode(): Int {
        return bytes.contentHashCode()
    }
}
