@file:JvmName("PinWeightViewKt")

package com.torvenia.hallgauge.views

/**
 * Gain applied to the vehicle tongue weight before display, so 1000 becomes 1650.
 */
const val pinWeightGain = 1.65
