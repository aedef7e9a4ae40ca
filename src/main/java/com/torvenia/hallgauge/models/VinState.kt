/*
 * Sealed VIN states, each holding the string to show: a placeholder constant or the entered VIN.
 */
package com.torvenia.hallgauge.models

sealed class VinState private constructor(var vinString: String) {
    class TurnOnEngine : VinState(UNKNOWN_VIN)

    class EnterManually : VinState(ENTER_MANUALLY_VIN)

    class Entered(validVin: String) : VinState(validVin)
}
