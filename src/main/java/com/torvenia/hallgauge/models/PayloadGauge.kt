/*
 * Lists payload gauge ranges, each with an index that is offset by the number of constants when
 * kilograms are selected.
 */
package com.torvenia.hallgauge.models

import com.torvenia.hallgauge.WeightUnit

enum class PayloadGauge(private val index : Int, val rangeMin: Double, val rangeMax: Double) {
    FOUR_HUNDRED(1, 0.0, 400.0),
    TWO_THOUSAND(2, 0.0, 2000.0),
    THREE_THOUSAND(3, 0.0, 3000.0),
    SIX_THOUSAND(4, 0.0, 6000.0);

    fun getIndex(unit : WeightUnit) : Int {
        return when (unit) {
            // For example, TWO_THOUSAND gives 2 in pounds and 2 + 4 = 6 in kilograms.
            WeightUnit.KG -> index + values().size
            WeightUnit.LBS -> index
        }
    }
}
