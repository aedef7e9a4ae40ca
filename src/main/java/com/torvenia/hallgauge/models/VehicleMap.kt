/*
 * Vehicle map record: table number, weigh coefficients kept as strings, suspension coefficient and
 * possible matches.
 */
package com.torvenia.hallgauge.models

data class VehicleMap(
    val mapTableNumber: Int,
    val weighCoefficients: List<String>,
    val suspensionCoefficient: Double,
    val possibleMatches: List<PossibleMatch>,
)
