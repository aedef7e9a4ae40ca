/*
 * Persists app state in one private SharedPreferences file: the saved vehicle, VIN, last
 * navigation page, latest weight measurement, display unit, gauge scale choices and two
 * self-calibration records. Objects are stored as Gson JSON strings and decoded again on every
 * read, so each getter returns a newly built object and nothing is cached in memory. Writes use
 * apply(), which updates the in-memory preferences at once and saves to disk in the background.
 * Restoring and deleting the vehicle also drive MassAlgorithmManager, so the stored vehicle and
 * the algorithm state change together.
 */
package com.torvenia.hallgauge

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.models.GaugeSettings
import com.torvenia.hallgauge.models.PayloadGauge
import com.torvenia.hallgauge.models.PinWeightGauge
import com.torvenia.hallgauge.models.SuspensionSelfCalibration
import com.torvenia.hallgauge.models.TongueWeightGauge
import com.torvenia.hallgauge.models.Vehicle
import com.torvenia.hallgauge.models.WeighGauge
import com.torvenia.hallgauge.models.WeighSelfCalibration
import com.torvenia.hallgauge.models.WeightDistributionGauge
import timber.log.Timber

object TorveNia {

    const val VIN_KEY = "vin-keyed"
    private const val VEHICLE_KEY = "hall-logic-vehicle"
    private const val GAUGES = "gauges"
    const val PREV_NAV = "prev-nav"
    const val WEIGHT_MEASURE = "weight-measurement"
    private const val SUSPENSION_CALIBRATION_KEY = "suspension-calibration"
    private const val WEIGH_CALIBRATION_KEY = "weigh-calibration"
    private const val WEIGHT_UNIT = "weight-unit"
    /**
     * Resolved once, on first access to this object; every key below lives in this one file.
     */
    private val preferences: SharedPreferences = HaulGaugeApplication.instance.getSharedPreferences("shared", Context.MODE_PRIVATE)

    /**
     * Example: 100 kg × 2.2046226218 gives 220.46 lbs, and the reverse scalar turns 220.46 lbs ×
     * 0.453592 into about 100.00 kg.
     */
    const val KG_TO_LBS_SCALAR = 2.2046226218
    const val LBS_TO_KG_SCALAR = 0.453592
    /**
     * Takes pounds then kilograms, each to two decimals; for example, 220.46 and 100.0 format as
     * 220.46 LBS – 100.00 KG.
     */
    const val weightDebugString = "%.2f LBS – %.2f KG"

    // navigation

    var previousNav: String
        set(page) {
        preferences.edit().putString(PREV_NAV, page).apply()
    }

        get() = preferences.getString(PREV_NAV, "") ?: ""

    // vehicles

    var vin: String
        set(vin) {
        preferences.edit().putString(VIN_KEY, vin).apply()
    }

        get() = preferences.getString(VIN_KEY, "") ?: ""

    /**
     * Decodes the stored JSON on each read; storing null writes Gson's JSON null, which decodes
     * back to null.
     */
    var vehicle: Vehicle?
        get() {
        val vehicle = preferences.getString(VEHICLE_KEY, "")
        if (vehicle != null) {
            val vehicleType = object: TypeToken<Vehicle?>() {}.type
            return Gson().fromJson<Vehicle>(vehicle, vehicleType)
        }

        return null
    }

        set(vehicle) {
        Timber.e("Saving vehicle ${vehicle?.printBrakeVars()}")
        val json = Gson().toJson(vehicle)
        preferences.edit().putString(VEHICLE_KEY, json).apply()
    }

    fun restoreVehicle() {
        // Each vehicle read parses the stored JSON again, so this logs and restores from three
        // separate decodes.
        Timber.e("Restoring Vehicle ${vehicle}")
        Timber.e("Restoring Vehicle With VIN: ${vehicle?.vin}")
        // When no vehicle is stored, the mass algorithm is left untouched.
        vehicle?.let { vehicle ->
            MassAlgorithmManager.loadMassAlgorithm(vehicle)
        }
    }

    /**
     * Resets and steps the mass algorithm at orientation 0, zeroes the saved measurement and drops
     * the vehicle key. Because apply() updates memory at once, App.vehicleUpdated(null) runs after
     * the removal is already visible to readers of this object.
     */
    fun deleteVehicle() {
        // reset the state machine
        MassAlgorithmManager.nextState = MassAlgorithmManager.State.CHANGE_LOAD
        MassAlgorithmManager.nextState = MassAlgorithmManager.State.SELF_CALIBRATE_RESET
        MassAlgorithmManager.setOrientation(0)
        MassAlgorithmManager.step()

        weightMeasure = 0.0
        preferences.edit().remove(VEHICLE_KEY).apply()
        App.vehicleUpdated(null)
    }

    // measurements

    var weightMeasure: Double
        get() {
        val previousMeasurement = preferences.getString(WEIGHT_MEASURE, null)
        if (previousMeasurement != null) {
            return previousMeasurement.toDouble()
        }

        return 0.0
    }

        set(measurement) {
        preferences.edit().putString(WEIGHT_MEASURE, measurement.toString()).apply()
    }

    // weight units

    var weightUnit: WeightUnit
        get() {
        // The enum is stored as a Gson JSON string such as "KG"; with no stored value, LBS is
        // returned without being written.
        val json = preferences.getString(WEIGHT_UNIT, null)
        if (json != null) {
            val weightUnitType = object: TypeToken<WeightUnit?>() {}.type
            return Gson().fromJson<WeightUnit>(json, weightUnitType)
        }

        return WeightUnit.LBS
    }

        set(weightUnit) {
        val json = Gson().toJson(weightUnit)
        preferences.edit().putString(WEIGHT_UNIT, json).apply()
    }

    // gauges

    val gauges: GaugeSettings
        get() {
        // The defaults below are returned but not saved; they are stored only when a gauge setter
        // writes the whole object.
        val json = preferences.getString(GAUGES, null)
        if (json != null) {
            val gaugesType = object : TypeToken<GaugeSettings?>() {}.type
            return Gson().fromJson<GaugeSettings>(json, gaugesType)
        }

        // Set defaults
        return GaugeSettings(
            WeighGauge.TWENTY_THOUSAND,
            TongueWeightGauge.TWENTY_FIVE_HUNDRED,
            PayloadGauge.THREE_THOUSAND,
            PinWeightGauge.TWENTY_FIVE_HUNDRED,
            WeightDistributionGauge.FIFTEEN_HUNDRED
        )
    }

    var weighGauge: WeighGauge
        get() = gauges.weighGauge
        set(gauge) {
        // Each setter reads the current settings, replaces one field with copy and writes the full
        // object back, so the first call also persists the defaults for the other gauges.
        val gaugeSettings = gauges.copy(weighGauge = gauge)
        val json = Gson().toJson(gaugeSettings)
        preferences.edit().putString(GAUGES, json).apply()
    }

    fun setTongueWeightGauge(gauge: TongueWeightGauge) {
        val gaugeSettings = gauges.copy(tongueWeightGauge = gauge)
        val json = Gson().toJson(gaugeSettings)
        preferences.edit().putString(GAUGES, json).apply()
    }

    fun setPayloadGauge(gauge: PayloadGauge) {
        val gaugeSettings = gauges.copy(payloadGauge = gauge)
        val json = Gson().toJson(gaugeSettings)
        preferences.edit().putString(GAUGES, json).apply()
    }

    fun setPinWeightGauge(gauge: PinWeightGauge) {
        val gaugeSettings = gauges.copy(pinWeightGauge = gauge)
        val json = Gson().toJson(gaugeSettings)
        preferences.edit().putString(GAUGES, json).apply()
    }

    var weightDistributionGauge: WeightDistributionGauge
        get() = gauges.weightDistributionGauge
        set(gauge) {
        val gaugeSettings = gauges.copy(weightDistributionGauge = gauge)
        val json = Gson().toJson(gaugeSettings)
        preferences.edit().putString(GAUGES, json).apply()
    }

    // calibration

    fun cacheSuspensionSelfCalibration(calibration: SuspensionSelfCalibration) {
        val json = Gson().toJson(calibration)
        preferences.edit().putString(SUSPENSION_CALIBRATION_KEY, json).apply()
    }

    /**
     * Returns null when nothing has been cached, or after deleteSuspensionSelfCalibration removes
     * the key.
     */
    fun getSuspensionSelfCalibration(): SuspensionSelfCalibration? {
        val json = preferences.getString(SUSPENSION_CALIBRATION_KEY, null)
        if (json != null) {
            val selfCalibrationType = object : TypeToken<SuspensionSelfCalibration?>() {}.type
            return Gson().fromJson<SuspensionSelfCalibration>(json, selfCalibrationType)
        }

        return null
    }

    fun deleteSuspensionSelfCalibration() {
        preferences.edit().remove(SUSPENSION_CALIBRATION_KEY).apply()
    }

    fun cacheWeighSelfCalibration(calibration: WeighSelfCalibration) {
        val json = Gson().toJson(calibration)
        preferences.edit().putString(WEIGH_CALIBRATION_KEY, json).apply()
    }

    /**
     * Mirrors the suspension pair but uses its own key, so deleting one calibration leaves the
     * other in place.
     */
    fun getWeighSelfCalibration(): WeighSelfCalibration? {
        val json = preferences.getString(WEIGH_CALIBRATION_KEY, null)
        if (json != null) {
            val selfCalibrationType = object : TypeToken<WeighSelfCalibration?>() {}.type
            return Gson().fromJson<WeighSelfCalibration>(json, selfCalibrationType)
        }

        return null
    }

    fun deleteWeighSelfCalibration() {
        preferences.edit().remove(WEIGH_CALIBRATION_KEY).apply()
    }
}
