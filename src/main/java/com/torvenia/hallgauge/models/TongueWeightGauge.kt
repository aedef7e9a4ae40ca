/*
 * Lists tongue weight gauges with signed reading ranges and turns a gauge and unit into an index.
 */
package com.torvenia.hallgauge.models

import com.torvenia.hallgauge.WeightUnit

enum class TongueWeightGauge(private val index: Int, val rangeMin: Double,
                             val rangeMax: Double,) {
    FOUR_HUNDRED(1, -100.0, 400.0),
    FIFTEEN_HUNDRED(2, -500.0, 1500.0),
    TWENTY_FIVE_HUNDRED(3, -500.0, 2500.0),
    FIVE_THOUSAND(4, -1000.0, 5000.0);

    fun getIndex(unit: WeightUnit) = when(unit) {
        // KG indices follow the four LBS ones, so FOUR_HUNDRED gives 1 + 4 = 5.
        WeightUnit.KG ->  index + values().size
        WeightUnit.LBS -> index
    }

}
