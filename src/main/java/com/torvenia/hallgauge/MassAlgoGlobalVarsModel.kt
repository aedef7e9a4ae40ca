/*
 * Holds a flat set of integers, doubles, flags and fixed-size arrays, all declared var so callers
 * read and overwrite them in place. Every field starts at zero, false or a zero-filled array, so a
 * default instance is a blank state.
 */
package com.torvenia.hallgauge

/**
 * As a data class, equals, hashCode and toString are generated from all constructor properties,
 * but the IntArray and DoubleArray fields compare by reference. Two instances whose arrays hold
 * equal contents are therefore unequal unless they share the same arrays. copy() is shallow, so a
 * copy shares VIN, checkSumArray, ABC and SelfCal_ABC with its source, and writes into those
 * arrays show in both. Each default builds a new array per instance: 18 ints for VIN and
 * checkSumArray, 102 doubles for ABC and SelfCal_ABC.
 */
data class MassAlgoGlobalVarsModel(

    var sequenceNumber: Int = 0,
    var nEng: Int = 0,
    var vSpd: Int = 0,
    var accelx: Double = 0.0,
    var accely: Double = 0.0,
    var accelz: Double = 0.0,
    var long_AccelD: Double = 0.0,
    var VIN: IntArray = IntArray(18),

    var checkSumArray: IntArray = IntArray(18),
    var massReset: Boolean = false,
    var accelLevel:  Boolean = false,
    var selfCalMode: Boolean = false,
    var calAdjMode: Boolean = false,
    var pitchReset: Boolean = false,

    var pitchReady0: Boolean = false,
    var pitchReady1: Boolean = false,

    var gainCalMode: Boolean = false,

    var lockUpFlag: Boolean = false,
    var calTWComplete: Boolean = false,
    var selfCalReset: Boolean = false,
    var calAdjReset: Boolean = false,

    var userCALWeight: Double = 0.0,
    var calAdjWeight: Double = 0.0,
    var calTW: Double = 0.0,
    var orientation: Int = 0,
    var ABC: DoubleArray = DoubleArray(102),
    var SelfCal_ABC: DoubleArray = DoubleArray(102),
    var accel_Offset: Double = 0.0,

    var mass: Double = 0.0,
    var mass_Confidence: Double  = 0.0,
    var grade: Double  = 0.0,
    var pitch1: Double  = 0.0,
    var toungeWeight: Double  = 0.0,
    var WDFront: Double  = 0.0,
    var WDRear: Double  = 0.0,
    var calWeight_GTW: Double  = 0.0,
    var calWeight_GCW: Double  = 0.0,
    var gain_Optimum_Cal: Double  = 0.0,
    var gain_Optimum: Double  = 0.0,
    var weight_GTW: Double  = 0.0,
    var gain_Confidence: Double  = 0.0,
    var gain_Cal_User: Double  = 0.0,
    var WDTrailer: Double  = 0.0,
    var WDFrontGoal: Double  = 0.0,
    var WDRearGoal: Double  = 0.0,
    var WDTrailerGoal: Double  = 0.0,
    var pitchCurrent: Double  = 0.0,
    var TWCoefficient: Double  = 0.0,
    var selfCalConf: Double  = 0.0,
    var calAdjCoeff: Double  = 0.0,
    var calAdjCurrLaunch: Double  = 0.0,
    var mass_Previous: Double = 0.0,
    var confidence_Previous: Double = 0.0,
    var fifthWheel: Boolean = false,
    var VIN_Valid: Boolean = false,

    var accel_Xoffset: Double = 0.0,
    var accel_Yoffset: Double = 0.0,
    var accel_Zoffset: Double = 0.0,
    var connectorVert: Boolean = false
)
