// Stand-in for MassAlgorithm, the product's estimation engine that MassAlgorithmManager wraps and
// that no package serves. It keeps only the members MassAlgorithmManager calls and moves every
// output the screens read with the gauge's samples, by the small first-order rules below; its
// numbers are not the product's estimates. Units: accelerations in g, speed in km/h, weights and
// forces in lb, pitch in degrees, brake gain on the controller's 0 to 10 scale.
package com.torvenia.hallgauge

import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.tan

/**
 * MassAlgorithmManager raises each flag for one step only, so what a pulse starts (a
 * self-calibration, an adjustment) is kept here until its reset pulse. Sums over samples grow only
 * on a new sequence number, since the pulses step again on the last sample. The getter hands out a
 * copy: a change reaches the algorithm only through setGlobalVariables, as the manager expects.
 */
class MassAlgorithm {

    private var vars = MassAlgoGlobalVarsModel()

    private var lastSequenceNumber = -1
    private var moving = false
    private var launchSamples = 0
    private var massSamples = 0
    private var forceSum = 0.0
    private var accelSum = 0.0
    private var pitch0 = 0.0
    private var pitchAtReady1 = 0.0
    private var selfCalibrating = false
    private var selfCalLaunches = 0
    // Over the self-calibration's launch samples: count, Σrpm, Σrpm², Σforce, Σrpm·force
    private val selfCalSums = DoubleArray(5)
    private var adjusting = false
    private var calAdjRatioSum = 0.0
    private var wasGainCalMode = false
    private var brakeSamples = 0
    private var decelSum = 0.0

    val globalVariables: MassAlgoGlobalVarsModel
        get() = vars.copy()

    val VINForMassAlgorithm: IntArray
        get() = vars.VIN

    val ABCForMassAlgorithm: DoubleArray
        get() = vars.ABC

    val selfCalABCForMassAlgorithm: DoubleArray
        get() = vars.SelfCal_ABC

    fun initMassAlgorithm() {
        vars = MassAlgoGlobalVarsModel()
    }

    fun setGlobalVariables(model: MassAlgoGlobalVarsModel): String {
        vars = model.copy()
        return "OK"
    }

    fun setVINForMassAlgorithm(vin: IntArray): String {
        vars.VIN = vin
        return "OK"
    }

    fun setChecksumForMassAlgorithm(checkSum: IntArray): String {
        vars.checkSumArray = checkSum
        return "OK"
    }

    fun setABCForMassAlgorithm(abc: DoubleArray): String {
        vars.ABC = abc
        return "OK"
    }

    fun setSelfCalABCForMassAlgorithm(abc: DoubleArray): String {
        vars.SelfCal_ABC = abc
        return "OK"
    }

    /**
     * One step on the current sample and flags; returns the mass estimate.
     */
    fun stepMassAlgorithm(): Double = with(vars) {
        val newSample = sequenceNumber != lastSequenceNumber
        lastSequenceNumber = sequenceNumber

        // Level: the offsets are the accelerations now; gravity off the z axis means the
        // connector stands vertical
        if (accelLevel) {
            accel_Xoffset = accelx
            accel_Yoffset = accely
            accel_Zoffset = accelz
            connectorVert = abs(accelz) < max(abs(accelx), abs(accely))
        }
        // Forward axis: x when the connector lies flat, z when it stands (reversed for
        // orientations 2 and 4)
        val forward = when {
            !connectorVert -> accelx - accel_Xoffset
            orientation == 2 || orientation == 4 -> accel_Zoffset - accelz
            else -> accelz - accel_Zoffset
        }

        // Pitch: pitchCurrent follows every sample, pitch1 follows it slowly while standing (not on
        // the sample that ends a drive, which may still be braking)
        pitchCurrent = Math.toDegrees(asin(forward.coerceIn(-1.0, 1.0)))
        if (newSample && vSpd == 0 && !moving) pitch1 += PITCH_FILTER * (pitchCurrent - pitch1)
        if (pitchReset) {
            pitch1 = pitchCurrent
            pitch0 = pitch1
            pitchAtReady1 = pitch1
        }
        if (pitchReady0) pitch0 = pitch1
        if (pitchReady1) pitchAtReady1 = pitch1
        grade = tan(Math.toRadians(pitch1)) * 100
        long_AccelD = forward - sin(Math.toRadians(pitch1))

        // Tongue weight and weight distribution from the pitch changes
        if (calTWComplete) {
            val pitchChange = pitch1 - pitch0
            // -1 (try with more weight) when the weight did not tilt the vehicle
            TWCoefficient = if (pitchChange > MIN_PITCH_CHANGE) calTW / pitchChange else -1.0
        }
        toungeWeight = TWCoefficient * (pitch1 - pitch0)
        // hitch: tongue weight at PitchReady1; restored: what the bars took back off the rear
        val hitch = TWCoefficient * (pitchAtReady1 - pitch0)
        val restored = TWCoefficient * (pitchAtReady1 - pitch1)
        WDFront = restored / 2
        WDTrailer = restored / 2
        WDRear = hitch - restored
        WDFrontGoal = hitch / 4
        WDTrailerGoal = hitch / 4
        WDRearGoal = hitch / 2

        // Mass: force from the ABC coefficients over the forward acceleration, summed over the
        // launch samples since the last MassReset. The vehicle map is a table of the force in
        // thousands of lb over the rpm in steps of 100; a self-calibration's fit is A + B·rpm + C·rpm²
        if (massReset) {
            massSamples = 0
            forceSum = 0.0
            accelSum = 0.0
            mass = 0.0
            mass_Confidence = 0.0
            mass_Previous = 0.0
            confidence_Previous = 0.0
        }
        if (selfCalReset) {
            selfCalibrating = false
            selfCalLaunches = 0
            selfCalSums.fill(0.0)
            selfCalConf = 0.0
        }
        if (selfCalMode) selfCalibrating = true
        if (calAdjReset) {
            adjusting = false
            calAdjCurrLaunch = 0.0
            calAdjRatioSum = 0.0
            calAdjCoeff = 0.0
        }
        if (calAdjMode) adjusting = true

        if (newSample && vSpd > 0 && long_AccelD > LAUNCH_G) {
            val rpm = nEng.toDouble()
            forceSum += if (selfCalConf < 1.0) ABC.getOrElse((rpm / 100).toInt()) { 0.0 } * 1000
            else SelfCal_ABC.getOrElse(0) { 0.0 } + SelfCal_ABC.getOrElse(1) { 0.0 } * rpm +
                    SelfCal_ABC.getOrElse(2) { 0.0 } * rpm * rpm
            accelSum += long_AccelD
            massSamples++
            launchSamples++
            mass = forceSum / accelSum
            if (selfCalibrating) {
                // The force the launch took with the weight the user entered
                val force = userCALWeight * long_AccelD
                selfCalSums[0] += 1.0
                selfCalSums[1] += rpm
                selfCalSums[2] += rpm * rpm
                selfCalSums[3] += force
                selfCalSums[4] += rpm * force
            }
        }

        // Until a launch after the last MassReset, the estimate is the one the manager seeded
        if (massSamples == 0) {
            mass = mass_Previous
            mass_Confidence = confidence_Previous
        }

        // A stop ends a launch: the confidence grows with the launch samples, the estimate is
        // latched, and a long enough launch counts for the self-calibration and the adjustment
        if (newSample && vSpd > 0) moving = true
        if (newSample && vSpd == 0 && moving) {
            moving = false
            if (massSamples > 0) {
                mass_Confidence = min(1.0, massSamples / MASS_CONFIDENCE_SAMPLES)
                mass_Previous = mass
                confidence_Previous = mass_Confidence
            }
            if (launchSamples >= MIN_LAUNCH_SAMPLES) {
                if (selfCalibrating) {
                    selfCalLaunches++
                    selfCalConf = min(selfCalLaunches, SELF_CAL_LAUNCHES) / SELF_CAL_LAUNCHES.toDouble()
                    SelfCal_ABC = selfCalCoefficients()
                }
                if (adjusting) {
                    calAdjCurrLaunch += 1
                    if (mass > 0.0) calAdjRatioSum += calAdjWeight / mass
                    // Moves from 1.0 towards the mean ratio of entered to estimated weight
                    calAdjCoeff = (1.0 + calAdjRatioSum) / (calAdjCurrLaunch + 1)
                }
            }
            launchSamples = 0
        }

        // Brake gain: the gain to try is the trailer's share of the combined weight; braking
        // samples give the gain that would reach the target deceleration; a lock-up lowers the
        // gain to try by one and starts again
        if (gainCalMode && !wasGainCalMode) {
            gain_Cal_User = if (calWeight_GCW > 0.0) tenths(10 * calWeight_GTW / calWeight_GCW) else 0.0
            gain_Optimum_Cal = 0.0
            gain_Confidence = 0.0
            brakeSamples = 0
            decelSum = 0.0
        }
        wasGainCalMode = gainCalMode
        if (lockUpFlag) {
            gain_Cal_User = max(0.0, tenths(gain_Cal_User - 1.0))
            gain_Confidence = 0.0
            brakeSamples = 0
            decelSum = 0.0
        }
        if (gainCalMode && newSample && vSpd > 0 && long_AccelD < -BRAKE_G) {
            brakeSamples++
            decelSum -= long_AccelD
            gain_Confidence = min(1.0, brakeSamples / GAIN_CONFIDENCE_SAMPLES)
            gain_Optimum_Cal = tenths(gain_Cal_User * TARGET_DECEL_G * brakeSamples / decelSum)
        }
        // Outside gain mode the optimum scales with the trailer weight against the calibration's
        gain_Optimum = when {
            gainCalMode -> gain_Optimum_Cal
            calWeight_GTW > 0.0 -> tenths(gain_Optimum_Cal * weight_GTW / calWeight_GTW)
            else -> 0.0
        }

        VIN_Valid = vinCheckDigitMatches(checkSumArray)

        mass
    }

    // Least-squares line through the self-calibration's (rpm, force): A and B, with C left 0
    private fun selfCalCoefficients(): DoubleArray {
        val (n, r, rr, f, rf) = selfCalSums
        val denominator = n * rr - r * r
        val b = if (denominator > 0.0) (n * rf - r * f) / denominator else 0.0
        return DoubleArray(102).also {
            it[0] = (f - b * r) / n
            it[1] = b
        }
    }

    private fun tenths(value: Double) = Math.round(value * 10) / 10.0

    // The VIN check digit (9th character) of the char codes in the first 17 entries
    private fun vinCheckDigitMatches(codes: IntArray): Boolean {
        if (codes.size < 17) return false
        var sum = 0
        for (i in 0 until 17) {
            val value = when (val c = codes[i].toChar()) {
                in '0'..'9' -> c - '0'
                else -> VIN_LETTER_VALUES.getOrNull(VIN_LETTERS.indexOf(c))?.minus('0') ?: return false
            }
            sum += value * VIN_WEIGHTS[i]
        }
        val check = sum % 11
        return codes[8].toChar() == if (check == 10) 'X' else '0' + check
    }

    companion object {
        private const val PITCH_FILTER = 0.1
        private const val MIN_PITCH_CHANGE = 0.01
        private const val LAUNCH_G = 0.05
        private const val BRAKE_G = 0.1
        private const val MIN_LAUNCH_SAMPLES = 10
        private const val MASS_CONFIDENCE_SAMPLES = 150.0
        private const val SELF_CAL_LAUNCHES = 3
        private const val GAIN_CONFIDENCE_SAMPLES = 100.0
        private const val TARGET_DECEL_G = 0.3
        private const val VIN_LETTERS = "ABCDEFGHJKLMNPRSTUVWXYZ"
        private const val VIN_LETTER_VALUES = "12345678123457923456789"
        private val VIN_WEIGHTS = intArrayOf(8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2)
    }
}
