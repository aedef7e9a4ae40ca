/*
 * Byte helpers for hex text, byte reversal, fixed-width number encoding and padding. Each parser
 * returns null unless the array has exactly the type's width, and ranged reads return null when
 * their end falls outside the array. Writers build a fresh array of the type's width through
 * ByteBuffer, big-endian unless littleEndian is true.
 */
package io.evlaza.bluetoothlibrary

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Reverses the byte order, so 01 02 03 04 05 06 becomes 06 05 04 03 02 01; applying it twice
 * restores the original.
 */
internal fun SixByteValue.invert(): SixByteValue {
    return SixByteValue(this.bytes.reversedArray())
}

internal fun ByteArray.readMACAddress(): SixByteValue {
    return SixByteValue(this.reversedArray())
}

/**
 * Joins uppercase digit pairs with colons, e.g. [0x0A, 0xFF] gives "0A:FF"; the 18 is only a
 * starting capacity, so longer arrays still work.
 */
internal fun ByteArray.bytesToHex(): String {
    val sb = StringBuilder(18)
    this.forEach {
        if (sb.isNotEmpty()) sb.append(':')
        sb.append(it.byteToHex())
    }
    return sb.toString()
}

internal fun ByteArray.bytesToPlainHex(): String {
    val sb = StringBuilder(18)
    this.forEach {
        sb.append(it.byteToHex())
    }
    return sb.toString()
}

/**
 * String formatting treats a negative Byte as unsigned and pads to two digits, so -1 gives "FF"
 * and 5 gives "05".
 */
internal fun Byte.byteToHex(): String {
    return "%02X".format(this)
}

/**
 * Colons are removed first, so both "0A:FF" and "0aff" decode to [0x0A, 0xFF]. Any character that
 * is not a hex digit, or an odd number of digits, makes the result null.
 */
internal fun String.hexToBytes(): ByteArray? {
    var hexString = this.replace(":", "")
    // Integer division drops an odd trailing digit here; the loop then finds it without a partner
    // and fails. An empty or colon-only string yields an empty array, not null.
    var data = ByteArray(hexString.length / 2)

    val hexDigits = "0123456789ABCDEF"
    var didFail = false
    for (i in hexString.indices step 2) {
        val firstDigit = hexDigits.indexOf(hexString[i], startIndex = 0, ignoreCase = true)
        val secondDigit = if (i + 1 < hexString.length) hexDigits.indexOf(hexString[i + 1], startIndex = 0, ignoreCase = true) else -1

        if (firstDigit < 0 || secondDigit < 0) {
            didFail = true
            break
        }
        // "A5" gives (10 shl 4) or 5 = 165, stored as byte -91.
        data[i / 2] = ((firstDigit shl 4) or secondDigit).toByte()
    }
    return if (!didFail) data else null
}

internal fun String.hexToByte(): Byte? {
    // Every lowercase "0x" is removed, not just a leading one, and one or two digits must remain,
    // so "0xA" becomes "0A" = 10 while "0x123" and "0XA" yield null.
    val byteString = this.replace("0x", "")
    if (byteString.length < 1 || byteString.length > 2) return null
    val newString = if (byteString.length == 1) {
        "0$byteString"
    } else {
        byteString
    }
    val hexDigits = "0123456789ABCDEF"
    val firstDigit = hexDigits.indexOf(newString[0], startIndex = 0, ignoreCase = true)
    val secondDigit = hexDigits.indexOf(newString[1], startIndex = 0, ignoreCase = true)

    return if (firstDigit < 0 || secondDigit < 0) {
        null
    } else {
        ((firstDigit shl 4) or secondDigit).toByte()
    }
}

// GATT reading extensions
internal fun ByteArray.read(start: Int, length: Int): ByteArray? {
    // The last index read is start + length - 1; in a 4-byte array, reading 2 bytes from 1 copies
    // indices 1 and 2, while reading 3 from 2 gives end 4 and null.
    val end = start + length - 1
    return if (end < this.size && end >= 0) this.slice(IntRange(start,end)).toByteArray() else null
}

/**
 * Only exactly two bytes are parsed; [0x01, 0x02] gives 258 big-endian or 513 little-endian.
 * Exceptions are printed and turned into null.
 */
internal fun ByteArray.parse16BitInt(littleEndian: Boolean = false): Short? {
    try {
        if (this.size == 2) {
            val byteOrder = if (littleEndian) ByteOrder.LITTLE_ENDIAN else ByteOrder.BIG_ENDIAN
            val buffer: ByteBuffer = ByteBuffer.allocateDirect(4)
            buffer.order(byteOrder)
            buffer.put(this[0])
            buffer.put(this[1])
            // flip limits reading to the two bytes written, although the buffer holds four.
            buffer.flip()
            return buffer.short
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/**
 * Same pattern for exactly four bytes; [0x00, 0x00, 0x01, 0x00] gives 256 big-endian or 65536
 * little-endian.
 */
internal fun ByteArray.parse32BitInt(littleEndian: Boolean = false): Int? {
    try {
        if (this.size == 4) {
            val byteOrder = if (littleEndian) ByteOrder.LITTLE_ENDIAN else ByteOrder.BIG_ENDIAN
            val buffer: ByteBuffer = ByteBuffer.allocateDirect(4)
            buffer.order(byteOrder)
            buffer.put(this[0])
            buffer.put(this[1])
            buffer.put(this[2])
            buffer.put(this[3])
            buffer.flip()
            return buffer.int
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

internal fun ByteArray.parse64BitInt(littleEndian: Boolean = false): Long? {
    try {
        if (this.size == 8) {
            val byteOrder = if (littleEndian) ByteOrder.LITTLE_ENDIAN else ByteOrder.BIG_ENDIAN
            val buffer: ByteBuffer = ByteBuffer.allocateDirect(8)
            buffer.order(byteOrder)
            buffer.put(this[0])
            buffer.put(this[1])
            buffer.put(this[2])
            buffer.put(this[3])
            buffer.put(this[4])
            buffer.put(this[5])
            buffer.put(this[6])
            buffer.put(this[7])
            buffer.flip()
            return buffer.long
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/**
 * The bytes are read as an IEEE 754 bit pattern, so big-endian [0x3F, 0x80, 0x00, 0x00] gives 1.0.
 */
internal fun ByteArray.parse32BitFloat(littleEndian: Boolean = false): Float? {
    try {
        if (this.size == 4) {
            val byteOrder = if (littleEndian) ByteOrder.LITTLE_ENDIAN else ByteOrder.BIG_ENDIAN
            val buffer: ByteBuffer = ByteBuffer.allocateDirect(4)
            buffer.order(byteOrder)
            buffer.put(this[0])
            buffer.put(this[1])
            buffer.put(this[2])
            buffer.put(this[3])
            buffer.flip()
            return buffer.float
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

internal fun ByteArray.parse64BitDouble(littleEndian: Boolean = false): Double? {
    try {
        if (this.size == 8) {
            val byteOrder = if (littleEndian) ByteOrder.LITTLE_ENDIAN else ByteOrder.BIG_ENDIAN
            val buffer: ByteBuffer = ByteBuffer.allocateDirect(8)
            buffer.order(byteOrder)
            buffer.put(this[0])
            buffer.put(this[1])
            buffer.put(this[2])
            buffer.put(this[3])
            buffer.put(this[4])
            buffer.put(this[5])
            buffer.put(this[6])
            buffer.put(this[7])
            buffer.flip()
            return buffer.double
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

// GATT writing extensions
internal fun Short.toByteArray(littleEndian: Boolean = false): ByteArray {
    val buffer: ByteBuffer = ByteBuffer.allocate(2)
    buffer.order(if (littleEndian) ByteOrder.LITTLE_ENDIAN else ByteOrder.BIG_ENDIAN)
    buffer.putShort(this)
    return buffer.array()
}

/**
 * toShort keeps the same 16 bits, so 65535u is written as [0xFF, 0xFF], just like -1.
 */
internal fun UShort.toByteArray(littleEndian: Boolean = false): ByteArray {
    return this.toShort().toByteArray(littleEndian)
}

internal fun Int.toByteArray(littleEndian: Boolean = false): ByteArray {
    val buffer: ByteBuffer = ByteBuffer.allocate(4)
    buffer.order(if (littleEndian) ByteOrder.LITTLE_ENDIAN else ByteOrder.BIG_ENDIAN)
    buffer.putInt(this)
    return buffer.array()
}

internal fun UInt.toByteArray(littleEndian: Boolean = false): ByteArray {
    return this.toInt().toByteArray(littleEndian)
}

internal fun Long.toByteArray(littleEndian: Boolean = false): ByteArray {
    val buffer: ByteBuffer = ByteBuffer.allocate(8)
    buffer.order(if (littleEndian) ByteOrder.LITTLE_ENDIAN else ByteOrder.BIG_ENDIAN)
    buffer.putLong(this)
    return buffer.array()
}

internal fun ULong.toByteArray(littleEndian: Boolean = false): ByteArray {
    return this.toLong().toByteArray(littleEndian)
}

internal fun Float.toByteArray(littleEndian: Boolean = false): ByteArray {
    val buffer: ByteBuffer = ByteBuffer.allocate(4)
    buffer.order(if (littleEndian) ByteOrder.LITTLE_ENDIAN else ByteOrder.BIG_ENDIAN)
    buffer.putFloat(this)
    return buffer.array()
}

internal fun Double.toByteArray(littleEndian: Boolean = false): ByteArray {
    val buffer: ByteBuffer = ByteBuffer.allocate(8)
    buffer.order(if (littleEndian) ByteOrder.LITTLE_ENDIAN else ByteOrder.BIG_ENDIAN)
    buffer.putDouble(this)
    return buffer.array()
}

// Padding
internal fun ByteArray.zeroPadded(length: Int): ByteArray {
    // Appends zero bytes until the size reaches length, e.g. 3 bytes padded to 5 gain two 0x00. An
    // array already that long comes back as the same instance, untrimmed.
    var data = this
    var targetLength = length
    var i = data.size
    while (i < targetLength) {
        data = data.plus(0x00)
        i++
    }
    return data
}

/**
 * Appends PKCS#7 padding so the size becomes a multiple of [blockSize]
 */
@Suppress("MagicNumber")
internal fun ByteArray.pkcs7Padded(blockSize: Int): ByteArray {
    // A whole block is added when the size is already a multiple: 13 bytes with blockSize 16 gain
    // three 0x03 bytes, while 16 bytes gain sixteen 0x10 bytes.
    val paddingLength = blockSize - (this.size % blockSize)
    return this.plus((0 until paddingLength).map { paddingLength.toByte() })
}

/**
 * Removes PKCS#7 padding; the array is returned unchanged if the last byte is not a usable padding length
 */
@Suppress("MagicNumber")
internal fun ByteArray.pkcs7Unpadded(): ByteArray {
    // toInt is signed, so a last byte of 0x80 or above goes negative, pushes endIndex past the
    // size and leaves the array unchanged; an empty array also returns as is.
    val paddingLength = this.lastOrNull()?.toInt() ?: return this
    val endIndex = this.size - paddingLength
    // A zero padding byte, or one equal to the whole size, also returns the input; 16 bytes ending
    // in 0x03 keep their first 13.
    if (endIndex <= 0 || endIndex >= this.size) return this
    return this.slice(IntRange(0,endIndex-1)).toByteArray()
}
