/*
 * Lists weigh gauges with their ranges and turns a gauge and unit into an index.
 */
package com.torvenia.hallgauge.models

import com.torvenia.hallgauge.WeightUnit

enum class WeighGauge(private val index: Int, val rangeMin: Double, val rangeMax: Double) {
    TEN_THOUSAND(1, 0.0, 10_000.0),
    TWENTY_THOUSAND(2, 0.0, 20_000.0),
    FIFTY_THOUSAND(3, 0.0, 50_000.0);

    fun getIndex(unit: WeightUnit) = when(unit) {
        // KG adds three, so TEN_THOUSAND gives 4.
        WeightUnit.KG ->  index + values().size
        WeightUnit.LBS -> index
    }
}
