/*
 * Value record tying a suspension coefficient to a VIN, MAC address and map table.
 */
package com.torvenia.hallgauge.models

data class SuspensionSelfCalibration(
    val vin: String,
    val macAddress: String,
    val coefficient: Double,
    val mapTableNumber: Int,
)
