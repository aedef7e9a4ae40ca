/*
 * Captures the accelerometer level for the selected vehicle and, alongside it, fetches calibration
 * data for the vehicle's VIN. App state changes reach update(). It starts a single VIN decode
 * request once the VIN is known, refreshes the accelerometer readout, and passes the decode result
 * to handleVehicleRemoteData. That method either opens map selection or stages map numbers and
 * coefficients in fields through saveLevelAndMap. When the level-captured flag arrives, the staged
 * values are written onto the vehicle, the mass algorithm is loaded and navigation moves on.
 * viewDidDisappear cancels the timers, dismisses both HUDs and drops the state listener.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.HaulGaugeApplication
import com.torvenia.hallgauge.MassAlgorithmManager
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.AppState
import com.torvenia.hallgauge.haulGaugeAlert
import com.torvenia.hallgauge.haulGaugeAlertView
import com.torvenia.hallgauge.hideIfNotDebug
import com.torvenia.hallgauge.hud
import com.torvenia.hallgauge.models.UNKNOWN_VIN
import com.torvenia.hallgauge.models.Vin
import com.torvenia.hallgauge.networking.NetworkingManager
import com.torvenia.hallgauge.runOnUiThread
import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState
import java.util.Timer
import java.util.TimerTask
import timber.log.Timber

/**
 * pushedFromManual only selects which screen cleanupAndUnwind returns to, and whether the device
 * is disconnected first.
 */
class SetLevelView(
        context: Context,
        viewState: SetLevelReactorViewState,
        private val pushedFromManual: Boolean = false
) : ReactorView(context, R.layout.set_level_view, viewState) {

    /**
     * Set once a decode request is issued, so later update() calls do not send the request again.
     */
    private var retrievingRemoteData = false
    /**
     * Set when a Success or Failure is handled, after which further results are ignored until
     * Retry or viewDidDisappear clears it.
     */
    private var receivedRemoteData = false
    /**
     * True while the minimum 2000 ms calibration HUD delay is running.
     */
    private var searchingCalDelay = false
    /**
     * Makes the level-captured branch in update() run only once; nothing in this class clears it.
     */
    private var settingLevel = false
    private var navigationTimer = Timer()
    private var searchingCalTimer = Timer()
    /**
     * The trailing callback passed to hud runs cleanupAndUnwind, which leaves this screen.
     */
    internal val searchingCalibrationsHud = context.hud(context.getString(R.string.searching_vehicle_calibrations)) { cleanupAndUnwind() }
    private val initializingHud = context.hud(context.getString(R.string.initializing), context.getString(R.string.do_not_bump_vehicle), false)
    /**
     * These four fields are staged by saveLevelAndMap and copied onto the vehicle only when the
     * level capture arrives; if the capture comes first, the zero defaults are what get written.
     */
    var currMapNumber: Int = 0
    var selfCalibrationMapNumber: Int = 0
    var tongueWeightCoefficient: Double = 0.0
    var abcMapArr = DoubleArray(0)

    fun state(): ReactorViewState  = SetLevelReactorViewState()


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val debugAccelLayout = findViewById<LinearLayout>(R.id.debugAccelLayout)
        debugAccelLayout.hideIfNotDebug()
    }


    override fun viewSetup(toolbar: Toolbar) {
        toolbar.visibility = VISIBLE
        toolbar.setBackgroundResource(R.color.hgLightGray)
        toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.set_level)
        toolbar.findViewById<TextView>(R.id.customTitle).setTextColor(ContextCompat.getColor(context, R.color.white))

        initializingHud.setCancelable(false)
        searchingCalibrationsHud.show()
        searchingCalDelay = true
        // Keeps the calibration HUD up for at least 2000 ms. Data that came in meanwhile is handled
        // here; otherwise the data handler dismisses the HUD later.
        navigationTimer.schedule(object: TimerTask() {
            override fun run() {
                searchingCalDelay = false
                // Data that arrived during the delay was skipped by handleVehicleRemoteData, so
                // the current App state is processed here now that the flag is false.
                handleVehicleRemoteData(App.state.vinDecodeRemoteData)
                if (receivedRemoteData) {
                    runOnUiThread{searchingCalibrationsHud.dismiss()}
                }
            }
        }, 2000)

        Timber.e("Reached set torvenia level page for ${TorveNia.vin}")

        findViewById<Button>(R.id.setLevelButton).setOnClickListener {
            // Disabling the button stops repeated taps from scheduling more state changes.
            findViewById<Button>(R.id.setLevelButton).isEnabled = false
            initializingHud.show()
            // After 3000 ms the mass algorithm is moved to the level-capture state; the resulting
            // accelLevelCaptured flag is handled in update().
            navigationTimer.schedule(object : TimerTask() {
                override fun run() {
                    MassAlgorithmManager.nextState = MassAlgorithmManager.State.SET_ACCELEROMETER_LEVEL
                }
            }, 3000)
        }
    }

    override fun viewDidAppear() {
        super.viewDidAppear()
        // Processing the current state right away lets the decode request start without waiting
        // for the next state change.
        update(App.state)
        App.registerUpdateListener(this) { state -> update(state) }
    }

    override fun viewDidDisappear() {
        super.viewDidDisappear()

        // Clearing both flags lets the decode request be issued again if the view reappears.
        retrievingRemoteData = false
        receivedRemoteData = false

        // A cancelled java.util.Timer cannot schedule new tasks, so a new Timer replaces each
        // cancelled one.
        navigationTimer.cancel()
        navigationTimer = Timer()

        searchingCalTimer.cancel()
        searchingCalTimer = Timer()

        runOnUiThread {
            initializingHud.dismiss()
            searchingCalibrationsHud.dismiss()
        }

        App.unregisterUpdateListener(this)
    }

    internal fun update(state: AppState) {
        // Requires that no request is in flight, no result has been handled and the VIN is known.
        if (!retrievingRemoteData && !receivedRemoteData && TorveNia.vin != UNKNOWN_VIN) {
            retrievingRemoteData = true

            Timber.e("Retreiving data for ${TorveNia.vin}")

            state.selectedVehicle?.let {
                NetworkingManager.getVINDecode(TorveNia.vin, it.macAddress)
            } ?: Timber.e("Shouldn't get here")
        }

        // Any axis that is missing, or a missing vehicle, shows the unknown string.
        runOnUiThread {
            findViewById<TextView>(R.id.textViewAccelx).text = state.selectedVehicle?.accelerometerLevel?.x?.toString() ?: context.getString(R.string.unknown)
            findViewById<TextView>(R.id.textViewAccely).text = state.selectedVehicle?.accelerometerLevel?.y?.toString() ?: context.getString(R.string.unknown)
            findViewById<TextView>(R.id.textViewAccelz).text = state.selectedVehicle?.accelerometerLevel?.z?.toString() ?: context.getString(R.string.unknown)
        }


        if (state.accelLevelCaptured && !settingLevel) {
            settingLevel = true
            runOnUiThread {  App.accelLevelCaptured(false) } // Prevent firing event again
            runOnUiThread {
                initializingHud.dismiss()
                searchingCalibrationsHud.dismiss()
                App.state.selectedVehicle?.let { vehicle ->
                    Timber.e("Vehicle object : $vehicle\n")
                    Timber.e("SensorIsVertical : ${vehicle.sensorIsVertical}\n")
                    Timber.e("SensorOrientation :${vehicle.sensorOrientation}\n")
                    Timber.e("AccelLevel X : ${vehicle.accelerationOffsets.x}\n")
                    Timber.e("AccelLevel Y : ${vehicle.accelerationOffsets.y}\n")
                    Timber.e("AccelLevel Z : ${vehicle.accelerationOffsets.z}\n")

                    // Copies the VIN and the values staged by saveLevelAndMap onto the selected
                    // vehicle.
                    vehicle.vin = Vin.fromString(TorveNia.vin)
                    vehicle.currentMapNumber = currMapNumber.toLong()
                    vehicle.selfCalibrationMapNumber = selfCalibrationMapNumber.toLong()
                    vehicle.tongueWeightCoefficient = tongueWeightCoefficient
                    vehicle.abcMapArray = abcMapArr

                    Timber.e("$vehicle")

                    // A zero self-calibration map number hides weigh, and a zero tongue
                    // coefficient hides suspension. If both flags are then equal, both are
                    // cleared, so at most one stays true. Example: map 5, coefficient 0.8 and both
                    // flags true results in both false.
                    if(vehicle.selfCalibrationMapNumber == 0.toLong()){
                        vehicle.shouldShowWeigh = false
                    }

                    if(vehicle.tongueWeightCoefficient == 0.0){
                        vehicle.shouldShowSus = false
                    }

                    if(vehicle.shouldShowSus == vehicle.shouldShowWeigh){
                        vehicle.shouldShowSus = false
                        vehicle.shouldShowWeigh = false
                    }

                    TorveNia.vehicle = vehicle

                    MassAlgorithmManager.loadMassAlgorithm(vehicle)

                    // A vertical sensor goes to orientation selection; otherwise previousNav is
                    // cleared and the app returns to the main menu.
                    if (vehicle.sensorIsVertical) {
                        App.pushSelectOrientation()
                    } else {
                        TorveNia.previousNav = ""
                        App.unwindToMainMenu()
                    }
                }
            }
        }

        // Runs on every update, so a result that arrives later is picked up by the next state
        // change.
        handleVehicleRemoteData(state.vinDecodeRemoteData)
    }

    private fun handleVehicleRemoteData(remoteData: NetworkingManager.VINDecodeRemoteData) {
        // Results are ignored while the 2000 ms minimum HUD delay runs, and receivedRemoteData
        // stays false, so the end of the delay, or a later update(), handles the same data.
        if (!receivedRemoteData && !searchingCalDelay) {
            when (remoteData) {
                is NetworkingManager.VINDecodeRemoteData.Success -> {
                    receivedRemoteData = true
                    runOnUiThread { searchingCalibrationsHud.dismiss() }
                    Timber.e("Retreived map data for ${App.state.selectedVehicle?.vin}")
                    App.state.vehicleMap?.let { vehicleMap ->
                        Timber.e("Possible Matches: ${!vehicleMap.possibleMatches.isEmpty()} ${vehicleMap.possibleMatches.size}")
                        // An empty coefficient list becomes 102 zeros, so the sum below comes out
                        // as 0.0.
                        val weighCoEffList = if (vehicleMap.weighCoefficients.isEmpty()) {
                            DoubleArray(102) { 0.0 }
                        } else {
                            vehicleMap.weighCoefficients.map { it.toDouble() }.toDoubleArray()
                        }
                        var listTotal = 0.0

                        // Only the first 15 entries are summed; a total of exactly 0.0 counts as
                        // having no weigh coefficients.
                        weighCoEffList.take(15).forEach {
                            listTotal += it
                        }

                        val hasNoWeighCoeffs = listTotal == 0.0

                        // Order matters. Possible matches open the map chooser without staging
                        // anything. A nonzero map number with coefficients stages that number as
                        // the current map. Otherwise the current map is 0, but mapTableNumber is
                        // still kept as the self-calibration number.
                        when {
                            vehicleMap.possibleMatches.isNotEmpty() -> {
                                App.pushChooseMap()
                            }
                            vehicleMap.mapTableNumber != 0 && !hasNoWeighCoeffs -> {
                                saveLevelAndMap(vehicleMap.mapTableNumber, weighCoEffList, vehicleMap.mapTableNumber, vehicleMap.suspensionCoefficient)
                            }
                            else -> {
                                saveLevelAndMap(0, weighCoEffList, vehicleMap.mapTableNumber, vehicleMap.suspensionCoefficient)
                            }
                        }
                    } ?: noVehicleMapFound()
                }
                is NetworkingManager.VINDecodeRemoteData.Failure -> {
                    receivedRemoteData = true
                    runOnUiThread { if(!searchingCalDelay) searchingCalibrationsHud.dismiss() }
                    // Errors 401 and 402 show the same alert, whose Cancel button leaves through
                    // cleanupAndUnwind.
                    if (remoteData.errorMessage == "401") {
                        runOnUiThread {
                            val alertView = context.haulGaugeAlertView(
                                    title = "Authentication Failed",
                                    message = "Please contact\n Haul Gauge Product support\n\n" + context.getString(R.string.support_email),
                                    redButtonTitle = "Cancel")
                            val alert = context.haulGaugeAlert(alertView)
                            val redButton = alertView.findViewById<Button>(R.id.redButton)
                            redButton.setOnClickListener {
                                runOnUiThread {
                                    alert.dismiss()
                                    cleanupAndUnwind()
                                }
                            }
                            alert.show()
                        }
                    } else if (remoteData.errorMessage == "402") {
                        runOnUiThread {
                            val alertView = context.haulGaugeAlertView(
                                    title = "Authentication Failed",
                                    message = "Please contact\n Haul Gauge Product support\n\n" + context.getString(R.string.support_email),
                                    redButtonTitle = "Cancel")
                            val alert = context.haulGaugeAlert(alertView)
                            val redButton = alertView.findViewById<Button>(R.id.redButton)
                            redButton.setOnClickListener {
                                runOnUiThread {
                                    alert.dismiss()
                                    cleanupAndUnwind()
                                }
                            }
                            alert.show()
                        }
                    } else {
                        // For any other failure the alert offers Retry, which stays on this
                        // screen, or Cancel, which unwinds.
                        runOnUiThread {
                            val alertView = context.haulGaugeAlertView(
                                    title = "Network Connection Failed",
                                    message = "Please ensure good cellular or wifi signal",
                                    redButtonTitle = "Retry",
                                    greyButtonTitle = "Cancel")
                            val alert = context.haulGaugeAlert(alertView)
                            val redButton = alertView.findViewById<Button>(R.id.redButton)
                            redButton.setOnClickListener {
                                // Resetting both flags and the failed result lets the next
                                // update(), fired by that reset, issue getVINDecode again.
                                receivedRemoteData = false
                                retrievingRemoteData = false
                                App.getVINDecodeRemoteDataUpdated(NetworkingManager.VINDecodeRemoteData.NotFetched)
                                runOnUiThread {
                                    alert.dismiss()
                                }
                            }
                            val greyButton = alertView.findViewById<Button>(R.id.greyButton)
                            greyButton.setOnClickListener {
                                runOnUiThread {
                                    alert.dismiss()
                                    cleanupAndUnwind()
                                }
                            }
                            alert.show()
                        }
                    }
                }
                // NotFetched leaves receivedRemoteData false, so a later result is still handled.
                NetworkingManager.VINDecodeRemoteData.NotFetched -> {}
            }
        }
    }

    /**
     * Resets the decode result to NotFetched so the next visit starts without the old result. In
     * both cases the vehicle is deleted. The non-manual path also disconnects the device and
     * clears the selected vehicle before returning to the connect screen.
     */
    internal fun cleanupAndUnwind() {
        Timber.e("$pushedFromManual")
        App.getVINDecodeRemoteDataUpdated(NetworkingManager.VINDecodeRemoteData.NotFetched)

        if (pushedFromManual) {
            TorveNia.deleteVehicle()
            App.unwindToManualVinEntryView()
        } else {
            HaulGaugeApplication.haulGaugeManager.disconnectDevice()
            TorveNia.deleteVehicle()
            App.selectedVehicleUpdated(null)
            App.unwindToConnectToVehicle()
        }
    }

    private fun noVehicleMapFound() {
        // Stages current map 0, 102 zero coefficients, self-calibration number -500 and suspension
        // 0.0. When the level is captured, the 0.0 coefficient hides suspension, and the nonzero
        // -500 does not by itself hide weigh.
        saveLevelAndMap(0, DoubleArray(102), -500, 0.0)
    }

    /**
     * Only stores the values; nothing reaches the vehicle until update() handles the level
     * capture.
     */
    private fun saveLevelAndMap(currentMapNumber: Int, abcMapArray: DoubleArray, selfCalMapNumber: Int, suspensionCoefficient: Double) {
        Timber.e("\n\nCurrent Map Number: $currentMapNumber\n\nABC Map Array: ${abcMapArray.joinToString(", ")}\n\nSelf Cal Map Number: $selfCalMapNumber\n\nSuspension Coefficient: $suspensionCoefficient")

        this.currMapNumber = currentMapNumber
        this.selfCalibrationMapNumber = selfCalMapNumber
        this.tongueWeightCoefficient = suspensionCoefficient
        this.abcMapArr = abcMapArray

    }
}
