/*
 * Screen where the user picks bumper tow or gooseneck before trailer brake gain calibration. Each
 * choice button gives its own container full opacity and a red border, dims the other to 0.3 and
 * enables continue. It then records the choice through MassAlgorithmManager.setFifthWheel and
 * advances the algorithm with step(). Continue pushes the calibration-preparation screen through
 * App. While visible, the view listens for App state updates, and it unregisters and resets its
 * timer when it disappears.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.torvenia.hallgauge.MassAlgorithmManager
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.AppState
import com.torvenia.hallgauge.runOnUiThread

import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

import java.util.Timer

/**
 * Built by TrailerBrakeGainSelectTrailerTypeViewState.view and inflated from the trailer-type
 * layout.
 */
class TrailerBrakeGainSelectTrailerTypeView(context: Context, viewState: TrailerBrakeGainSelectTrailerTypeViewState)
    : ReactorView(context, R.layout.trailer_brake_gain_select_trailer_type, viewState) {

    /**
     * Replaced with a fresh Timer in viewDidDisappear because a cancelled java.util.Timer rejects
     * any further scheduling.
     */
    private var navigationTimer : Timer = Timer()

    /**
     * Returns a new default state, not the instance given to the constructor.
     */
    fun state(): ReactorViewState {
        return TrailerBrakeGainSelectTrailerTypeViewState()
    }

    override fun viewSetup(toolbar: Toolbar) {
        toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.trailer_brake_gain)
        toolbar.findViewById<TextView>(R.id.customTitle).setTextColor(this.resources.getColor(R.color.white))

        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundResource(R.color.hgHeaderGray)


        // Bumper tow stores the fifth-wheel flag as false; both handlers set both containers, so
        // after any tap exactly one option looks selected.
        this.findViewById<Button>(R.id.bumper_tow_button).setOnClickListener {
            this.findViewById<ConstraintLayout>(R.id.bumper_tow_button_container).alpha = 1.0f
            this.findViewById<ConstraintLayout>(R.id.gooseneck_button_container).alpha = 0.3f
            this.findViewById<ConstraintLayout>(R.id.bumper_tow_button_container_border).setBackgroundResource(R.color.hgRed)
            this.findViewById<ConstraintLayout>(R.id.gooseneck_button_container_border).setBackgroundColor(Color.TRANSPARENT)

            this.findViewById<Button>(R.id.continue_button).alpha = 1.0f
            this.findViewById<Button>(R.id.continue_button).isEnabled = true

            MassAlgorithmManager.setFifthWheel(false)
            // Each tap repeats both calls, so step() runs once per tap, even when the option was
            // already selected.
            MassAlgorithmManager.step()
        }

        this.findViewById<Button>(R.id.gooseneck_button).setOnClickListener {
            this.findViewById<ConstraintLayout>(R.id.bumper_tow_button_container).alpha = 0.3f
            this.findViewById<ConstraintLayout>(R.id.gooseneck_button_container).alpha = 1.0f

            this.findViewById<ConstraintLayout>(R.id.gooseneck_button_container_border).setBackgroundResource(R.color.hgRed)
            this.findViewById<ConstraintLayout>(R.id.bumper_tow_button_container_border).setBackgroundColor(Color.TRANSPARENT)

            this.findViewById<Button>(R.id.continue_button).alpha = 1.0f
            this.findViewById<Button>(R.id.continue_button).isEnabled = true

            // Gooseneck is stored as a fifth-wheel hitch (true).
            MassAlgorithmManager.setFifthWheel(true)
            MassAlgorithmManager.step()
        }

        // Navigation checks no selection itself; in this class the button is enabled only by the
        // two choice handlers above.
        this.findViewById<Button>(R.id.continue_button).setOnClickListener {
            App.pushTrailerBrakegainPrepareCalibrate()
        }
    }

    override fun viewDidAppear() {
        super.viewDidAppear()

        // Refreshes once at once, then registers for later App state changes; viewDidDisappear
        // removes the listener.
        this.update(App.state)
        App.registerUpdateListener(this, this::update)
    }

    override fun viewDidDisappear() {
        super.viewDidDisappear()

        // Cancelling discards any scheduled tasks before the timer is replaced.
        this.navigationTimer.cancel()
        this.navigationTimer = Timer()

        App.unregisterUpdateListener(this)

    }

    fun update(state: AppState) {
    }

    /**
     * Fills labelled debug text views from the mass algorithm's cVars. The block is posted to the
     * UI thread, so cVars is read when that block runs, not when this method is called.
     */
    private fun updateDebugTextViews(state: AppState) {
        this.runOnUiThread {
            val cVars = MassAlgorithmManager.cVars
            this.findViewById<TextView>(R.id.CalWeightGCW).text = "CalWeight_GCW: ${cVars.calWeight_GCW}"
            this.findViewById<TextView>(R.id.CalWeightGTW).text = "CalWeight_GTW: ${cVars.calWeight_GTW}"

            this.findViewById<TextView>(R.id.WeightGTW).text = "Weight_GTW: ${cVars.weight_GTW}"
            this.findViewById<TextView>(R.id.GainOptimumCal).text = "Gain_Optimum_Cal: ${cVars.gain_Optimum_Cal}"
            this.findViewById<TextView>(R.id.GainOptimum).text = "Gain_Optimum: ${cVars.gain_Optimum}"

            this.findViewById<TextView>(R.id.FifthWheel).text = "FifthWheel: ${cVars.fifthWheel}"
        }
    }

}
