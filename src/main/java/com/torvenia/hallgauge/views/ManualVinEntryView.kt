/*
 * Lets the user type or scan a VIN and then starts the next step. The text watcher keeps the input
 * upper-case and enables Go only at 17 characters. Go parses the VIN, stores it in TorveNia and
 * MassAlgorithmManager, and pushes set level if the selected vehicle is valid; otherwise it shows
 * an alert. The scan button opens the barcode scanner at once when camera access is granted.
 * Without it, the view asks for permission and suppresses alerts, and update, registered while the
 * view is visible, finishes that request.
 */
package com.torvenia.hallgauge.views

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.torvenia.hallgauge.AppActivity
import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.MassAlgorithmManager
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.AppState
import com.torvenia.hallgauge.haulGaugeAlert
import com.torvenia.hallgauge.haulGaugeAlertView
import com.torvenia.hallgauge.hud
import com.torvenia.hallgauge.models.Vin
import com.torvenia.hallgauge.models.VinState

import io.evlaza.bluetoothlibrary.SixByteValue
import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

import java.util.Timer
import java.util.TimerTask

import timber.log.Timber

/**
 * macAddress is passed on when the barcode scanner is pushed. It is also saved with pushedSetLevel
 * and validatedVin when state() rebuilds the view state.
 */
class ManualVinEntryView(context: Context, viewState: ManualVinEntryViewState, private var macAddress: SixByteValue, private var pushedSetLevel: Boolean = false, private var validatedVin: Boolean = false) :
    ReactorView(context, R.layout.manual_vin_entry_view, viewState) {

    /**
     * This flag is set only when the scan button asks for camera permission. update reacts only
     * while it is true and clears it on grant, or after a delay on decline.
     */
    private var requestingPermission = false

    /**
     * The HUD is built once per view. It is shown before the scanner is pushed and dismissed on
     * both appear and disappear, so it does not stay up when the user returns.
     */
    private val initializingScannerHud = context.hud("Initializing Barcode Scanner", false)

    fun state(): ReactorViewState = ManualVinEntryViewState(macAddress, pushedSetLevel, validatedVin)

    override fun viewSetup(toolbar: Toolbar) {

        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundResource(R.color.hgLightGray)
        toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.enter_vin)
        toolbar.findViewById<TextView>(R.id.customTitle).setTextColor(ContextCompat.getColor(context, R.color.white))

        findViewById<EditText>(R.id.editTextVIN).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val change = p0.toString()
                // Keep the VIN upper-case while the user types
                if (p0.toString().isNotEmpty() && p0.toString().last().isLowerCase()) {
                    findViewById<EditText>(R.id.editTextVIN).setText(findViewById<EditText>(R.id.editTextVIN).text.toString().uppercase())
                    // setText moves the cursor back to the start, so it is placed at the end
                    // again.
                    findViewById<EditText>(R.id.editTextVIN).setSelection(findViewById<EditText>(R.id.editTextVIN).text.toString().length)
                }
                // This counts the raw text, but the Go handler trims it first. Sixteen characters
                // plus a trailing space enable the button but then fail the 17-character check.
                if (change.length == 17) {
                    findViewById<Button>(R.id.goButton).alpha = 1f
                    findViewById<Button>(R.id.goButton).isClickable = true
                } else {
                    findViewById<Button>(R.id.goButton).alpha = 0.3f
                    findViewById<Button>(R.id.goButton).isClickable = false
                }
            }

        })

        findViewById<Button>(R.id.goButton).setOnClickListener {
            val textLength = findViewById<EditText>(R.id.editTextVIN).text.toString().trim().length
            val enteredVin = Vin.fromString(findViewById<EditText>(R.id.editTextVIN).text.toString().trim())
            if (textLength == 17) {
                // Only VinState.Entered goes on; any other parse result shows the invalid-VIN
                // alert.
                when (val vinState = enteredVin.state()) {

                    is VinState.Entered -> {

                        TorveNia.vin = vinState.vinString
                        // The checksum is stored before the algorithm moves to SET_CHECKSUM, so
                        // that state has a value to work with.
                        MassAlgorithmManager.setChecksum(vinState.vinString)

                        MassAlgorithmManager.nextState = MassAlgorithmManager.State.SET_CHECKSUM
                        val vehicleSelected = App.state.selectedVehicle
                        // The decision comes from App.state.selectedVehicle, not from the entered
                        // string. A null selected vehicle also leads to the alert.
                        if (vehicleSelected != null && vehicleSelected.vinValid) {
                            validatedVin = true
                            TorveNia.vin = vinState.vinString
                            App.pushSetLevel(true)
                        } else {
                            showVinInvalidAlert()
                        }
                    }

                    else -> {
                        showVinInvalidAlert()
                    }
                }
            }
        }

        val vin = TorveNia.vin
        when {
            // The value "error" in TorveNia.vin is treated as a failed scan. It shows the
            // scan-failed alert and does not fill the field. An empty value leaves Go unclickable.
            vin.isNotEmpty() && vin != "error" -> {
                findViewById<EditText>(R.id.editTextVIN).setText(TorveNia.vin)
                if (TorveNia.vin.length == 17) {
                    findViewById<Button>(R.id.goButton).alpha = 1f
                    findViewById<Button>(R.id.goButton).isClickable = true
                } else {
                    findViewById<Button>(R.id.goButton).isClickable = false
                }
            }
            vin == "error" ->
                showCameraVinInvalidAlert()
            else -> {
                findViewById<Button>(R.id.goButton).isClickable = false
            }
        }



        findViewById<Button>(R.id.scanButton).setOnClickListener {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                initializingScannerHud.show()
                App.pushBarcodeScanner(macAddress)
            } else {
                Timber.e("Suppressing alerts......")
                // All flags are set before the request is made, so the update that follows the
                // user's answer finds requestingPermission true.
                App.requestingPermission(true)
                App.suppressAlerts(true)
                requestingPermission = true
                (context as AppActivity).requestCameraPermission()
            }
        }
    }

    override fun viewDidAppear() {
        super.viewDidAppear()
        // update runs once on the current state before registering, so a permission result that
        // came in while the view was away is still handled.
        update(App.state)
        App.registerUpdateListener(this, this::update)
        initializingScannerHud.dismiss()
        Timber.e("Release here?......")
    }

    override fun viewDidDisappear() {
        super.viewDidDisappear()
        initializingScannerHud.dismiss()
        App.unregisterUpdateListener(this)
    }

    internal fun update(state: AppState) {
        Timber.e(state.locationPermissionGranted.toString())
        if (requestingPermission) {
            // No request is pending and access is not granted, which means the user declined.
            // Alerts are restored after one second, on the Timer's thread.
            if (!state.requestingPermission && !state.cameraPermissionGranted) {
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        Timber.e("No longer suppressing alerts due to cancel....")
                        requestingPermission = false
                        App.suppressAlerts(false)
                    }
                }, 1000)
            }
            // On grant, the HUD is shown now, and after one second alerts are restored and the
            // scanner is pushed, also from the Timer's thread.
            if (state.cameraPermissionGranted) {
                Timber.e("No longer suppressing alerts due to accept....")
                requestingPermission = false
                initializingScannerHud.show()

                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        App.suppressAlerts(false)
                        App.pushBarcodeScanner(macAddress)
                    }
                }, 1000)
            }
        }
    }

    private fun showVinInvalidAlert() {

        val message = context.getString(R.string.vin_invalid)
        val button = context.getString(R.string.reenter_vin)
        // This alert passes the message as the first text and null as the second. The scan-failed
        // alert below passes a title and then a message.
        val alertSourceView = context.haulGaugeAlertView(message, null, button)
        val alertDialog = context.haulGaugeAlert(alertSourceView)
        // redButton only closes the dialog and leaves the entered text in place for editing.
        alertSourceView.findViewById<Button>(R.id.redButton).setOnClickListener {
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    private fun showCameraVinInvalidAlert() {
        val message = "We were unable to scan your VIN.  Please enter your VIN manually."
        val button = "OK"
        val alertSourceView = context.haulGaugeAlertView("SCAN FAILED", message, button)
        val alertDialog = context.haulGaugeAlert(alertSourceView)
        alertSourceView.findViewById<Button>(R.id.redButton).setOnClickListener {
            alertDialog.dismiss()
        }
        alertDialog.show()
    }
}
