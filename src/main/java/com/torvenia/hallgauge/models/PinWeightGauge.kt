/*
 * Lists pin weight gauge ranges, whose minimums are below zero, with an index that depends on the
 * weight unit.
 */
package com.torvenia.hallgauge.models

import com.torvenia.hallgauge.WeightUnit

enum class PinWeightGauge(private val index : Int, val rangeMin: Double, val rangeMax: Double) {
    FOUR_HUNDRED(1, -100.0, 400.0),
    FIFTEEN_HUNDRED(2, -500.0, 1500.0),
    TWENTY_FIVE_HUNDRED(3, -500.0, 2500.0),
    FIVE_THOUSAND(4, -1000.0, 5000.0);

    fun getIndex(unit : WeightUnit) : Int {
        return when (unit) {
            // For example, FIVE_THOUSAND gives 4 in pounds and 8 in kilograms, so kilogram indices
            // run from 5 to 8.
            WeightUnit.KG -> index + values().size
            WeightUnit.LBS -> index
        }
    }
}
