/*
 * Runs a first-run screen that gets location and Bluetooth permissions, then scans for a vehicle
 * while a searching HUD is shown. A tap on the connect button requests any missing permissions,
 * and prepareAndScan runs only when all three are granted. startScan starts the shared manager's
 * scan and a one-second countdown on a Timer thread. The countdown either pushes the connect
 * screen once scanned vehicles appear or shows a not-detected alert when it reaches zero. stopScan
 * ends the scan, cancels the countdown and hides the HUD, and UI work from timer threads goes
 * through runOnUiThread.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.torvenia.hallgauge.AppActivity
import com.torvenia.hallgauge.HaulGaugeApplication
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.AppState
import com.torvenia.hallgauge.haulGaugeAlert
import com.torvenia.hallgauge.haulGaugeAlertView
import com.torvenia.hallgauge.hud
import com.torvenia.hallgauge.isBluetoothAvailable
import com.torvenia.hallgauge.runOnUiThread
import com.torvenia.hallgauge.showServiceAlert
import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState
import java.util.Timer
import java.util.TimerTask
import timber.log.Timber

class SetupView(context: Context, viewState: SetupViewState) :
    ReactorView(context, R.layout.setup_view, viewState) {

    /**
     * Seconds left in the countdown; the timer thread writes it and startScan resets it.
     */
    private var seconds: Int = 15
    /**
     * Latest countdown task, kept so that closing the HUD can cancel it.
     */
    private var secondTimer: TimerTask? = null
    private var requestingPermission: Boolean = false

    /**
     * Cancelling this HUD cancels the countdown task but does not call stopScan on the manager.
     */
    private val hud = context.hud(context.getString(R.string.searching)) {
        this@SetupView.secondTimer?.cancel()
    }

    override fun viewSetup(toolbar: Toolbar) {
        toolbar.visibility = View.GONE

        findViewById<Button>(R.id.connectButton).setOnClickListener {
            requestingPermission = true

            // The request callbacks are empty, so a permission granted here is not acted on until
            // a later tap finds all three flags true.
            if (!App.state.locationPermissionGranted) {
                (context as AppActivity).requestFineLocationPermission() {}
            }

            if (!App.state.bluetoothScanPermissionGranted) {
                (context as AppActivity).requestBluetoothScanPermission() {}
            }

            if (!App.state.bluetoothConnectPermissionGranted) {
                (context as AppActivity).requestBluetoothConnectPermission() {}
            }

            Timber.e(App.state.locationPermissionGranted.toString())
            Timber.e(App.state.bluetoothScanPermissionGranted.toString())
            Timber.e(App.state.bluetoothConnectPermissionGranted.toString())
            Timber.e(App.state.extStoragePermissionGranted.toString())
            Timber.e(App.state.manageExtStoragePermissionGranted.toString())

            // Scanning starts only if all three permissions are already granted when this check
            // runs.
            if (
                App.state.locationPermissionGranted &&
                App.state.bluetoothConnectPermissionGranted &&
                App.state.bluetoothScanPermissionGranted &&
                requestingPermission
            ) {
                requestingPermission = false
                prepareAndScan()
            }
        }
    }

    override fun viewDidAppear() {
        super.viewDidAppear()
        update(App.state)
        // Paired with the unregister call in viewDidDisappear, so updates arrive only while the
        // view is visible.
        App.registerUpdateListener(this) { update(it) }
    }

    override fun viewDidDisappear() {
        super.viewDidDisappear()
        App.unregisterUpdateListener(this)
    }


    fun update(state: AppState) {

    }

    fun state(): ReactorViewState {
        return SetupViewState()
    }

    private fun prepareAndScan() {
        this.runOnUiThread {
            hud.show()
        }

        // If Bluetooth is not yet available, startScan runs 2000 ms later on a Timer thread
        // instead of right away.
        if (!isBluetoothAvailable()) {
            // Give Bluetooth a moment to come up before scanning
            val timer = Timer()
            val doAsyncTask = object : TimerTask() {
                override fun run() {
                    startScan()
                }
            }
            timer.schedule(doAsyncTask, 2000)
        } else {
            startScan()
        }
    }

    private fun startScan() {
        // If the manager cannot start a scan, the HUD is closed and a service alert is shown, and
        // no countdown starts.
        val success = HaulGaugeApplication.haulGaugeManager.startScan()
        if (!success) {
            this.runOnUiThread {
                hud.dismiss()
                context.showServiceAlert()
            }
            return
        }

        // Reset on each scan so that a repeated scan gets the full countdown.
        seconds = 15
        val timer = Timer()
        // Ticks once a second: stops early when a vehicle shows up, gives up when the countdown hits zero
        val task = object: TimerTask() {
            override fun run() {
                seconds--

                if (seconds in 0..13 && App.state.scannedVehicles.isNotEmpty()) {
                    stopScan(this)
                    this@SetupView.runOnUiThread {
                        App.pushConnectToVehicle()
                    }
                } else if (seconds == 0) {
                    stopScan(this)
                    this@SetupView.runOnUiThread {
                        val context = this@SetupView.context
                        val title = context.getString(R.string.not_detected)
                        val message = context.getString(R.string.plugged_in_within_range)
                        val redText = context.getString(R.string.ok)
                        val grayText = context.getString(R.string.dont_have)

                        val alertView = context.haulGaugeAlertView(title, message, redText, grayText, false)
                        val alert = context.haulGaugeAlert(alertView)

                        // The red button disconnects the device, stops scanning and closes the
                        // alert.
                        alertView.findViewById<Button>(R.id.redButton).setOnClickListener {
                            HaulGaugeApplication.haulGaugeManager.disconnectDevice()
                            stopScan(this)
                            alert.dismiss()
                        }

                        alertView.findViewById<Button>(R.id.greyButton).setOnClickListener {
                            // Opens the vendor site through an intent parsed from the URI.
                            context.startActivity(Intent.parseUri("https://www.vendor-site.example", Intent.URI_INTENT_SCHEME))
                            alert.dismiss()
                        }

                        alert.show()
                    }
                }
            }
        }
        // Ticks start at once and then repeat every 1000 ms.
        timer.scheduleAtFixedRate(task, 0, 1000)
        secondTimer = task
    }

    /**
     * Every exit from the countdown comes through here, so the manager scan, the task and the HUD
     * end together.
     */
    private fun stopScan(task: TimerTask) {
        HaulGaugeApplication.haulGaugeManager.stopScan()
        task.cancel()
        this.runOnUiThread {
            hud.dismiss()
        }
    }

}
