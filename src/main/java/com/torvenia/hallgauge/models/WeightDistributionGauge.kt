/*
 * Lists weight distribution gauges with signed ranges and turns a gauge and unit into an index.
 */
package com.torvenia.hallgauge.models

import com.torvenia.hallgauge.WeightUnit

enum class WeightDistributionGauge(private val index: Int, val rangeMin: Double,
                                   val rangeMax: Double,) {
    TWELVE_FIFTY(1, -250.0, 1250.0),
    FIFTEEN_HUNDRED(2, -500.0, 1500.0),
    TWENTY_FIVE_HUNDRED(3, -500.0, 2500.0),
    FIVE_THOUSAND(4, -1000.0, 5000.0);

    fun getIndex(unit: WeightUnit) = when(unit) {
        // KG indices follow the four LBS ones, so TWELVE_FIFTY gives 1 + 4 = 5.
        WeightUnit.KG ->  index + values().size
        WeightUnit.LBS -> index
    }
}
