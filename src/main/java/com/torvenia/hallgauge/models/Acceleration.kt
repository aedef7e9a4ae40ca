/*
 * One accelerometer reading, held as three double axis components.
 */
package com.torvenia.hallgauge.models

data class Acceleration(val x: Double, val y: Double, val z: Double)
