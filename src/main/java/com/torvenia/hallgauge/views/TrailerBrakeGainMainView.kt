/*
 * Shows the trailer brake gain screen. On setup it fills in the toolbar, the trailer weight from
 * the app's vehicle (converted when the unit is KG) and the current optimum gain from
 * MassAlgorithmManager, and wires three buttons. The recalibrate button opens a confirm dialog.
 * Its yes path zeroes the gains and calibration weights, hands the vehicle to TorveNia and pushes
 * the weight-entry screen. viewDidAppear and viewDidDisappear register and unregister the App
 * update listener as a pair.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.view.View
import android.widget.Button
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
import kotlin.math.roundToInt
import timber.log.Timber

class TrailerBrakeGainMainView(
        context: Context,
        viewState: TrailerBrakeGainMainViewState
    ) :
    ReactorView(context, R.layout.trailer_brake_gain_main, viewState) {

    /**
     * Returns a new default state, not the viewState passed to the constructor.
     */
    fun state(): ReactorViewState = TrailerBrakeGainMainViewState()

    override fun viewSetup(toolbar: Toolbar) {
        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundResource(R.color.hgHeaderGray)

        toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.trailer_brake_gain)
        toolbar.findViewById<TextView>(R.id.customTitle).setTextColor(resources.getColor(R.color.white))

        // With no vehicle the weight falls back to 0.0, which shows as "0".
        val weight_GTW = App.state.vehicle?.weight_gtw ?: 0.0
        var trailerGain = MassAlgorithmManager.cVars.gain_Optimum
        // Written first in the stored unit and rounded to the nearest whole number, so 10000.6
        // shows as "10001".
        findViewById<TextView>(R.id.current_trailer_weight).text = weight_GTW.roundToInt().toString()

        // In KG mode both the label and the value are overwritten. The value is the stored weight
        // times LBS_TO_KG_SCALAR, then rounded.
        if (TorveNia.weightUnit == WeightUnit.KG) {
            findViewById<TextView>(R.id.current_trailer_weight_label).text = context.getString(R.string.current_trailer_weight_kg)
            findViewById<TextView>(R.id.current_trailer_weight).text = (weight_GTW * TorveNia.LBS_TO_KG_SCALAR).roundToInt().toString()
        }

        // The gain is read once at setup and shown unrounded via toString. It is not refreshed
        // while the view stays open.
        findViewById<TextView>(R.id.trailer_brake_gain_label).text = trailerGain.toString()


        findViewById<Button>(R.id.changeWeightButton).setOnClickListener {
            App.pushTrailerBrakeGainEnterNewWeight()
        }

        findViewById<Button>(R.id.recalibrateButton).setOnClickListener {
            showRecalibrateAlert()
        }

        // Debug aid that dumps the vehicle's brake variables to the log at error level.
        findViewById<Button>(R.id.printMassButton).setOnClickListener {
            Timber.e("Vehicle Brake Vars: \n\n")
            Timber.e(App.state.vehicle?.printBrakeVars())
        }
    }

    /**
     * Zeroes the stored gains and the algorithm's calibration weights, logs the values, then hands
     * the vehicle to TorveNia. The vehicle steps do nothing when App.state.vehicle is null.
     */
    private fun resetCalibration() {
        App.state.vehicle?.gain_optimum = 0.0
        App.state.vehicle?.gain_optimum_cal = 0.0

        // reset values for gain cal
        MassAlgorithmManager.apply {
            setWeight_GTW(0.0)
            setCalWeight_GCW(0.0)
            setCalWeight_GTW(0.0)
            // The two assignments run in this order, so the last value written is
            // GAIN_CAL_MODE_OFF.
            MassAlgorithmManager.nextState = MassAlgorithmManager.State.GAIN_CAL_MODE_ON
            MassAlgorithmManager.nextState = MassAlgorithmManager.State.GAIN_CAL_MODE_OFF
        }

        val cVars = MassAlgorithmManager.cVars
                    // Logs the cVars fields, one per line, as read after the setters above, to
                    // check the reset.
                    Timber.e("Trailer Brake Debug: \n" +
                    "" + cVars.calWeight_GCW + "\n" +
                    "" + cVars.calWeight_GTW + "\n" +
                    "" + cVars.weight_GTW + "\n" +
                    "" + cVars.gain_Optimum_Cal + "\n" +
                    "" + cVars.fifthWheel + "\n" +
                    "" + cVars.gain_Optimum)


        // Runs last, so TorveNia receives the vehicle with its gains already zeroed.
        updateAndSaveVehicle()
    }

    /**
     * Hands the current vehicle object to TorveNia. With no vehicle, TorveNia.vehicle is left
     * unchanged.
     */
    private fun updateAndSaveVehicle() {
        App.state.vehicle?.let {
            TorveNia.vehicle = it
        }
    }

    override fun viewDidAppear() {
        super.viewDidAppear()
        // Runs update once with the current state before registering, so the view does not wait
        // for the first change. viewDidDisappear removes the listener.
        update(App.state)
        App.registerUpdateListener(this, ::update)

        // The weight label is forced visible only once a positive optimum gain exists. Otherwise
        // its visibility stays as the layout set it.
        if (MassAlgorithmManager.cVars.gain_Optimum > 0.0) {
            findViewById<TextView>(R.id.current_trailer_weight_label).visibility = View.VISIBLE
        }
    }

    private fun showRecalibrateAlert() {
        val buttonStr = context.getString(R.string.yes)
        val alertView = context.haulGaugeAlertView("RECALIBRATE",
            "Has the tow vehicle and/or the trailer changed?", buttonStr,
            context.getString(R.string.cancel))
        val alertDialog = context.haulGaugeAlert(alertView)

        // Yes resets the calibration first, then pushes the weight-entry screen and closes the
        // dialog.
        alertView.findViewById<Button>(R.id.redButton).setOnClickListener {
            resetCalibration()

            App.pushTrailerBrakeGainEnterWeight()
            alertDialog.dismiss()
        }

        // Cancel only closes the dialog, and nothing is reset.
        alertView.findViewById<Button>(R.id.greyButton).setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    override fun viewDidDisappear() {
        super.viewDidDisappear()
        App.unregisterUpdateListener(this)
    }

    /**
     * Listener callback given to App.registerUpdateListener and also called directly in
     * viewDidAppear.
     */
    fun update(state: AppState) {
    }

    /**
     * Posts to the UI thread and writes each cVars calibration field, prefixed with its name, into
     * its debug text view.
     */
    private fun updateDebugTextViews(state: AppState) = runOnUiThread {
        findViewById<TextView>(R.id.CalWeightGCW).text = "CalWeight_GCW: " + MassAlgorithmManager.cVars.calWeight_GCW
        findViewById<TextView>(R.id.CalWeightGTW).text = "CalWeight_GTW: " + MassAlgorithmManager.cVars.calWeight_GTW
        findViewById<TextView>(R.id.WeightGTW).text = "Weight_GTW: " + MassAlgorithmManager.cVars.weight_GTW
        findViewById<TextView>(R.id.GainOptimumCal).text = "Gain_Optimum_Cal: " + MassAlgorithmManager.cVars.gain_Optimum_Cal
        findViewById<TextView>(R.id.GainOptimum).text = "Gain_Optimum: " + MassAlgorithmManager.cVars.gain_Optimum
        findViewById<TextView>(R.id.FifthWheel).text = "FifthWheel: " + MassAlgorithmManager.cVars.fifthWheel
    }
}
