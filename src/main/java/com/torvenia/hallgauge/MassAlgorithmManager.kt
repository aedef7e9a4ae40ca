/*
 * Connects the app to one MassAlgorithm instance, which is created and initialised when this
 * object is first used and then shared by every caller. Callers drive the algorithm in two ways:
 * assigning nextState raises one mode flag, runs a step and drops back to STEADY, while
 * feedDataSampleToMassAlg writes a sensor sample and steps. After each of these steps, the
 * algorithm's outputs are copied into the current Vehicle and handed to App. loadMassAlgorithm
 * does the reverse and restores a saved vehicle's VIN, ABC arrays and calibration values into the
 * algorithm. Settings reach the algorithm either through setGlobalVariables on a modified globals
 * model or through its dedicated VIN, checksum and ABC setters.
 */
package com.torvenia.hallgauge

import android.os.Environment
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.models.Acceleration
import com.torvenia.hallgauge.models.Vehicle
import com.torvenia.hallgauge.models.Vin
import java.io.File
import timber.log.Timber

object MassAlgorithmManager {

    /**
     * The selfCalMode value last seen by logDataPacket, kept as a Double so it can be compared
     * with the converted flag; it starts at 0.0.
     */
    private var currentlyCalibrating: Double = 0.0
    /**
     * initMassAlgorithm runs inside apply, so the instance is initialised before any setter or
     * step can reach it.
     */
    private var massAlgorithm = MassAlgorithm()
        .apply {
            initMassAlgorithm()
        }

    /**
     * Requests accepted by nextState. Most of them map to one boolean in the algorithm's globals.
     * SET_VIN and SET_CHECKSUM raise no flag and only cause a step; VIN and checksum data go
     * through setVIN and setChecksum.
     */
    enum class State {
        STEADY,
        CHANGE_LOAD,
        SET_ACCELEROMETER_LEVEL,
        SELF_CALIBRATE_MODE,
        CALIBRATE_ADJUST_MODE,
        PITCH_RESET,
        PITCH_READY_0,
        PITCH_READY_1,
        CALIBRATE_TONGUE_WEIGHT_COMPLETE,
        SELF_CALIBRATE_RESET,
        CALIBRATE_ADJUST_RESET,
        SET_VIN,
        SET_CHECKSUM,
        GAIN_CAL_MODE_ON,
        GAIN_CAL_MODE_OFF,
        LOCKUP_FLAG
    }

    /**
     * Assigning this performs work: it resets the mode flags, raises the flag for the new state
     * and runs one step. Reading it back afterwards gives STEADY, because that step reassigns
     * STEADY.
     */
    var nextState: State = State.STEADY
        set(value) {
            field = value
            // Clears eleven flags so that only the flag chosen below is set during the step.
            // gainCalMode is not in this list, so it stays on across later states until
            // GAIN_CAL_MODE_OFF is assigned.
            massAlgorithm.globalVariables.apply {
                accelLevel = false
                massReset = false
                calAdjReset = false
                selfCalMode = false
                calAdjMode = false
                selfCalReset = false
                pitchReset = false
                pitchReady0 = false
                pitchReady1 = false
                calTWComplete = false
                lockUpFlag = false
                // This pushes the cleared model back now, so the STEADY early return still leaves
                // the algorithm with every mode flag off.
                massAlgorithm.setGlobalVariables(this)
            }

            when (value) {
                // stepAlgorithm() sets the state back to STEADY, so stepping here would recurse
                State.STEADY -> return
                State.CHANGE_LOAD -> {
                    massAlgorithm.globalVariables.apply {
                        massReset = true
                        massAlgorithm.setGlobalVariables(this)
                    }
                }
                State.SET_ACCELEROMETER_LEVEL -> {
                    massAlgorithm.globalVariables.apply {
                        accelLevel = true
                        massAlgorithm.setGlobalVariables(this)
                    }
                }
                State.SELF_CALIBRATE_MODE -> {
                    massAlgorithm.globalVariables.apply {
                        selfCalMode = true
                        massAlgorithm.setGlobalVariables(this)
                    }
                }
                State.SELF_CALIBRATE_RESET -> {
                    massAlgorithm.globalVariables.apply {
                        selfCalReset = true
                        massAlgorithm.setGlobalVariables(this)
                    }
                }
                State.CALIBRATE_ADJUST_RESET -> {
                    massAlgorithm.globalVariables.apply {
                        calAdjReset = true
                        massAlgorithm.setGlobalVariables(this)
                    }
                }
                State.CALIBRATE_ADJUST_MODE -> {
                    massAlgorithm.globalVariables.apply {
                        calAdjMode = true
                        massAlgorithm.setGlobalVariables(this)
                    }
                }
                State.PITCH_RESET -> {
                    massAlgorithm.globalVariables.apply {
                        pitchReset = true
                        massAlgorithm.setGlobalVariables(this)
                    }
                }
                State.PITCH_READY_0 -> {
                    massAlgorithm.globalVariables.apply {
                        pitchReady0 = true
                        massAlgorithm.setGlobalVariables(this)
                    }
                }
                State.PITCH_READY_1 -> {
                    massAlgorithm.globalVariables.apply {
                        pitchReady1 = true
                        massAlgorithm.setGlobalVariables(this)
                    }
                }
                State.CALIBRATE_TONGUE_WEIGHT_COMPLETE -> {
                    massAlgorithm.globalVariables.apply {
                        calTWComplete = true
                        massAlgorithm.setGlobalVariables(this)
                    }
                }
                State.GAIN_CAL_MODE_ON -> {
                    massAlgorithm.globalVariables.apply {
                        gainCalMode = true
                        massAlgorithm.setGlobalVariables(this)
                    }
                }
                // GAIN_CAL_MODE_OFF is the only path in this object that turns gainCalMode off
                // again.
                State.GAIN_CAL_MODE_OFF -> {
                    massAlgorithm.globalVariables.apply {
                        gainCalMode = false
                        massAlgorithm.setGlobalVariables(this)
                    }
                }
                State.LOCKUP_FLAG -> {
                    massAlgorithm.globalVariables.apply {
                        lockUpFlag = true
                        massAlgorithm.setGlobalVariables(this)
                    }
                }
                else -> {}
            }

            // The flag is raised for this single step only. stepAlgorithm then assigns STEADY,
            // which clears the flag before any later sample is processed.
            stepAlgorithm(value)
        }

    /**
     * Each read asks the algorithm for its globals model, so callers see values as they stand
     * after the latest step.
     */
    val cVars get() = massAlgorithm.globalVariables

    /**
     * Returns whatever string the algorithm reports from setGlobalVariables.
     */
    fun setCVars(model: MassAlgoGlobalVarsModel): String = massAlgorithm.setGlobalVariables(model)

    /**
     * Steps without any state handling and without saving anything to the vehicle. The mass value
     * it returns is the one stepAlgorithm discards.
     */
    fun step(): Double {
        return massAlgorithm.stepMassAlgorithm()
    }

    /**
     * One step shared by the nextState setter, feedDataSampleToMassAlg and loadMassAlgorithm.
     * currentState only chooses what is logged and whether the accelerometer capture is reported.
     * The flags themselves must already have been set.
     */
    private fun stepAlgorithm(currentState: State) {
        massAlgorithm.stepMassAlgorithm()
        val globalVars = massAlgorithm.globalVariables

        when (currentState) {
            State.SET_ACCELEROMETER_LEVEL -> {
                val sb = StringBuilder()
                sb.append("X Acceleration Offset: ").append(globalVars.accel_Xoffset)
                sb.append("Y Acceleration Offset: ").append(globalVars.accel_Yoffset)
                sb.append("Z Acceleration Offset: ").append(globalVars.accel_Zoffset)
                Timber.i(sb.toString())

            }
            State.SELF_CALIBRATE_MODE -> {
                val sb = StringBuilder()
                sb.append("Self Calibrate Confidence: ").append(globalVars.selfCalConf).append(")")
                Timber.i(sb.toString())

                val sb2 = StringBuilder()
                sb2.append("Accel_Offset: ").append(globalVars.accel_Offset).append(")")
                Timber.i(sb2.toString())
            }
            State.SELF_CALIBRATE_RESET -> {
                val sb = StringBuilder()
                sb.append("Self Calibrate Confidence: ").append(globalVars.selfCalConf).append(")")
                Timber.i(sb.toString())
            }
            State.CALIBRATE_TONGUE_WEIGHT_COMPLETE -> {
                val sb = StringBuilder()
                sb.apply {
                    append("Tongue Weight Coefficient after step: = ").append(globalVars.TWCoefficient).append("\n\n")
                    append("CalTW = ").append(globalVars.calTW)
                }
                Timber.i(sb.toString())
            }
            else -> {}
        }
        // The setter clears the flags and returns early for STEADY, so this does not step again.
        nextState = State.STEADY
        // This runs on every step, including every fed sensor sample, so the vehicle in App is
        // refreshed at the step rate.
        saveNewGlobalsToVehicle(globalVars)
        // Tells the app that the accelerometer level was captured, once the vehicle holds it
        if (currentState == State.SET_ACCELEROMETER_LEVEL) App.accelLevelCaptured(true)
    }

    /**
     * Copies the algorithm's outputs onto a copy of the active vehicle. If there is no active
     * vehicle, it uses the selected one instead.
     */
    private fun saveNewGlobalsToVehicle(vars: MassAlgoGlobalVarsModel) {
        // This is reported before the vehicle check, so VIN validity reaches App even when no
        // vehicle exists.
        App.vinValidUpdated(vars.VIN_Valid)

        // With neither vehicle present, nothing is saved.
        val selectedVehicle = App.state.vehicle ?: App.state.selectedVehicle ?: return
        val updatedVehicle = with(selectedVehicle) {
            val speed = vars.vSpd
            val engineSpeed = vars.nEng
            val grade = vars.grade
            val pitch = vars.pitch1
            val currentPitch = vars.pitchCurrent
            val toungeWeight = vars.toungeWeight
            val weightDistributionFront = vars.WDFront
            val weightDistributionRear = vars.WDRear
            val weightDistributionTrailer = vars.WDTrailer
            val weightDistributionFrontGoal = vars.WDFrontGoal
            val weightDistributionRearGoal = vars.WDRearGoal
            val weightDistributionTrailerGoal = vars.WDTrailerGoal
            val vinValid = vars.VIN_Valid
            // The VIN comes from the algorithm's own VIN buffer rather than from vars, with
            // setVIN's trailing marker removed.
            val vin = Vin.fromString(getVin())
            // The current mass and confidence are stored as the "previous" values.
            // loadMassAlgorithm feeds them back as mass_Previous and confidence_Previous, so an
            // estimate carries over between loads.
            val mass = vars.mass
            val massConfidence = vars.mass_Confidence
            val abcMapArray = getABC()
            val selfCalibrationConfidence = vars.selfCalConf
            val calibrationAdjustCoefficient = vars.calAdjCoeff
            val calibrationAdjustCurrentMaxHitchLaunchDecel = vars.calAdjCurrLaunch
            val selfCalibrationABCMapArray = getSelfCalABC()
            val tongueWeightCoefficient = vars.TWCoefficient
            val accelerationOffset = vars.accel_Offset
            // The raw acceleration of this step is saved as accelerometerLevel, and the offsets
            // are saved separately.
            val acceleration = Acceleration(vars.accelx, vars.accely, vars.accelz)
            val accelerationOffsets =
                Acceleration(vars.accel_Xoffset, vars.accel_Yoffset, vars.accel_Zoffset)
            val sensorOrientation = vars.orientation
            val connectorVertical = vars.connectorVert
            val calWeightGCW = vars.calWeight_GCW
            val calWeightGTW = vars.calWeight_GTW
            val weight = vars.weight_GTW
            val gainCalUser = vars.gain_Cal_User
            val gainConfidence = vars.gain_Confidence
            val fifthWheel = vars.fifthWheel

            copy(
                speed = speed,
                engineSpeed = engineSpeed,
                grade = grade,
                pitch1 = pitch,
                currentPitch = currentPitch,
                tongueWeight = toungeWeight,
                wdFront = weightDistributionFront,
                wdRear = weightDistributionRear,
                wdTrailer = weightDistributionTrailer,
                wdFrontGoal = weightDistributionFrontGoal,
                wdRearGoal = weightDistributionRearGoal,
                wdTrailerGoal = weightDistributionTrailerGoal,
                vinValid = vinValid,
                vin = vin,
                previousMass = mass,
                previousMassConfidence = massConfidence,
                abcMapArray = abcMapArray,
                selfCalibrationConfidence = selfCalibrationConfidence,
                calAdjustCoefficient = calibrationAdjustCoefficient,
                calAdjustCurrLaunch = calibrationAdjustCurrentMaxHitchLaunchDecel,
                selfCalibrationAbcMapArray = selfCalibrationABCMapArray,
                tongueWeightCoefficient = tongueWeightCoefficient,
                accelerationOffset = accelerationOffset,
                accelerometerLevel = acceleration,
                accelerationOffsets = accelerationOffsets,
                sensorOrientation = sensorOrientation,
                sensorIsVertical = connectorVertical,
                calWeight_gcw = calWeightGCW,
                calWeight_gtw = calWeightGTW,
                weight_gtw = weight,
                gain_cal_user = gainCalUser,
                gain_confidence_previous = gainConfidence,
                fifthWheel = fifthWheel
            )
        }

        // This updates the same App slot the vehicle was taken from: the active vehicle if it
        // exists, otherwise the selected one.
        when (App.state.vehicle) {
            null -> {
                App.selectedVehicleUpdated(updatedVehicle)
            }
            else -> {
                App.vehicleUpdated(updatedVehicle)
            }
        }
    }

    // Drops the trailing marker appended by setVIN
    private fun getVin(): String =
        massAlgorithm.VINForMassAlgorithm
            .map { it.toChar() }
            .joinToString("")
            .dropLast(1)

    /**
     * Keeps the trailing marker, so logged VINs have one more entry than getVin returns.
     */
    private fun getVinForLogging(): String = massAlgorithm.VINForMassAlgorithm
        .map { it.toChar() }
        .joinToString("")

    /**
     * The empty string clears the VIN to an 18-entry array. Any other string becomes its character
     * codes plus a trailing 1. A 17-character VIN therefore gives 18 entries, with the 18th entry
     * being 1. The length is not checked here.
     */
    fun setVIN(vinString: String): String {
        massAlgorithm.globalVariables.apply {
            if (vinString.isEmpty()) {
                Timber.d("Clearing VIN...\nPrevious VIN: $VIN")
                VIN = IntArray(18)
            } else {
                Timber.d("Updating VIN...\nPrevious VIN: $VIN")
                val vinArray: MutableList<Int> = vinString
                    .map { it.toInt() }
                    .toMutableList()
                // This marker is the one getVin removes with dropLast(1).
                vinArray.add(1)
                Timber.d("vinArray: $vinArray")
                VIN = vinArray.toIntArray()
                Timber.d("VIN after: $VIN")
            }
            // This return exits setVIN itself, not just the apply block, and passes back the
            // algorithm's result string.
            return massAlgorithm.setVINForMassAlgorithm(VIN)
        }
    }

    /**
     * Uses the same encoding as setVIN, with character codes plus a trailing 1 or 18 entries when
     * empty, but stores the result in checkSumArray.
     */
    fun setChecksum(vinString: String): String = massAlgorithm.globalVariables.let { globalVars ->
        if (vinString.isEmpty()) {
            Timber.d("Clearing CHECKSUM...\nPrevious CHECKSUM: ${globalVars.checkSumArray}")
            globalVars.checkSumArray = IntArray(18)
        } else {
            Timber.d("Updating CHECKSUM...\nPrevious CHECKSUM: ${globalVars.checkSumArray}")
            val vinArray: MutableList<Int> = vinString
                .map { it.toInt() }
                .toMutableList()
            vinArray.add(1)
            Timber.d("CHECKSUM: $vinArray")
            globalVars.checkSumArray = vinArray.toIntArray()
            Timber.d("CHECKSUM after: ${globalVars.checkSumArray}")
        }
        massAlgorithm.setChecksumForMassAlgorithm(globalVars.checkSumArray)
    }

    fun setABC(abc: DoubleArray): String = massAlgorithm.setABCForMassAlgorithm(abc)

    fun setSelfCalABC(abc: DoubleArray): String = massAlgorithm.setSelfCalABCForMassAlgorithm(abc)

    /**
     * saveNewGlobalsToVehicle reads this after every step, so the vehicle's abcMapArray mirrors
     * what the algorithm currently holds.
     */
    fun getABC(): DoubleArray = massAlgorithm.ABCForMassAlgorithm

    fun getSelfCalABC(): DoubleArray = massAlgorithm.selfCalABCForMassAlgorithm

    /**
     * Restores a stored vehicle into the algorithm. The VIN and ABC arrays are set first, then the
     * scalar calibration values, and then a step is run so the restored state is written back.
     */
    fun loadMassAlgorithm(vehicle: Vehicle) {
        // Vin.toString is encoded by setVIN, and saveNewGlobalsToVehicle later turns it back into
        // a Vin through Vin.fromString.
        setVIN(vehicle.vin.toString())
        setABC(vehicle.abcMapArray)
        setSelfCalABC(vehicle.selfCalibrationAbcMapArray)

        massAlgorithm.globalVariables.apply {
            // These values come from fields that saveNewGlobalsToVehicle writes after each step,
            // such as previousMass coming from the last mass.
            mass_Previous = vehicle.previousMass
            confidence_Previous = vehicle.previousMassConfidence
            selfCalConf = vehicle.selfCalibrationConfidence
            calAdjCoeff = vehicle.calAdjustCoefficient
            TWCoefficient = vehicle.tongueWeightCoefficient
            accel_Offset = vehicle.accelerationOffset
            accel_Xoffset = vehicle.accelerationOffsets.x
            accel_Yoffset = vehicle.accelerationOffsets.y
            accel_Zoffset = vehicle.accelerationOffsets.z
            orientation = vehicle.sensorOrientation
            calWeight_GCW = vehicle.calWeight_gcw
            calWeight_GTW = vehicle.calWeight_gtw
            weight_GTW = vehicle.weight_gtw
            fifthWheel = vehicle.fifthWheel
            gain_Optimum_Cal = vehicle.gain_optimum_cal


            Timber.e("LOADING MAM")
            Timber.e("VIN ${vehicle.vin}")
            Timber.e("ABC[] ${vehicle.abcMapArray}")
            Timber.e("SCABC[] ${vehicle.selfCalibrationAbcMapArray}")
            Timber.e("TWCO $TWCoefficient")
            Timber.e("AccelOff $accel_Offset")
            Timber.e("AccelXOff $accel_Xoffset")
            Timber.e("AccelYOff $accel_Yoffset")
            Timber.e("Orientation $orientation")

            // The whole model is pushed back once, after all fields are assigned and logged.
            massAlgorithm.setGlobalVariables(this)
        }
        // One STEADY step runs with the restored values and saves the resulting globals to the
        // vehicle or the selected vehicle.
        stepAlgorithm(State.STEADY)
        // This is called after the step's own save and passes the vehicle exactly as given, not
        // the copy built by saveNewGlobalsToVehicle.
        App.vehicleUpdated(vehicle)
    }

    /**
     * The setters below share one pattern. Each reads the globals, changes one field, writes the
     * whole model back and returns the algorithm's result string. None of them steps or saves to
     * the vehicle.
     */
    fun setWeight_GTW(weightGTW: Double): String =
        massAlgorithm.globalVariables.let {
            it.weight_GTW = weightGTW
            massAlgorithm.setGlobalVariables(it)
        }

    fun setCalWeight_GTW(weightGTW: Double): String =
        massAlgorithm.globalVariables.let {
            it.calWeight_GTW = weightGTW
            massAlgorithm.setGlobalVariables(it)
        }

    fun setCalWeight_GCW(weightGCW: Double): String =
        massAlgorithm.globalVariables.let {
            it.calWeight_GCW = weightGCW
            massAlgorithm.setGlobalVariables(it)
        }

    fun setCalTW(calibratedTongueWeight: Double): String =
        massAlgorithm.globalVariables.let {
            it.calTW = calibratedTongueWeight
            massAlgorithm.setGlobalVariables(it)
        }

    fun setFifthWheel(fifthWheel: Boolean): String =
        massAlgorithm.globalVariables.let {
            it.fifthWheel = fifthWheel
            massAlgorithm.setGlobalVariables(it)
        }

    fun setUserCALWeight(userCalibrationWeight: Double): String =
        massAlgorithm.globalVariables.let {
            it.userCALWeight = userCalibrationWeight
            massAlgorithm.setGlobalVariables(it)
        }

    fun setCalAdjWeight(userCalibrationWeight: Double): String =
        massAlgorithm.globalVariables.let {
            it.calAdjWeight = userCalibrationWeight
            massAlgorithm.setGlobalVariables(it)
        }

    /**
     * Unlike the other setters, this also saves the globals to the vehicle and, if an active
     * vehicle exists, hands it to TorveNia.
     */
    fun setOrientation(orientation: Int) =
        massAlgorithm.globalVariables.let {
            // Unlike the setters above, the new orientation is also copied into the stored vehicle
            // straight away, without waiting for a step.
            it.orientation = orientation
            massAlgorithm.setGlobalVariables(it)
            saveNewGlobalsToVehicle(it)
            // Reads App.state.vehicle after the save, so TorveNia should see the updated copy if
            // vehicleUpdated stores it there.
            App.state.vehicle?.let { vehicle -> TorveNia.vehicle = vehicle }
        }

    /**
     * A value of -1 means no packet has been logged yet. The first logged packet sets both
     * timestamps to the current time.
     */
    private var logDataStartTime: Long = -1L
    private var logDataLastLogged: Long = -1L

    /**
     * Writes one sensor sample into the globals and steps once. curState raises no flag here and
     * only selects logging and the accelerometer-capture report in stepAlgorithm.
     */
    fun feedDataSampleToMassAlg(
        curState: MassAlgorithmManager.State,
        seqNumber: Int,
        engineRPM: Int,
        vehicleSpeedKPH: Int,
        xAcceleration: Double,
        yAcceleration: Double,
        zAcceleration: Double
    ) {
        massAlgorithm.globalVariables.apply {
            sequenceNumber = seqNumber
            nEng = engineRPM
            vSpd = vehicleSpeedKPH
            accelx = xAcceleration
            accely = yAcceleration
            accelz = zAcceleration
            massAlgorithm.setGlobalVariables(this)
        }

        // The sample must be stored before this call, because the step reads these inputs from the
        // globals.
        stepAlgorithm(curState)

    }

    /**
     * Appends one comma-separated row per call to a text file at the external storage root. The
     * row holds the raw inputs, timing, mode flags and selected algorithm outputs.
     */
    private fun logDataPacket(
        sequenceNumber: Int,
        engineRPM: Int,
        vehicleSpeedKPH: Int,
        xAcceleration: Double,
        yAcceleration: Double,
        zAcceleration: Double,
        cvars: MassAlgoGlobalVarsModel
    ) {
        val appState = App.state
        val selectedVehicle = appState.vehicle ?: appState.selectedVehicle ?: return // Exits if no selected vehicle
        // Both storage permission flags in App.state must be true, or nothing is written and the
        // timers stay unset.
        if (appState.extStoragePermissionGranted &&
            appState.manageExtStoragePermissionGranted
        ) {
            val logPath = Environment.getExternalStorageDirectory().path + "/hgcdebuglog.txt"
            val dataLog = File(logPath)

            // The first logged packet fixes the start time. If the file is later deleted, it is
            // recreated, but the runtime still counts from this first packet.
            if (logDataStartTime == -1L) {
                logDataStartTime = System.currentTimeMillis()
                logDataLastLogged = logDataStartTime
            }

            if (!dataLog.exists()) { dataLog.createNewFile() }

            val timeStamp = System.currentTimeMillis()
            // Times are in seconds. For example, with a start at 10000 ms, a previous packet at
            // 12000 ms and this one at 12500 ms, runTime is 2.5 and updateTime is 0.5.
            val runTime = (timeStamp - logDataStartTime) / 1000.0
            val updateTime = (timeStamp - logDataLastLogged) / 1000.0
            logDataLastLogged = timeStamp

            // Each VIN character is logged as its character code, including the trailing 1 marker
            // from setVIN.
            val VIN = getVinForLogging().toCharArray().map { it.code.toDouble() }

            val headersDouble = DoubleArray(102)

            val sb = StringBuilder().apply {
                append(sequenceNumber).append(", ").append(runTime).append(", ").append(updateTime).append(", ").append(engineRPM).append(", ").append(vehicleSpeedKPH).append(", ")
                // The axes are logged in the order y, then x negated, then z negated, rather than
                // as received.
                append(yAcceleration).append(", ").append(-1 * xAcceleration).append(", ").append(-1 * zAcceleration).append(", ")

                append(cvars.accelLevel.toDouble()).append(", ")
                append(cvars.selfCalMode.toDouble()).append(", ")
                append(cvars.massReset.toDouble()).append(", ")

                append(cvars.userCALWeight).append(", ")
                append(cvars.pitchReset.toDouble()).append(", ")
                append(cvars.pitchReady0.toDouble()).append(", ")
                append(cvars.pitchReady1.toDouble()).append(", ")

                append(cvars.calTW).append(", ")
                append(cvars.calTWComplete.toDouble()).append(", ")
                append(cvars.orientation).append(", ")
                append(cvars.selfCalReset.toDouble()).append(", ")
                append(cvars.gainCalMode.toDouble()).append(",").append(" ")
                append(cvars.fifthWheel.toDouble()).append(",").append(" ")

                append(cvars.weight_GTW).append(", ")
                append(cvars.calWeight_GTW).append(", ")
                append(cvars.calWeight_GCW).append(", ")
                // Only the active vehicle's ABC array is logged. When only a selected vehicle
                // exists, the 102 zero entries of headersDouble are written instead.
                append(appState.vehicle?.abcMapArray?.joinToString() ?: headersDouble.joinToString()).append(", ")

                append(VIN.joinToString(",")).append(", ")
                append(cvars.mass).append(", ")
                append(cvars.mass_Confidence).append(", ")
                append(cvars.long_AccelD).append(", ")
                append(cvars.selfCalConf).append(", ")
                append(cvars.checkSumArray.joinToString()).append(", ")
                append(cvars.lockUpFlag.toDouble()).append(", ")
                append(cvars.TWCoefficient).append(", ")
                append(cvars.calAdjMode.toDouble()).append(", ")
                append(cvars.calAdjWeight).append(", ")
                append(cvars.calAdjReset.toDouble()).append(",\n")
            }

            if (cvars.accelLevel) { Timber.e("accel level set") }
            if (cvars.massReset) { Timber.e("mass reset set") }
            if (cvars.calAdjReset) { Timber.e("cal adj reset set") }
            if (cvars.calAdjMode) { Timber.e("cal adj mode set") }
            // This logs the previous value when selfCalMode changes, and then remembers the new
            // one for the next comparison.
            if (cvars.selfCalMode.toDouble() != currentlyCalibrating) {
                Timber.e("Calibration toggle: $currentlyCalibrating")
                currentlyCalibrating = cvars.selfCalMode.toDouble()
            }

            // Rows are only ever appended, and the row ends with a newline.
            dataLog.appendText(sb.toString())
        }
    }

}
