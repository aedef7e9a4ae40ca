/*
 * Shows the step before the trailer brake gain drive. The toolbar gets the gain title, and the
 * continue button sets MassAlgorithmManager's next state to GAIN_CAL_MODE_OFF and then pushes the
 * drive screen. Like the main gain view, it registers an App update listener on appear and removes
 * it on disappear. On disappear it also cancels its timer and replaces it with a new one.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.torvenia.hallgauge.MassAlgorithmManager
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.AppState
import com.torvenia.hallgauge.runOnUiThread
import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState
import java.util.Timer

class TrailerBrakeGainPrepareCalibrateView(
        context: Context,
        viewState: TrailerBrakeGainPrepareCalibrateViewState
    ) : ReactorView(context, R.layout.trailer_brake_gain_prepare_calibrate, viewState) {

    /**
     * Replaced after each cancel because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private var navigationTimer = Timer()

    /**
     * Returns a new default state rather than the constructor's viewState.
     */
    fun state(): ReactorViewState = TrailerBrakeGainPrepareCalibrateViewState()

    override fun viewSetup(toolbar: Toolbar) {
        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundResource(R.color.hgHeaderGray)
        toolbar.findViewById<TextView>(R.id.customTitle).text =
            context.getString(R.string.trailer_brake_gain)

        findViewById<Button>(R.id.prepare_calibrate_continue_button).setOnClickListener {
            // The state is set before the push, so it is already OFF when the drive screen is
            // pushed.
            MassAlgorithmManager.nextState = MassAlgorithmManager.State.GAIN_CAL_MODE_OFF
            App.pushTrailerBrakeGainDrive()
        }
    }

    override fun viewDidAppear() {
        super.viewDidAppear()
        update(App.state)
        App.registerUpdateListener(this, ::update)
    }

    override fun viewDidDisappear() {
        super.viewDidDisappear()
        // Cancel first, then swap in a fresh Timer so a later appearance has a usable one.
        navigationTimer.cancel()
        navigationTimer = Timer()
        App.unregisterUpdateListener(this)
    }

    fun update(state: AppState) {
    }

    /**
     * Runs on the UI thread and writes each cVars calibration field, prefixed with its name, into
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
