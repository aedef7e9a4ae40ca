/*
 * Events that carry a possibly null vehicle, split into a general update and a selected-vehicle
 * update.
 */
package com.torvenia.hallgauge.app

import com.torvenia.hallgauge.models.Vehicle

sealed class VehicleData: Event() {
  data class Updated(val vehicle: Vehicle?): VehicleData()
  data class SelectedUpdated(val vehicle: Vehicle?): VehicleData()
}
