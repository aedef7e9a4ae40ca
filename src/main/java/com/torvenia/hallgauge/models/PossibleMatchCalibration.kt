/*
 * Candidate calibration pairing a map table, VIN and MAC address with suspension and weigh
 * coefficients.
 */
package com.torvenia.hallgauge.models

class PossibleMatchCalibration(
    val mapTableNumber: Int,
    val vin: String,
    val suspensionCoefficient: Double,
    val macAddress: String,
    val weighCoefficients: DoubleArray,
)
