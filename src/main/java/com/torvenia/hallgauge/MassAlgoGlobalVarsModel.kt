package com.torvenia.hallgauge

/**
 * Every field has a default of zero, false or a zero-filled array, so a no-argument instance is a
 * valid starting state. The arrays start with 18 or 102 slots, but any size may be passed in.
 * Generated equals and hashCode compare the arrays by reference, not by contents, so two models
 * holding equal values in separate arrays are not equal. copy() shares the same arrays, so writing
 * into one copy's array also changes the other's.
 */
data class MassAlgoGlobalVarsModel(

    var sequenceNumber: Int = 0,
    var nEng: Int = 0,
    var VSpd: Int = 0,
    var Accelx: Double = 0.0,
    var Accely: Double = 0.0,
    var Accelz: Double = 0.0,
    var Long_AccelD: Double = 0.0,
    var VIN: IntArray = IntArray(18),

    var CheckSumArray: IntArray = IntArray(18),
    var MassReset: Boolean = false,
    var AccelLevel:  Boolean = false,
    var SelfCalMode: Boolean = false,
    var CalAdjMode: Boolean = false,
    var PitchReset: Boolean = false,

    var PitchReady0: Boolean = false,
    var PitchReady1: Boolean = false,

    var GainCalMode: Boolean = false,

    var LockUpFlag: Boolean = false,
    var CalTWComplete: Boolean = false,
    var SelfCalReset: Boolean = false,
    var CalAdjReset: Boolean = false,

    var UserCALWeight: Double = 0.0,
    var CalAdjWeight: Double = 0.0,
    var CalTW: Double = 0.0,
    var Orientation: Int = 0,
    var ABC: DoubleArray = DoubleArray(102),
    var SelfCal_ABC: DoubleArray = DoubleArray(102),
    var Accel_Offset: Double = 0.0,

    var Mass: Double = 0.0,
    var Mass_Confidence: Double  = 0.0,
    var Grade: Double  = 0.0,
    var Pitch1: Double  = 0.0,
    var ToungeWeight: Double  = 0.0,
    var WDFront: Double  = 0.0,
    var WDRear: Double  = 0.0,
    var CalWeight_GTW: Double  = 0.0,
    var CalWeight_GCW: Double  = 0.0,
    var Gain_Optimum_Cal: Double  = 0.0,
    var Gain_Optimum: Double  = 0.0,
    var Weight_GTW: Double  = 0.0,
    var Gain_Confidence: Double  = 0.0,
    var Gain_Cal_User: Double  = 0.0,
    var WDTrailer: Double  = 0.0,
    var WDFrontGoal: Double  = 0.0,
    var WDRearGoal: Double  = 0.0,
    var WDTrailerGoal: Double  = 0.0,
    var PitchCurrent: Double  = 0.0,
    var TWCoefficient: Double  = 0.0,
    var SelfCalConf: Double  = 0.0,
    var CalAdjCoeff: Double  = 0.0,
    var CalAdjCurrLaunch: Double  = 0.0,
    var Mass_Previous: Double = 0.0,
    var Confidence_Previous: Double = 0.0,
    var FifthWheel: Boolean = false,
    var VIN_Valid: Boolean = false,

    var Accel_Xoffset: Double = 0.0,
    var Accel_Yoffset: Double = 0.0,
    var Accel_Zoffset: Double = 0.0,
    var ConnectorVert: Boolean = false
)
