/*
 * Groups one sample's rpm, speed and x, y and z acceleration as a value record.
 */
package com.torvenia.hallgauge.halugaugeprotocol

internal data class MockData  (
    val rpm: Int,
    val speed: Int,
    val xAcceleration: Double,
    val yAcceleration: Double,
    val zAcceleration: Double
)
