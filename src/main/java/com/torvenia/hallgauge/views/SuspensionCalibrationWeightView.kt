/*
 * Takes an extra tongue weight from the user and runs a timed self-calibration with it. The
 * continue button parses the entry and converts it to pounds. It then either reports an invalid
 * weight or passes the value to initiateCalibration, which hands it to MassAlgorithmManager, shows
 * a hud and schedules a 15-second task. That task marks calibration complete, reads the resulting
 * TWCoefficient and shows a failure or success alert on the UI thread. The task, the hud callback
 * and viewDidDisappear all use the same navigationTimer.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.MassAlgorithmManager
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.WeightUnit
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.haulGaugeAlert
import com.torvenia.hallgauge.haulGaugeAlertView
import com.torvenia.hallgauge.hud
import com.torvenia.hallgauge.networking.NetworkingManager
import com.torvenia.hallgauge.runOnUiThread

import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

import java.util.Timer
import java.util.TimerTask

import timber.log.Timber

class SuspensionCalibrationWeightView(context: Context, viewState: SuspensionCalibrationWeightViewState) : ReactorView(context, R.layout.suspension_calibration_weight_view, viewState) {

    fun state(): ReactorViewState = SuspensionCalibrationWeightViewState()

    private var navigationTimer = Timer()

    /**
     * A cancelled java.util.Timer rejects new tasks, so this callback puts a fresh Timer in place
     * after cancelling.
     */
    internal val calibratingDialog = context.hud("Calibrating", "Hold Still") {
        navigationTimer.cancel()
        navigationTimer = Timer()
    }

    override fun viewSetup(toolbar: Toolbar) {
        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundResource(R.color.hgHeaderGray)
        toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.suspension_cali)
        toolbar.findViewById<TextView>(R.id.customTitle).setTextColor(ContextCompat.getColor(context, R.color.white))

        findViewById<TextView>(R.id.enterWeightTextView).text = when(TorveNia.weightUnit){
            WeightUnit.LBS -> resources.getString(R.string.enter_extra_weight_lb)
            WeightUnit.KG -> resources.getString(R.string.enter_extra_weight_kg)
        }

        findViewById<Button>(R.id.continueButton).setOnClickListener {
            // The invalid-weight alert is built on every tap but is shown only when the parsed
            // weight is not positive.
            val aV = context.haulGaugeAlertView(context.getString(R.string.invalid_weight), context.getString(R.string.please_enter_valid_weight), context.getString(R.string.ok))
            val validWeightAlert = context.haulGaugeAlert(aV)
            aV.findViewById<Button>(R.id.redButton).setOnClickListener {
                validWeightAlert.dismiss()
            }

            val calWeight = if (!findViewById<EditText>(R.id.weightEditText).text.isBlank()) {
                findViewById<EditText>(R.id.weightEditText).text.toString().toDoubleOrNull()
            }else{
                null
            } ?: 0.0

            // Calibration weight is always passed on in pounds
            val calWeightLBS = when(TorveNia.weightUnit) {
                WeightUnit.KG -> calWeight * TorveNia.KG_TO_LBS_SCALAR
                WeightUnit.LBS -> calWeight
            }

            // Zero and negative weights are rejected, while an entry of "50" in pounds passes 50.0
            // straight on.
            if (calWeightLBS > 0.0) {
                initiateCalibration(calWeightLBS)
            }
            else {
                validWeightAlert.show()
            }
        }
    }

    private fun initiateCalibration(weight: Double) {
        MassAlgorithmManager.setCalTW(weight)
        calibratingDialog.show()

        // Runs after 15000 ms on the Timer's own thread, which is why the alert work is posted
        // with runOnUiThread.
        navigationTimer.schedule(object: TimerTask() {
            override fun run() {
                MassAlgorithmManager.nextState = MassAlgorithmManager.State.CALIBRATE_TONGUE_WEIGHT_COMPLETE
                val cVars = MassAlgorithmManager.cVars
                Timber.d("New TWCoefficient: ${cVars.TWCoefficient}")
                val vehicle = App.state.vehicle
                // The upload sends the vehicle's stored fields before the outcome is checked, and
                // it is skipped when no vehicle is set.
                vehicle?.apply {
                    NetworkingManager.uploadSuspensionSelfCalibration(vin.toString(), macAddress.toString(), selfCalibrationMapNumber, tongueWeightCoefficient)
                }
                // Any coefficient not above zero, including NaN, counts as a failure. Of these,
                // -1.0, -2.0 and -3.0 get their own messages.
                if (cVars.TWCoefficient == -1.0 || cVars.TWCoefficient == -2.0 || cVars.TWCoefficient == -3.0 || !(cVars.TWCoefficient > 0.0)) {
                    runOnUiThread {
                        showCalibrationFailureAlert(cVars.TWCoefficient)
                        calibratingDialog.dismiss()
                    }
                }
                else {
                    // The vehicle is marked self-calibrated only on success, then written back to
                    // TorveNia.
                    App.state.vehicle?.let{
                        it.twselfcal = true
                        TorveNia.vehicle = it
                    }
                    runOnUiThread {
                        showCalibrationSuccessAlert()
                        calibratingDialog.dismiss()
                    }
                }
            }
        }, 15000)
    }

    /**
     * Cancels any pending calibration task so it cannot fire after the view leaves, and puts a
     * fresh Timer in place.
     */
    override fun viewDidDisappear() {
        super.viewDidDisappear()
        navigationTimer.cancel()
        navigationTimer = Timer()
    }

    /**
     * Maps the coefficient to a message using the values the timer task checks, with any other
     * value getting the generic text. Tapping OK pops this view.
     */
    internal fun showCalibrationFailureAlert(twCoefficient : Double) {
        val reason = when (twCoefficient) {
            -3.0 -> "Error, please try again"
            -1.0 -> "Please try again with more weight (like another person)"
            -2.0 -> "Error, please try again"
            else -> "Unknown Failure State"
        }
        val aView = context.haulGaugeAlertView(reason,null, context.getString(R.string.ok))
        val calibrationFailureAlert = context.haulGaugeAlert(aView)
        aView.findViewById<Button>(R.id.redButton).setOnClickListener {
            App.popView()
            calibrationFailureAlert.dismiss()
        }
        calibrationFailureAlert.show()
    }

    /**
     * Tapping OK unwinds to the main menu instead of popping a single view.
     */
    internal fun showCalibrationSuccessAlert() {
        val aView = context.haulGaugeAlertView("Calibration Successful",null,context.getString(R.string.ok))
        val calibrationSuccessAlert = context.haulGaugeAlert(aView)
        aView.findViewById<Button>(R.id.redButton).setOnClickListener {
            App.unwindToMainMenu()
            calibrationSuccessAlert.dismiss()
        }
        calibrationSuccessAlert.show()
    }
}
