/*
 * Holds the weight inputs gathered before calibration and derives a total weight from them.
 */
package com.torvenia.hallgauge.models

data class CalPrepWeight(var gvwr : Double = 0.0,
                         var tirePressure : Double = 0.0,
                         var extraWeight : Double = 0.0,
	                    var user_gvwr : Double = 0.0,
	                    var user_extra : Double = 0.0,
	                    var user_tire : Double = 0.0,
	                    var user_total_weight : Double = 0.0) {

	val totalWeight : Double
		get() {
			// A positive user-entered total overrides the formula.
			if (user_total_weight > 0.0) {
				return user_total_weight
			}
			// For example, gvwr 10000, tirePressure 200 and extraWeight 500 give 10300.
			return gvwr - tirePressure + extraWeight
		}
}
