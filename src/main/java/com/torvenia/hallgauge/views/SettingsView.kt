/*
 * Shows the settings screen, whose buttons open other screens through App. Calibration opens only
 * when the service check passes, location permission is granted and a device is connected; while
 * connecting or scanning it shows a hud and waits, with a five-second timeout. Connection changes
 * arrive through the App update listener, registered in viewDidAppear and removed in
 * viewDidDisappear, and update resolves the hud from them. Changing the vehicle asks for
 * confirmation, then disconnects, resets the VIN data, deletes the vehicle and returns to setup.
 */
package com.torvenia.hallgauge.views

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.HaulGaugeApplication
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.AppState
import com.torvenia.hallgauge.app.BluetoothScannerState
import com.torvenia.hallgauge.app.DeviceConnectionState
import com.torvenia.hallgauge.networking.NetworkingManager
import com.torvenia.hallgauge.hud
import com.torvenia.hallgauge.isServiceAvailable
import com.torvenia.hallgauge.showServiceAlert
import com.torvenia.hallgauge.runOnUiThread
import com.torvenia.hallgauge.haulGaugeAlertView
import com.torvenia.hallgauge.haulGaugeAlert

import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

import java.util.Timer
import java.util.TimerTask

class SettingsView(context: Context, viewState: SettingsViewState): ReactorView(context, R.layout.settings_view, viewState){

    /**
     * Built once per view; cancelling the hud runs cancelConnectingAlert, which also stops the
     * pending timeout task.
     */
    internal val connectingAlert: AlertDialog = context.hud(
        context.getString(R.string.connecting_to_haulgauge)
    ) {
        cancelConnectingAlert()
    }

    /**
     * Action saved while waiting for a connection; update runs it on Connected, and the timeout
     * clears it.
     */
    private var onConnection: (() -> Unit)? = null
    /**
     * Timeout task from the latest showConnectingAlert; cancelConnectingAlert cancels it when the
     * connection succeeds or the hud is cancelled.
     */
    var connectionTimer: TimerTask? = null

    override fun viewSetup(toolbar: Toolbar) {
        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundResource(R.color.hgHeaderGray)
        toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.settings)
        toolbar.findViewById<TextView>(R.id.customTitle).setTextColor(ContextCompat.getColor(context, R.color.white))
        findViewById<Button>(R.id.unitsButton).setOnClickListener {
            App.pushUnitsSettings()
        }
        findViewById<Button>(R.id.HelpButton).setOnClickListener {
            App.pushHelpSettings()
        }
        findViewById<Button>(R.id.userGuideButton).setOnClickListener {
            App.pushUserGuideSettings()
        }
        findViewById<Button>(R.id.CaliButton).setOnClickListener {
            // The && evaluates isServiceAvailable first, so the permission flag is read only when
            // the service check passes.
            if (context.isServiceAvailable {} && App.state.locationPermissionGranted) {
                ifConnectedToDevice {
                    App.pushCalibrationSettings()
                }
            } else {
                context.showServiceAlert()
            }
        }
        findViewById<Button>(R.id.AboutButton).setOnClickListener {
            App.pushAbout()
        }
        findViewById<Button>(R.id.ChangeVehicleButton).setOnClickListener {
            val alertView = context.haulGaugeAlertView(
                context.getString(R.string.overwritten),
                null,
                context.getString(R.string.ok),
                context.getString(R.string.cancel)
            )
            val alert = context.haulGaugeAlert(alertView)
            // The confirm button disconnects and clears the VIN data before it deletes the vehicle
            // and pushes setup, then closes the dialog.
            alertView.findViewById<Button>(R.id.redButton).setOnClickListener {
                HaulGaugeApplication.haulGaugeManager.disconnectDevice()
                App.getVINDecodeRemoteDataUpdated(NetworkingManager.VINDecodeRemoteData.NotFetched)
                TorveNia.deleteVehicle()
                App.pushSetup()
                alert.dismiss()
            }
            alertView.findViewById<Button>(R.id.greyButton).setOnClickListener {
                alert.dismiss()
            }
            runOnUiThread { alert.show() }

        }
    }
    fun state(): ReactorViewState = SettingsViewState()

    /**
     * Runs update once with the current state before it listens, so a connection reached in the
     * meantime still closes the hud.
     */
    override fun viewDidAppear() {
        super.viewDidAppear()
        update(App.state)
        App.registerUpdateListener(this) {
            update(it)
        }
    }

    /**
     * Stops updates so a hidden view no longer reacts to connection changes.
     */
    override fun viewDidDisappear() {
        super.viewDidDisappear()
        App.unregisterUpdateListener(this)
    }

    /**
     * Acts only while the hud is showing; every state other than Connected leaves the hud and its
     * timer running.
     */
    private fun update(state: AppState) {
        if (connectingAlert.isShowing) {
            when (state.vehicleState?.connectionState) {
                is DeviceConnectionState.Connected -> {
                    runOnUiThread {
                        cancelConnectingAlert()
                        onConnection?.invoke()
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Picks one of three outcomes. If connected, the action runs now; if connecting or scanning,
     * it is stored and the hud shown; otherwise the not-found alert appears.
     */
    private fun ifConnectedToDevice(continuation: () -> Unit) {
        if (App.state.vehicleState?.connectionState is DeviceConnectionState.Connected) {
            continuation()
        } else if (App.state.vehicleState?.connectionState is DeviceConnectionState.Connecting
            || App.state.bluetoothScannerState == BluetoothScannerState.SCANNING) {
            onConnection = continuation
            showConnectingAlert()
        } else {
            runOnUiThread { showHaulGaugeNotFoundAlert() }
        }
    }

    private fun showConnectingAlert() {
        runOnUiThread { connectingAlert.show() }
        // Gives up waiting for the connection after five seconds.
        val timer = Timer()
        // The task runs on the Timer's background thread, so its dialog work is posted to the UI
        // thread.
        val task = object: TimerTask() {
            override fun run() {
                // Dropped first so a connection arriving after the timeout does not run the stored
                // action.
                onConnection = null
                runOnUiThread {
                    connectingAlert.dismiss()
                    showHaulGaugeNotFoundAlert()
                }
            }
        }
        // 5000 ms is the five seconds the hud waits before reporting the device as not found.
        timer.schedule(task, 5000)
        connectionTimer = task
    }

    private fun cancelConnectingAlert() {
        // Cancelling and dismissing both run on the UI thread, after any work already queued
        // there.
        runOnUiThread  {
            connectionTimer?.cancel()
            connectingAlert.dismiss()
        }
    }

    /**
     * Calls show() directly, so callers post it to the UI thread; its single OK button only closes
     * it.
     */
    internal fun showHaulGaugeNotFoundAlert() {
        val alertView = context.haulGaugeAlertView(
            context.getString(R.string.haulgauge_not_found),
            context.getString(R.string.haulgauge_connection_msg),
            context.getString(R.string.ok)
        )
        val alert = context.haulGaugeAlert(alertView)
        alertView.findViewById<Button>(R.id.redButton).setOnClickListener {
            alert.dismiss()
        }
        alert.show()
    }
}
