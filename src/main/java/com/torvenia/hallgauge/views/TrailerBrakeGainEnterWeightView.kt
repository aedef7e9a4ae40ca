/*
 * Shows the trailer brake gain screen, where the user types a trailer weight and a combined
 * weight. The code checks both, hands them to MassAlgorithmManager in pounds, and moves on to
 * choosing the trailer type. viewSetup fills the toolbar and labels, prefills the fields from the
 * calibration weights already held in MassAlgorithmManager.cVars, and wires the buttons. When
 * TorveNia.weightUnit is KG, weights are converted to kilograms for display and back to pounds on
 * submit. viewDidAppear registers the App update listener and viewDidDisappear unregisters it and
 * also resets navigationTimer.
 */
package com.torvenia.hallgauge.views

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.MassAlgorithmManager
import com.torvenia.hallgauge.WeightUnit
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.AppState
import com.torvenia.hallgauge.haulGaugeAlert
import com.torvenia.hallgauge.haulGaugeAlertView
import com.torvenia.hallgauge.hud
import com.torvenia.hallgauge.runOnUiThread

import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

import java.util.Timer

import kotlin.math.roundToInt

import timber.log.Timber

class TrailerBrakeGainEnterWeightView(context: Context, viewState: TrailerBrakeGainEnterWeightViewState) :
    ReactorView(context, R.layout.trailer_brake_gain_enter_weight, viewState) {

    /**
     * Builds a fresh TrailerBrakeGainEnterWeightViewState with its default description.
     */
    fun state(): ReactorViewState {
        return TrailerBrakeGainEnterWeightViewState()
    }

    // region Properties

    private val initializingHUD: AlertDialog
    /**
     * The timer is replaced after each cancel, since a cancelled java.util.Timer cannot take new
     * tasks.
     */
    private var navigationTimer: Timer = Timer()

    // endregion

    // region Init

    init {
        val title = resources.getString(R.string.initializing_scale)
        val message = resources.getString(R.string.do_not_bump_vehicle)
        // The block given to hud cancels and replaces navigationTimer, the same reset that
        // viewDidDisappear does.
        initializingHUD = context.hud(title, message) {
            navigationTimer.cancel()
            navigationTimer = Timer()
        }
    }

    // endregion

    // region ReactorView Lifecycle

    override fun viewSetup(toolbar: Toolbar) {

        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundResource(R.color.hgHeaderGray)
        toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.trailer_brake_gain)
        toolbar.findViewById<TextView>(R.id.customTitle).setTextColor(resources.getColor(R.color.white))


        // cVars holds pounds. These local Double copies are converted only for display, so the
        // stored values stay unchanged.
        var testCalWeight_GTW =  MassAlgorithmManager.cVars.calWeight_GTW
        var testCalWeight_GCW = MassAlgorithmManager.cVars.calWeight_GCW

        if (TorveNia.weightUnit == WeightUnit.KG) {
            findViewById<TextView>(R.id.enter_trailer_weight_label)
                .setText(context.getString(R.string.enter_trailer_weight_kg))
            findViewById<TextView>(R.id.enter_combined_weight_label)
                .setText(context.getString(R.string.enter_combined_weight_kg))
            testCalWeight_GTW *= TorveNia.LBS_TO_KG_SCALAR
            testCalWeight_GCW *= TorveNia.LBS_TO_KG_SCALAR
        }

        // Fields are prefilled only when both weights are nonzero. If either is still zero, both
        // fields stay empty. A value of 4536.4 is shown as 4536 after roundToInt.
        if (testCalWeight_GTW != 0.0 && testCalWeight_GCW != 0.0) {
            findViewById<EditText>(R.id.enter_trailer_weight).setText(testCalWeight_GTW.roundToInt().toString())
            findViewById<EditText>(R.id.enter_combined_weight).setText(testCalWeight_GCW.roundToInt().toString())
        }

        // Debug button that writes the vehicle's brake variables to the log at error level.
        findViewById<Button>(R.id.printMassButton).setOnClickListener {

            Timber.e("Vehicle Brake Vars: \n\n")


            Timber.e(App.state.vehicle?.printBrakeVars())

        }

        findViewById<Button>(R.id.enter_weight_submit_button).setOnClickListener {
            // The trailer field is checked first, so when both fields are missing only the trailer
            // alert appears.
            val enteredTrailerWeightLength =  findViewById<EditText>(R.id.enter_trailer_weight).text.toString().length
            // An empty field and a field that parses to zero or to no number both count as missing.
            if (enteredTrailerWeightLength == 0 || (findViewById<EditText>(R.id.enter_trailer_weight).text.toString().toDoubleOrNull() ?: 0.0) == 0.0) {
                showEnterTrailerWeightAlert()
            }else {
                val enteredCombinedWeightLength = findViewById<EditText>(R.id.enter_combined_weight).text.toString().length
                // Reached only once the trailer weight has passed its check.
                if (enteredCombinedWeightLength == 0 || (findViewById<EditText>(R.id.enter_combined_weight).text.toString()
                        .toDoubleOrNull() ?: 0.0) == 0.0) {
                    showEnterCombinedWeightAlert()
                } else {

                    if (TorveNia.weightUnit == WeightUnit.KG) {
                      MassAlgorithmManager.setCalWeight_GCW(
                            findViewById<EditText>(R.id.enter_combined_weight).text.toString().toDouble() * TorveNia.KG_TO_LBS_SCALAR)
                       MassAlgorithmManager.setCalWeight_GTW(
                            findViewById<EditText>(R.id.enter_trailer_weight).text.toString().toDouble() * TorveNia.KG_TO_LBS_SCALAR)
                       // step() runs after both setters, so it works on the new pair of weights,
                       // and navigation happens only after that.
                       MassAlgorithmManager.step()
                        App.pushTrailerBrakeGainSelectTrailerType()
                    } else {
                        // Weight is lbs, nothing else to do
                       MassAlgorithmManager.setCalWeight_GCW(
                            findViewById<EditText>(R.id.enter_combined_weight).text.toString().toDouble())
                       MassAlgorithmManager.setCalWeight_GTW(
                            findViewById<EditText>(R.id.enter_trailer_weight).text.toString().toDouble())
                       MassAlgorithmManager.step()
                        App.pushTrailerBrakeGainSelectTrailerType()
                    }
                }
            }
        }

    }

    /**
     * Draws once from the current App.state before registering, so the view is in sync before the
     * first change arrives.
     */
    override fun viewDidAppear() {
        super.viewDidAppear()
        update(App.state)
        App.registerUpdateListener(this, ::update)
    }

    /**
     * Unregisters the listener added in viewDidAppear. The two callbacks must stay paired so that
     * no update reaches a hidden view.
     */
    override fun viewDidDisappear() {
        super.viewDidDisappear()
        navigationTimer.cancel()
        navigationTimer = Timer()
        App.unregisterUpdateListener(this)
    }

    // endregion

    // region Update

    fun update(state: AppState) {
    }

    // endregion


    //Alerts

    private fun showEnterTrailerWeightAlert() {

        // The alert view is built first so its redButton can be wired to dismiss the dialog made
        // from it.
        val alert = context.haulGaugeAlertView(
            "Enter Weight",
            "Please enter Trailer Weight",
            context.getString(R.string.ok))

        val alertDialog = context.haulGaugeAlert(alert)

        alert.findViewById<Button>(R.id.redButton).setOnClickListener {
            alertDialog.dismiss()

        }

        alertDialog.show()
    }

    /**
     * Follows the same flow as showEnterTrailerWeightAlert, with the combined weight message.
     */
    private fun showEnterCombinedWeightAlert() {

        val alert = context.haulGaugeAlertView(
            "Enter Weight",
            "Please enter Combined Weight",
            context.getString(R.string.ok))

        val alertDialog = context.haulGaugeAlert(alert)

        alert.findViewById<Button>(R.id.redButton).setOnClickListener {
            alertDialog.dismiss()

        }

        alertDialog.show()
    }



    /**
     * Posts to the UI thread, so it can be called from any thread. It shows the raw cVars numbers
     * in pounds, without rounding.
     */
    private fun updateDebugTextViews(state: AppState) {
        runOnUiThread {

            val vars = MassAlgorithmManager.cVars

            findViewById<TextView>(R.id.CalWeightGCW).text = "CalWeight_GCW: ${vars.calWeight_GCW}"
            findViewById<TextView>(R.id.CalWeightGTW).text = "CalWeight_GTW: ${vars.calWeight_GTW}"
            findViewById<TextView>(R.id.WeightGTW).text = "Weight_GTW: ${vars.weight_GTW}"
            findViewById<TextView>(R.id.GainOptimumCal).text = "Gain_Optimum_Cal: ${vars.gain_Optimum_Cal}"
            findViewById<TextView>(R.id.GainOptimum).text = "Gain_Optimum: ${vars.gain_Optimum}"
            findViewById<TextView>(R.id.FifthWheel).text = "FifthWheel: ${vars.fifthWheel}"
        }
    }

    // endregion

}
