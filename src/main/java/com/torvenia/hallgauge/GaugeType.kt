/*
 * Enumerates five gauge kinds, which Kotlin orders by their declaration.
 */
package com.torvenia.hallgauge

enum class GaugeType {
    Weigh, Payload, PinWeight, WeightDistribution, TongueWeight
}
