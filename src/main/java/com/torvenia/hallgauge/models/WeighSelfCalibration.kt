/*
 * Holds weigh coefficients tied to a VIN, MAC address and map table.
 */
package com.torvenia.hallgauge.models

class WeighSelfCalibration(
    val vin: String,
    val macAddress: String,
    val mapTableNumber: Int,
    val coefficients: DoubleArray,
)
