/*
 * Carries one candidate match: its table number, coefficient strings, suspension coefficient and
 * title.
 */
package com.torvenia.hallgauge.models

data class PossibleMatch(
    val mapTableNumber : Int,
    val weighCoefficients : List<String>,
    val suspensionCoefficient : Double,
    val title: String
)
