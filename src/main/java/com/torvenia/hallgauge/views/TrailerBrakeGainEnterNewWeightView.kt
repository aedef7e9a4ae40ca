/*
 * Lets the user type a new trailer weight and then shows the brake gain the mass algorithm
 * computes from it. viewSetup reads the current GTW from MassAlgorithmManager in pounds and shows
 * it, converted to kilograms when that unit is selected, keeping the unrounded shown value in
 * convertedGtw. While the view is visible, update runs on each app state change to enable or
 * disable the continue button. Pressing continue writes the weight back in pounds, steps the
 * algorithm, and opens an alert with the new gain optimum whose button closes the screen.
 */
package com.torvenia.hallgauge.views

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.MassAlgorithmManager
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.WeightUnit
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.AppState
import com.torvenia.hallgauge.haulGaugeAlert
import com.torvenia.hallgauge.haulGaugeAlertView
import com.torvenia.hallgauge.runOnUiThread

import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

import java.util.Timer

import kotlin.math.roundToInt

class TrailerBrakeGainEnterNewWeightView(context: Context, viewState: TrailerBrakeGainEnterNewWeightViewState) :
    ReactorView(context, R.layout.trailer_brake_gain_enter_new_weight, viewState) {
    /**
     * Returns a new default state, not the state this view was built with.
     */
    fun state(): ReactorViewState {
        return TrailerBrakeGainEnterNewWeightViewState()
    }

    /**
     * Replaced in viewDidDisappear, because a cancelled Timer cannot schedule again.
     */
    private var navigationTimer = Timer()
    /**
     * GTW in the unit shown on screen, left unrounded; update compares the typed text against its
     * rounded value.
     */
    private var convertedGtw: Double = 0.0

    override fun viewSetup(toolbar: Toolbar) {
        toolbar.setVisibility(View.VISIBLE)

        toolbar.setBackgroundResource(R.color.hgHeaderGray)
        (toolbar.findViewById<View>(R.id.customTitle) as TextView).text =
            context.getString(R.string.trailer_brake_gain)
        (toolbar.findViewById<View>(R.id.customTitle) as TextView).setTextColor(resources.getColor(R.color.white))

        convertedGtw = MassAlgorithmManager.cVars.weight_GTW
        // Shows rounded pounds first; the kilogram branch below overwrites both the value and the
        // label.
        findViewById<EditText>(R.id.enter_new_trailer_weight).setText(convertedGtw.roundToInt().toString())

        if (TorveNia.weightUnit === WeightUnit.KG) {
            // convertedGtw now holds kilograms, so the comparison in update uses the same unit the
            // user sees.
            convertedGtw *= TorveNia.LBS_TO_KG_SCALAR
            findViewById<TextView>(R.id.enter_new_trailer_weight_label).setText(R.string.enter_new_trailer_weight_kg)
            findViewById<EditText>(R.id.enter_new_trailer_weight).setText(convertedGtw.roundToInt().toString())
        }

        findViewById<Button>(R.id.continueButton).setOnClickListener {
            // The new weight reaches the algorithm in pounds before the new gain is read
            val newWeight = findViewById<EditText>(R.id.enter_new_trailer_weight).text.toString().toDouble()
            MassAlgorithmManager.setWeight_GTW(if (TorveNia.weightUnit === WeightUnit.KG) newWeight * TorveNia.KG_TO_LBS_SCALAR else newWeight)
            // Must run before the alert is built, since the alert message reads gain_Optimum from
            // cVars.
            MassAlgorithmManager.step()
            showCalibrationSuccessAlert()
        }
    }

    override fun viewDidAppear() {
        super.viewDidAppear()
        // Sets the button state at once instead of waiting for the first app update.
        update(App.state)

        // Paired with unregisterUpdateListener in viewDidDisappear, so updates stop once the view
        // is gone.
        App.registerUpdateListener(this, this::update)
    }

    override fun viewDidDisappear() {
        super.viewDidDisappear()

        navigationTimer.cancel()
        navigationTimer = Timer()

        App.unregisterUpdateListener(this)
    }

    fun update(newState: AppState) {
        val trailerWeightText = findViewById<EditText>(R.id.enter_new_trailer_weight).text.toString()

        // Enable continue only for a non-empty, non-zero number that differs from the current one as shown
        if (!(trailerWeightText).isEmpty() && (trailerWeightText.toDoubleOrNull() ?: 0.0) != 0.0 && trailerWeightText.toDouble() != convertedGtw.roundToInt().toDouble()) {
            findViewById<Button>(R.id.continueButton).alpha = 1f
            findViewById<Button>(R.id.continueButton).isEnabled = true
        } else {
            findViewById<Button>(R.id.continueButton).alpha = 0.3f
            findViewById<Button>(R.id.continueButton).isEnabled = false
        }
    }

    private fun showCalibrationSuccessAlert() {
        val message: String = "The new gain optimum is " + MassAlgorithmManager.cVars.gain_Optimum
        val buttonTitle: String = context.getString(R.string.ok)
        val alertView = context.haulGaugeAlertView("New Gain", message, buttonTitle)

        val alertDialog: AlertDialog = context.haulGaugeAlert(alertView)
        // Dismisses the dialog before popping, so the dialog is closed before this view is taken
        // off the stack.
        alertView.findViewById<Button>(R.id.redButton).setOnClickListener {
            alertDialog.dismiss()
            App.popView()
        }
        alertDialog.show()
    }

        @SuppressLint("SetTextI18n")
    private fun updateDebugTextViews(newState: AppState) {
        // Wraps the view writes in runOnUiThread, so this update can be started from any thread.
        runOnUiThread {
            val cVars = MassAlgorithmManager.cVars
            findViewById<TextView>(R.id.CalWeightGCW).text = "CalWeight_GCW: " + cVars.calWeight_GCW
            findViewById<TextView>(R.id.CalWeightGTW).text = "CalWeight_GTW: " + cVars.calWeight_GTW
            findViewById<TextView>(R.id.WeightGTW).text = "Weight_GTW: " + cVars.weight_GTW
            findViewById<TextView>(R.id.GainOptimumCal).text = "Gain_Optimum_Cal: " + cVars.gain_Optimum_Cal
            findViewById<TextView>(R.id.GainOptimum).text = "Gain_Optimum: " + cVars.gain_Optimum
            findViewById<TextView>(R.id.FifthWheel).text = "FifthWheel: " + cVars.fifthWheel
        }
    }
}
