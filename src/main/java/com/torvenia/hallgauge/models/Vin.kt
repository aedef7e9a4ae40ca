/*
 * Wraps raw VIN bytes, classifies them into a VinState by the first byte, and turns scanned
 * strings into 17 uppercase alphanumeric characters.
 */
package com.torvenia.hallgauge.models

const val UNKNOWN_VIN = "00000000000000000"
const val ENTER_MANUALLY_VIN = "FFFFFFFFFFFFFFFFF"

data class Vin(var data: ByteArray) {


    /**
     * Distinguishes between the following cases:
     * 1. The VIN has not been retrieved from the vehicle
     * 2. The VIN has to be entered manually
     * 3. The VIN has been set
     */
    fun state(): VinState = when (data.firstOrNull()) {
        // Empty data or a leading zero byte both mean no VIN has been read yet.
        null, 0.toByte() -> VinState.TurnOnEngine()
        (-1).toByte() -> VinState.EnterManually()
        else -> VinState.Entered(String(data, charset = Charsets.US_ASCII))
    }

    override fun toString() = state().vinString

    /**
     * Equality and hashCode compare array content, because a data class would otherwise compare
     * array references.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Vin
        if (!data.contentEquals(other.data)) return false
        return true
    }

    /**
     * True only for the same cases that state() maps to Entered.
     */
    fun isValidState() =
        data.firstOrNull()?.let { it != 0.toByte() && it != (-1).toByte() } ?: false

    override fun hashCode(): Int {
        return data.contentHashCode()
    }

    companion object {
        fun fromString(vinString: String): Vin {
            var normalizedVin = vinString

            // Extra leading or trailing characters are removed, for example a 20-character string
            // loses two at the front and one at the end.
            if (normalizedVin.length == 18) {
                normalizedVin = normalizedVin.drop(1)
            } else if (normalizedVin.length == 19) {
                normalizedVin = normalizedVin.drop(1).dropLast(1)
            } else if (normalizedVin.length == 20) {
                normalizedVin = normalizedVin.drop(2).dropLast(1)
            }
            // A string still over 17 characters that begins with 'i' or 'I' loses that letter.
            if (normalizedVin.length > 17 && normalizedVin[0].lowercaseChar() == 'i') {
                normalizedVin = normalizedVin.drop(1).substring(0, 17)
            }

            if (normalizedVin.length > 17) {
                normalizedVin = normalizedVin.substring(0, 17)
            }

            // Filtering can leave fewer than 17 characters, and then the result is UNKNOWN_VIN.
            normalizedVin = normalizedVin.uppercase()
                .filter { it.isLetterOrDigit() }
            if (normalizedVin.length == 17) {
                return Vin(normalizedVin.toByteArray())
            }
            // The recursion ends because UNKNOWN_VIN already has 17 digits.
            return fromString(UNKNOWN_VIN)
        }
    }
}
