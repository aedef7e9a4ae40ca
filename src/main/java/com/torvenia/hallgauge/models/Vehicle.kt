/*
 * Holds one vehicle's mutable state: live speed and pitch readings, weight-distribution values and
 * their goals, calibration maps and coefficients, brake-gain values and screen flags. Callers read
 * and write the fields directly. massPrevious derives a calibrated mass from two of them, init
 * swaps the identity fields after construction, and printBrakeVars renders the brake fields as
 * text. macAddress has no default, so every construction must supply it.
 */
package com.torvenia.hallgauge.models

import io.evlaza.bluetoothlibrary.SixByteValue

/**
 * As a data class, the generated equals, hashCode and copy treat the two DoubleArray maps by
 * reference, so copies share the same arrays. Both maps start as 102 zeros.
 */
data class Vehicle(
    // Speed
    var speed: Int = 0,
    var engineSpeed: Int = 0,
    var grade: Double = 0.0,
    var pitch1: Double = 0.0,
    var currentPitch: Double = 0.0,
    // Tongue Weight
    var tongueWeight: Double = 0.0,
    // WD
    var wdFront: Double = 0.0,
    var wdRear: Double = 0.0,
    var wdTrailer: Double = 0.0,
    // WD Goal
    var wdFrontGoal: Double = 0.0,
    var wdRearGoal: Double = 0.0,
    var wdTrailerGoal: Double = 0.0,
    var macAddress: SixByteValue,
    var currentMapNumber: Long = 0,
    var selfCalibrationMapNumber: Long = 0,
    // Car
    var vinValid: Boolean = false,
    var vin: Vin = Vin(byteArrayOf(0)),
    // Currently stored Maps for calibration
    // Previous calculated information
    var previousMass :  Double = 0.0,
    var previousMassConfidence: Double = 0.0,
    var abcMapArray: DoubleArray = DoubleArray(102) { 0.0 },
    var selfCalibrationConfidence: Double = 0.0,
    var calAdjustCoefficient: Double = 0.0,
    var calAdjustSavedCoefficient: Double = 1.0,
    var calAdjustCurrLaunch: Double = 0.0,
    var selfCalibrationAbcMapArray: DoubleArray = DoubleArray(102) { 0.0 },
    var tongueWeightCoefficient: Double = 0.0,
    var accelerationOffset: Double = 0.0,
    var accelerometerLevel: Acceleration = Acceleration(0.0, 0.0, 0.0),
    var accelerationOffsets: Acceleration = Acceleration(0.0, 0.0, 0.0),
    var sensorOrientation: Int = 0,
    var sensorIsVertical: Boolean = false,
    var twselfcal: Boolean = false,
    var calWeight_gtw: Double = 0.0,
    var calWeight_gcw: Double = 0.0,
    var gain_optimum_cal: Double = 0.0,
    var gain_optimum: Double = 0.0,
    var weight_gtw: Double = 0.0,
    var gain_confidence_previous: Double = 0.0,
    var gain_cal_user: Double = 0.0,
    var fifthWheel: Boolean = false,
    // GUI
    var welcomeSeen: Boolean = false,
    var shouldShowSus: Boolean = true,
    var shouldShowWeigh: Boolean = true,
)
{


    // Recomputed on every read, e.g. previousMass 2000.0 with the default coefficient 1.0 gives
    // 2000.0, and with 1.05 gives 2100.0.
    val massPrevious: Double
        get() =  previousMass * calAdjustSavedCoefficient

    // Replaces only these two fields, and every other field keeps its value.
    fun init(macAddress: SixByteValue, vin: Vin) {
        this.macAddress = macAddress
        this.vin = vin
    }

    // All for brakes
    fun printBrakeVars(): String {
        // Builds one "name: value" line per brake field, each ending in a newline, with speed
        // first.
        val builder = StringBuilder()
        builder.append("speed: " + speed + "\n")
        builder.append("calWeight_gtw: " + calWeight_gtw + "\n")
        builder.append("calWeight_gcw: " + calWeight_gcw + "\n")
        builder.append("gain_optimum_cal: " + gain_optimum_cal + "\n")
        builder.append("gain_optimum: " + gain_optimum + "\n")
        builder.append("weight_gtw: " + weight_gtw + "\n")
        builder.append("gain_confidence_previous: " + gain_confidence_previous + "\n")
        builder.append("gain_cal_user: " + gain_cal_user + "\n")
        builder.append("fifthWheel: " + fifthWheel + "\n")
        return builder.toString()
    }

}
