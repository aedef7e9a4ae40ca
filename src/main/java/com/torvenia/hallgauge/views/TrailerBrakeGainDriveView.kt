/*
 * Runs trailer brake gain calibration while driving. When the view appears, it switches
 * MassAlgorithmManager to GAIN_CAL_MODE_ON and listens for App state updates. Each update shows
 * the user gain and turns the vehicle's previous gain confidence into a progress percentage. When
 * confidence reaches exactly 1.0, calibration finishes once: cVars results are copied into the
 * vehicle, the mode is switched off, and a success alert leads to the trailer brake gain menu. The
 * lock-up button feeds LOCKUP_FLAG to the algorithm and then either asks for a lower gain or
 * reports failure.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.MassAlgorithmManager
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.AppState
import com.torvenia.hallgauge.haulGaugeAlert
import com.torvenia.hallgauge.haulGaugeAlertView
import com.torvenia.hallgauge.runOnUiThread
import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState
import kotlin.math.roundToInt

class TrailerBrakeGainDriveView( context: Context, viewState: TrailerBrakeGainDriveViewState) : ReactorView(context, R.layout.trailer_brake_gain_drive, viewState) {

    /**
     * This is set once confidence hits 1.0, so later updates cannot finish the calibration a
     * second time.
     */
    private var calibrationcomplete = false
    /**
     * This holds the last percentage written to the progress bar and starts at 0 to match
     * setupProgressBar.
     */
    private var setGainConfidence = 0

    fun state(): ReactorViewState = TrailerBrakeGainDriveViewState()

    override fun viewSetup(toolbar: Toolbar) {
        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundResource(R.color.hgHeaderGray)
        toolbar.findViewById<TextView>(R.id.customTitle).setText(context.getString(R.string.trailer_brake_gain))
        toolbar.findViewById<TextView>(R.id.customTitle).setTextColor(resources.getColor(R.color.white))

        this.setupProgressBar()

        this.findViewById<Button>(R.id.lockupButton).setOnClickListener { this.lockupButtonPressed() }
    }

    override fun viewDidAppear() {
        super.viewDidAppear()
        this.update(App.state)
        App.registerUpdateListener(this, this::update)
        this.startCalibration()
    }

    override fun viewDidDisappear() {
        super.viewDidDisappear()
        App.unregisterUpdateListener(this)
    }

    private fun update(state: AppState) {
        this.runOnUiThread {
            if (!calibrationcomplete) {
                // A missing vehicle or confidence counts as 0. For example, 0.456 becomes 46
                // percent below.
                val confidence = state.vehicle?.gain_confidence_previous ?: 0.0;
                findViewById<TextView>(R.id.setGainInstruct).text = state.vehicle?.gain_cal_user.toString()
                val percentage = (confidence * 100).roundToInt()
                // The comparison is exact, so only a confidence of precisely 1.0 completes, and a
                // null vehicle takes this first branch.
                if (state.vehicle?.gain_confidence_previous != 1.0) {
                    // This skips the progress write when the rounded value has not changed.
                    if (percentage != setGainConfidence) {
                        setGainConfidence = percentage
                        findViewById<ProgressBar>(R.id.progressBar).progress = percentage
                    }
                } else {
                    calibrationcomplete = true
                    findViewById<ProgressBar>(R.id.progressBar).progress = percentage
                    this.finishCalibration()
                }
            }
        }
    }

    private fun setupProgressBar() {
        findViewById<ProgressBar>(R.id.progressBar).progress = 0
    }

    private fun startCalibration() {
        MassAlgorithmManager.nextState = MassAlgorithmManager.State.GAIN_CAL_MODE_ON
    }

    private fun finishCalibration() {
        // The gross trailer weight is set from the calibration value before the cVars results are
        // copied into the vehicle.
        MassAlgorithmManager.setWeight_GTW(MassAlgorithmManager.cVars.calWeight_GTW)
        this.updateAndSaveVehicleVariables()
        MassAlgorithmManager.nextState = MassAlgorithmManager.State.GAIN_CAL_MODE_OFF
        this.showCalibrationSuccessAlert()
    }

    private fun updateAndSaveVehicleVariables() {
        val cVars = MassAlgorithmManager.cVars
        val vehicle = App.state.vehicle
        vehicle?.gain_optimum_cal = cVars.gain_Optimum_Cal
        vehicle?.gain_optimum = cVars.gain_Optimum
        vehicle?.weight_gtw = cVars.weight_GTW
        vehicle?.fifthWheel = cVars.fifthWheel

        // This requires a vehicle in App.state; if it is null, the copies above are skipped and
        // the !! throws.
        TorveNia.vehicle = vehicle!!
    }

    private fun lockupButtonPressed() {
        MassAlgorithmManager.nextState = MassAlgorithmManager.State.LOCKUP_FLAG
        // One step runs right away, so the lock-up flag is processed before gain_Cal_User is read
        // below.
        MassAlgorithmManager.step()

        // A positive user gain is the reduced value to retry with, while zero or less is treated
        // as a failed calibration.
        if (MassAlgorithmManager.cVars.gain_Cal_User > 0) {
            this.showLockupSuccessAlert()
        } else {
            this.showLockupFailureAlert()
        }
    }

    private fun showCalibrationSuccessAlert() {
        var view = context.haulGaugeAlertView("Calibration Complete", null, context.getString(R.string.ok))
        var alert = context.haulGaugeAlert(view)

        view.findViewById<Button>(R.id.redButton).setOnClickListener{
            alert.dismiss()

            // This clears navigation back to the main menu, then pushes the gain main screen on
            // top of it.
            App.unwindToMainMenu()
            App.pushTrailerBrakeGainMain()
        }
        alert.show()
    }

    private fun showLockupSuccessAlert() {
        // For example, a gain_Cal_User of 7 reads "Please reduce gain to 7 and repeat".
        val message = "Please reduce gain to " + MassAlgorithmManager.cVars.gain_Cal_User + " and repeat"
        var view =  context.haulGaugeAlertView("LOCK-UP", message, context.getString(R.string.ok))
        var alert = context.haulGaugeAlert(view)

        // This only dismisses the alert, leaving the user on this drive view to retry at the lower
        // gain.
        view.findViewById<Button>(R.id.redButton).setOnClickListener{
            alert.dismiss()
        }
        alert.show()
    }

    private fun showLockupFailureAlert() {
        var view =  context.haulGaugeAlertView("Calibration Failed", "Trailer could not be calibrated.", context.getString(R.string.ok))
        var alert = context.haulGaugeAlert(view)

        view.findViewById<Button>(R.id.redButton).setOnClickListener{
            // A failed lock-up abandons calibration and returns straight to the main menu.
            App.unwindToMainMenu()
            alert.dismiss()
        }
        alert.show()
    }
}
