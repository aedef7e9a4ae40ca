/*
 * Runs the main menu of the gauge app. Each time it appears, it sends the user to the disclaimer
 * or to setup if needed, shows a one-time welcome alert, replays a pending tool click and
 * subscribes to app state updates. Every tool button first passes through ifConnectedToDevice,
 * which checks services and the connection. A weigh or suspension calibration check then either
 * shows alerts or pushes the tool screen. While the device is still connecting, the click's action
 * waits in onConnection behind a connecting hud with a 5 second timeout task. update runs that
 * action when a Connected state arrives, and the timeout clears it and reports the gauge as not
 * found.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar

import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.HaulGaugeApplication
import com.torvenia.hallgauge.MassAlgorithmManager
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.AppState
import com.torvenia.hallgauge.app.BluetoothScannerState
import com.torvenia.hallgauge.app.DeviceConnectionState
import com.torvenia.hallgauge.hud
import com.torvenia.hallgauge.hideIfNotDebug
import com.torvenia.hallgauge.isServiceAvailable
import com.torvenia.hallgauge.showServiceAlert
import com.torvenia.hallgauge.haulGaugeAlertView
import com.torvenia.hallgauge.haulGaugeAlert
import com.torvenia.hallgauge.runOnUiThread

import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

import java.util.Timer
import java.util.TimerTask

import timber.log.Timber

/**
 * Screen built on the main_menu layout; all tool navigation goes through App push methods after
 * the connection and calibration gates below.
 */
class MainMenuView(context: Context, viewState: MainMenuViewState) : ReactorView(context, R.layout.main_menu, viewState) {

    /**
     * Guards against stacking several suspension-not-found alerts from repeated clicks; the
     * calibrate button, the cancel button and cancelling the dialog each reset it.
     */
    private var showingSusCalNotFound = false
    /**
     * Backs the connecting timeout. A java.util.Timer cannot schedule again once cancelled, so
     * every place that cancels it also swaps in a new instance.
     */
    private var connectingTimer = Timer()
    /**
     * Holds the most recently scheduled timeout, so a successful connection can cancel just that
     * task and keep the timer usable.
     */
    var connectionTimer: TimerTask? = null
    // Used as a state variable to track state changes before/after vehicle received notification.
    private var lastCoefficient: Double = 0.0
    /**
     * Action deferred from a tool click made while connecting or scanning. ifConnectedToDevice
     * sets it, update runs and clears it, and the timeout task clears it.
     */
    private var onConnection: (() -> Unit)? = null

    // Connecting Alert displayed after clicking with no/disconnected HaulGauge.
    // TODO Replace with view state.
    private val connectingAlert = context.hud(context.getString(R.string.connecting_to_haulgauge)) {
        // Cancelling the whole timer drops any pending timeout, and the fresh Timer lets later
        // clicks schedule a new one.
        this.connectingTimer.cancel()
        this.connectingTimer = Timer()
    }

    /**
     * Returns a new, empty MainMenuViewState on every call instead of the instance passed to the
     * constructor.
     */
    fun state(): ReactorViewState {
        return MainMenuViewState()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // If we have a vehicle with a MAC address then connnect to it.
        App.state.vehicle?.macAddress?.let {
            // Starts a connection to the stored MAC address; nothing happens when there is no
            // vehicle or it has no MAC address.
            HaulGaugeApplication.haulGaugeManager.connect(it)
        }

        val debugButton = findViewById<Button>(R.id.mainMenuDebugButton)
        debugButton.hideIfNotDebug()
    }

    override fun viewSetup(toolbar: Toolbar) {
        // The toolbar is hidden; the layout's own settingsButton opens settings instead.
        toolbar.visibility = View.GONE
        setupMenuClickListeners()
    }

    override fun viewDidAppear() {
        super.viewDidAppear()

        // The disclaimer is checked before setup, and each early return skips the welcome alert,
        // the pending tool and listener registration, so update only starts once both are done.
        when {
            !App.state.didShowDisclaimer -> {
                App.pushDisclaimer()
                return
            }
            App.state.vehicle == null -> {
                App.pushSetup()
                return
            }
        }

        // welcomeSeen is set and the vehicle stored through TorveNia.vehicle before the alert
        // shows, so the welcome appears once per vehicle even if the screen reappears.
        if (!App.state.vehicle!!.welcomeSeen) {
            App.state.vehicle!!.welcomeSeen = true
            TorveNia.vehicle = App.state.vehicle!!
            showWelcomeAlert()
        }

        // Runs after the welcome alert, so a tool saved by a calibration flow reopens when the
        // user returns here.
        navigateToPendingTool()

        // Registered last and removed in viewDidDisappear, so update only runs while the menu is
        // visible.
        App.registerUpdateListener(this, ::update)
    }

    override fun viewDidDisappear() {
        super.viewDidDisappear()
        // Cancelling here stops a pending timeout from showing the not-found alert after the user
        // has left the menu.
        connectingTimer.cancel()
        connectingTimer = Timer()
        App.unregisterUpdateListener(this)
    }

    /**
     * Tracks the vehicle's tongue weight coefficient for logging and finishes a waiting tool click
     * once the device reports Connected.
     */
    internal fun update(state: AppState) {

        Timber.i("Current Vehicle Coefficient: : ${App.state.vehicle?.tongueWeightCoefficient}")

        // A null coefficient is stored as 0.0, so the change log compares against 0.0 for a
        // vehicle without suspension calibration.
        if (lastCoefficient != App.state.vehicle?.tongueWeightCoefficient) {
            Timber.i("Current Vehicle Coefficient: Changing Coefficient: $lastCoefficient to ${App.state.vehicle?.tongueWeightCoefficient}")
            lastCoefficient = App.state.vehicle?.tongueWeightCoefficient ?: 0.0
        }

        // Dismiss connecting alert if connection is established.
        if (connectingAlert.isShowing &&
                state.vehicleState?.connectionState is DeviceConnectionState.Connected) {
            // onConnection runs only while the connecting hud is showing, meaning a tool click is
            // waiting for the connection. It is cleared once run, so updates posted before the hud
            // closed don't run it again.
            runOnUiThread {
                // The timeout task is cancelled before the stored action runs, so a not-found
                // alert cannot follow a successful connection.
                cancelConnectingAlert()
                onConnection?.invoke()
                onConnection = null
            }
        }
    }

    /**
     * Each known tool simulates a click on its button, which goes through the full connection and
     * calibration checks again; navigatingToUpdated(null) then clears the pending tool. Any other
     * value does nothing.
     */
    private fun navigateToPendingTool() {
        when (App.state.pendingTool) {
            Tool.WEIGH -> {
                findViewById<LinearLayout>(R.id.weighButton).performClick()
                App.navigatingToUpdated(null)
            }
            Tool.TONGUE_WEIGHT -> {
                findViewById<LinearLayout>(R.id.tongueWeight).performClick()
                App.navigatingToUpdated(null)
            }
            Tool.PAYLOAD -> {
                findViewById<LinearLayout>(R.id.payload).performClick()
                App.navigatingToUpdated(null)
            }
            Tool.PIN_WEIGHT -> {
                findViewById<LinearLayout>(R.id.pinWeight).performClick()
                App.navigatingToUpdated(null)
            }
            Tool.WEIGHT_DISTRIBUTION -> {
                findViewById<LinearLayout>(R.id.weightDistribution).performClick()
                App.navigatingToUpdated(null)
            }
            else -> {}
        }
    }

    // TODO Should this maybe be in the view state?
    private fun ifConnectedToDevice(view: View, onConnection: () -> Unit) {
        // Show alert if Bluetooth and/or Location is not available.
        if (!view.context.isServiceAvailable { } || !App.state.locationPermissionGranted) {
            // Returns before the connection state is read, so a tool never opens without the
            // service check and the location permission.
            view.context.showServiceAlert()
            return
        }

        when {
            // Check if the HaulGauge is connected and execute onConnection block if true.
            App.state.vehicleState?.connectionState is DeviceConnectionState.Connected -> {
                onConnection()
            }
            // Check if the HG device is already connecting or presently scanning.
            App.state.vehicleState?.connectionState is DeviceConnectionState.Connecting ||
                    App.state.bluetoothScannerState == BluetoothScannerState.SCANNING -> {
                // Only the latest waiting click is kept; an earlier stored action is replaced.
                // Each such click also schedules another timeout task.
                this.onConnection = onConnection
                showConnectingAlert()
            }
            // Not connected, not connecting and not scanning.
            else -> {
                // Reports the gauge as not found at once, without starting a scan or a connection.
                showHaulGaugeNotFoundAlert()
            }
        }
    }

    private fun showSuspensionCalibrationNotFoundAlert(view: View, tool: Tool) {
        if (!showingSusCalNotFound) {
            showingSusCalNotFound = true

            val builder = view.context.haulGaugeAlertView(
                    view.context.getString(R.string.suspension_cal_not_found),
                    view.context.getString(R.string.please_calibrate),
                    view.context.getString(R.string.calibrate),
                    view.context.getString(R.string.cancel)
            )

            val alert = view.context.haulGaugeAlert(builder)

            builder.findViewById<Button>(R.id.redButton).setOnClickListener {
                showingSusCalNotFound = false
                alert.dismiss()
                // Records the tool as pending before pushing calibration, so navigateToPendingTool
                // reopens it when the menu appears again.
                App.navigatingToUpdated(tool)
                App.pushSuspensionCalibrationSecond()
            }

            builder.findViewById<Button>(R.id.greyButton).setOnClickListener {
                showingSusCalNotFound = false
                alert.dismiss()
            }

            alert.setOnCancelListener {
                showingSusCalNotFound = false
            }

            alert.show()
        }
    }

    /**
     * Runs function only when suspension calibration exists. A coefficient of null or at most 0,
     * such as 0.0, shows the not-found alert. A coefficient such as 0.42 either shows the found
     * notice first (when shouldShowSus is true) or calls function directly.
     */
    private fun checkForSuspensionCalibration(view: View, function: () -> Unit, tool: Tool) {
        val coefficient = App.state.vehicle?.tongueWeightCoefficient
        val shouldShowSus = App.state.vehicle!!.shouldShowSus
        if (coefficient == null || coefficient <= 0) {
            showSuspensionCalibrationNotFoundAlert(view, tool)
        } else {
            if (shouldShowSus) {
                val builder = view.context.haulGaugeAlertView(
                        view.context.getString(R.string.tool_vehicle_sus_cal_found),
                        view.context.getString(R.string.tool_vehicle_sus_cal_found_message),
                        view.context.getString(R.string.ok),
                        checkbox = true
                )
                val alert = view.context.haulGaugeAlert(builder)
                builder.findViewById<Button>(R.id.redButton).setOnClickListener {
                    // A checked "don't show" box turns the notice off and stores the vehicle, so
                    // later clicks go straight to function.
                    if (builder.findViewById<CheckBox>(R.id.checkboxView).isChecked) {
                        App.state.vehicle!!.shouldShowSus = false
                        TorveNia.vehicle = App.state.vehicle!!
                    }
                    alert.dismiss()
                    function()
                }
                alert.show()
            } else {
                function()
            }
        }
    }

    /**
     * A currentMapNumber of 0L means no weigh calibration exists. In that case the alert offers
     * self calibration; otherwise an optional notice appears before function.
     */
    private fun checkForWeighCalibration(view: View, function: () -> Unit, tool: Tool) {
        val shouldShowWeigh = App.state.vehicle!!.shouldShowWeigh
        if (App.state.vehicle?.currentMapNumber == 0L) {
            val builder = view.context.haulGaugeAlertView(
                    view.context.getString(R.string.weigh_cal_not_found),
                    view.context.getString(R.string.please_calibrate),
                    view.context.getString(R.string.calibrate),
                    view.context.getString(R.string.cancel)
            )
            val alert = view.context.haulGaugeAlert(builder)
            builder.findViewById<Button>(R.id.redButton).setOnClickListener {
                alert.dismiss()
                // Sets WEIGH as the pending tool whatever the tool argument is, so trailer brake
                // gain also returns to the weigh button after calibration.
                App.navigatingToUpdated(Tool.WEIGH)
                App.pushSelfCalibration()
            }
            builder.findViewById<Button>(R.id.greyButton).setOnClickListener {
                alert.dismiss()
            }
            alert.show()
        } else {
            if (shouldShowWeigh) {
                val builder = view.context.haulGaugeAlertView(
                        view.context.getString(R.string.tool_vehicle_weighing_cal_found),
                        view.context.getString(R.string.tool_vehicle_weighing_cal_found_message),
                        view.context.getString(R.string.ok),
                        checkbox = true
                )

                val alert = view.context.haulGaugeAlert(builder)
                builder.findViewById<Button>(R.id.redButton).setOnClickListener {
                    if (builder.findViewById<CheckBox>(R.id.checkboxView).isChecked) {
                        App.state.vehicle!!.shouldShowWeigh = false
                        TorveNia.vehicle = App.state.vehicle!!
                    }
                    alert.dismiss()
                    function()
                }
                alert.show()
            } else {
                function()
            }
        }
    }

    /**
     * Every tool button wraps its screen push in ifConnectedToDevice, then in a weigh or
     * suspension calibration check.
     */
    private fun setupMenuClickListeners() {
        findViewById<ImageButton>(R.id.settingsButton).setOnClickListener {
            App.pushSettings()
        }

        findViewById<LinearLayout>(R.id.weighButton).setOnClickListener {
            ifConnectedToDevice(it) {
                checkForWeighCalibration(it, App::pushWeighLoad, Tool.WEIGH)
            }
        }

        findViewById<LinearLayout>(R.id.tongueWeight).setOnClickListener {
            ifConnectedToDevice(it) {
                checkForSuspensionCalibration(it, App::pushTongueWeight, Tool.TONGUE_WEIGHT)
            }
        }

        findViewById<LinearLayout>(R.id.payload).setOnClickListener {
            ifConnectedToDevice(it) {
                checkForSuspensionCalibration(it, App::pushPayload, Tool.PAYLOAD)
            }
        }

        findViewById<LinearLayout>(R.id.pinWeight).setOnClickListener {
            ifConnectedToDevice(it) {
                checkForSuspensionCalibration(it, App::pushPINWeight, Tool.PIN_WEIGHT)
            }
        }

        findViewById<LinearLayout>(R.id.weightDistribution).setOnClickListener {
            ifConnectedToDevice(it) {
                checkForSuspensionCalibration(it, App::pushWDUncoupledTongue, Tool.WEIGHT_DISTRIBUTION)
            }
        }

        findViewById<LinearLayout>(R.id.trailerBrakeGain).setOnClickListener {
            // A gain_Optimum of 0.0 resets calibration and opens weight entry; any other value
            // opens the main brake gain screen. The reset runs before the connection check, so it
            // happens even when the gauge is not connected.
            if (MassAlgorithmManager.cVars.gain_Optimum == 0.0) {
                resetCalibration()
                ifConnectedToDevice(it) {
                    checkForWeighCalibration(it, App::pushTrailerBrakeGainEnterWeight, Tool.WEIGH)
                }
            } else {
                ifConnectedToDevice(it) {
                    checkForWeighCalibration(it, App::pushTrailerBrakeGainMain, Tool.WEIGH)
                }
            }
        }

        findViewById<LinearLayout>(R.id.more).setOnClickListener {
            // The coming-soon alert still needs a live connection first.
            ifConnectedToDevice(it) {
                showHaulGaugeComingSoonAlert()
            }
        }

        // DEBUG

        findViewById<Button>(R.id.mainMenuDebugButton).setOnClickListener {
            // Dumps the stored vehicle fields at error level for the debug button.
            Timber.e("Vin: ${App.state.vehicle?.vin}")
            Timber.e("TongueWeightCo: ${App.state.vehicle?.tongueWeightCoefficient}")
            Timber.e("TongueWeight: ${App.state.vehicle?.tongueWeight}")
            Timber.e("AccelLevel: ${App.state.vehicle?.accelerometerLevel}")
            Timber.e("CurrentMapNum: ${App.state.vehicle?.currentMapNumber}")
            Timber.e("MACAddress: ${App.state.vehicle?.macAddress}")

            Timber.e("AccelOffset ${App.state.vehicle?.accelerationOffset}")
            Timber.e("AccelOffsets ${App.state.vehicle?.accelerationOffsets}")
            Timber.e("Sensor Orientation" + App.state.vehicle?.sensorOrientation)

            Timber.e("Sensor abcmaparray ${App.state.vehicle?.abcMapArray?.joinToString(", ")}")
            Timber.e("Sensor selfcalmapnum ${App.state.vehicle?.selfCalibrationMapNumber}")
            Timber.e("Sensor selfcalmaparr ${App.state.vehicle?.selfCalibrationAbcMapArray?.joinToString(", ")}")

            Timber.e(App.state.vehicle?.printBrakeVars())
        }
    }

    // Alerts

    /**
     * Shows a hud while the haulgauge is attempting to connect, timeout after x milliseconds.
     */
    private fun showConnectingAlert() {
        // The hud is shown first, and the timeout is scheduled after it on the current
        // connectingTimer.
        connectingAlert.show()

        // Runs on the Timer's thread after 5000 ms unless cancelled. It drops the waiting action
        // so a later Connected update cannot run it.
        val timerTask = object : TimerTask() {
            override fun run() {
                this@MainMenuView.onConnection = null
                this@MainMenuView.connectingAlert.dismiss()
                this@MainMenuView.showHaulGaugeNotFoundAlert()
            }
        }
        connectingTimer.schedule(timerTask, 5000L)
        connectionTimer = timerTask
    }

    private fun cancelConnectingAlert() {
        runOnUiThread {
            // Cancels only the stored task, so connectingTimer can keep scheduling later timeouts.
            connectionTimer?.cancel()
            connectingAlert.dismiss()
        }
    }

    private fun showHaulGaugeNotFoundAlert() {
        runOnUiThread {
            // Builds a new alert on each call; posting to the UI thread lets the timeout task call
            // this method from its own thread.
            val builder = context.haulGaugeAlertView(
                    context.getString(R.string.haulgauge_not_found),
                    context.getString(R.string.haulgauge_connection_msg),
                    context.getString(R.string.ok))
            val alert = context.haulGaugeAlert(builder)
            val button = builder.findViewById<Button>(R.id.redButton)
            button.setOnClickListener {
                alert.dismiss()
            }
            alert.show()
        }
    }

    /**
     * Show alerts welcoming the user to the app. Checks the states for Veh_Cal &amp; Sus_Cal
     * before showing alert.
     *
     */
    fun showWelcomeAlert() {
        // A null vehicle counts as having weigh calibration here, because null == 0L is false, and
        // as lacking suspension calibration, because the let yields null and falls back to false.
        val hasNoWeighCalibration = App.state.vehicle?.currentMapNumber == 0L
        val hasSusCalibration = App.state.vehicle?.tongueWeightCoefficient?.let { it > 0 } ?: false

        val title: String
        val message: String

        // The four branches cover every pair of flags. For example, a coefficient of 0.3 with map
        // 5 gives "all set", and a null coefficient with map 0 gives "no calibration".
        if (hasSusCalibration && !hasNoWeighCalibration) { // All calibrations are completed.
            title = context.getString(R.string.welcome_youre_all_set)
            message = context.getString(R.string.welcome_youre_all_set_message)
        } else if (hasSusCalibration && hasNoWeighCalibration) { // Sus calibrations have been completed but not Veh cal.
            title = context.getString(R.string.welcome_calibration_needed)
            message = context.getString(R.string.welcome_veh_cal_needed_message)
        } else if (!hasSusCalibration && !hasNoWeighCalibration) { // Veh calibration has been completed but not sus cal.
            title = context.getString(R.string.welcome_calibration_needed)
            message = context.getString(R.string.welcome_sus_cal_needed_message)
        } else if (!hasSusCalibration && hasNoWeighCalibration) { // Veh cal & sus cal have not been completed.
            title = context.getString(R.string.welcome_no_calibration_exists)
            message = context.getString(R.string.welcome_no_calibration_complete_cal)
        } else {
            title = ""
            message = ""
        }

        val builder = context.haulGaugeAlertView(
                title,
                message,
                context.getString(R.string.ok)
        )

        val alert = context.haulGaugeAlert(builder)
        val button = builder.findViewById<Button>(R.id.redButton)
        button.setOnClickListener {
            alert.dismiss()
        }
        alert.show()
    }

    /**
     * Zeroes the brake gain values on the vehicle and in MassAlgorithmManager, sets its next
     * state, then stores the vehicle.
     */
    private fun resetCalibration() {
        // Reset calibration values
        App.state.vehicle?.gain_optimum = 0.0
        App.state.vehicle?.gain_optimum_cal = 0.0
        MassAlgorithmManager.setWeight_GTW(0.0)
        MassAlgorithmManager.setCalWeight_GCW(0.0)
        MassAlgorithmManager.setCalWeight_GTW(0.0)
        MassAlgorithmManager.nextState = MassAlgorithmManager.State.GAIN_CAL_MODE_ON
        MassAlgorithmManager.nextState = MassAlgorithmManager.State.GAIN_CAL_MODE_OFF

        // Debug info
        MassAlgorithmManager.cVars.run {
            // Logs the manager's calibration values after the reset.
            Timber.e(
                    "Trailer Brake Debug: \n" +
                            "$calWeight_GCW\n" +
                            "$calWeight_GTW\n" +
                            "$weight_GTW\n" +
                            "$gain_Optimum_Cal\n" +
                            "$fifthWheel\n" +
                            "$gain_Optimum"
            )
        }

        // Save the updated vehicle
        updateAndSaveVehicle()
    }

    /**
     * Saves the current vehicle.
     */
    private fun updateAndSaveVehicle() {
        // Without a vehicle nothing is stored.
        val vehicle = App.state.vehicle ?: return
        TorveNia.vehicle = vehicle
    }

    internal fun showHaulGaugeComingSoonAlert() {
        runOnUiThread {
            // These alert texts are fixed strings rather than string resources, unlike the other
            // alerts.
            val builder = context.haulGaugeAlertView(
                    "Coming Soon",
                    "More Haul Gauge features coming soon.",
                    "OKAY"
            )
            val alert = context.haulGaugeAlert(builder)
            val button = builder.findViewById<Button>(R.id.redButton)
            button.setOnClickListener {
                alert.dismiss()
            }
            alert.show()
        }
    }

}
