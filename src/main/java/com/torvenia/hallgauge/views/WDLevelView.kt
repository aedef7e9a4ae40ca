/*
 * Shows three vertical gauges with the current vehicle's front, rear and trailer
 * weight-distribution readings, taken from the shared App state. While the view is on screen,
 * update is registered as an App listener, and it is also run once with App.state; it is
 * unregistered when the view disappears. Each update runs on the UI thread. It converts pounds to
 * kilograms when the global unit is KG and moves each gauge tick. Goal green zones are set only on
 * the first update.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.torvenia.hallgauge.GaugeType
import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.WeightUnit
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.AppState
import com.torvenia.hallgauge.hideIfNotDebug
import com.torvenia.hallgauge.runOnUiThread
import com.torvenia.hallgauge.screenShot
import com.torvenia.hallgauge.viewcomponent.GaugeChanger
import com.torvenia.hallgauge.viewcomponent.VerticalGauge
import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

class WDLevelView(context: Context, viewState: WDLevelViewState) : ReactorView(context, R.layout.wd_level_vehicle_view, viewState) {
    /**
     * Ensures goal zones are applied only once per view instance, so goal values arriving in later
     * updates leave the green zones unchanged.
     */
    private var firstUpdate = true

    /**
     * Builds a new default state instead of returning the one this view was constructed with.
     */
    fun state(): ReactorViewState {
        return WDLevelViewState()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val debugLayout = findViewById<LinearLayout>(R.id.wdLevelDebug)
        debugLayout.hideIfNotDebug()
    }

    override fun viewSetup(toolbar: Toolbar) {
        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundResource(R.color.hgHeaderGray)
        toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.weight_distribution_action_bar)
        toolbar.findViewById<TextView>(R.id.customTitle).setTextColor(resources.getColor(R.color.white))

        // One GaugeChanger is bound to the right, left and middle gauges in turn, each time with
        // the empty callback below.
        var vGauge = findViewById<VerticalGauge>(R.id.rightVerticalGauge)
        findViewById<GaugeChanger>(R.id.gaugeChanger).setGauge(vGauge, GaugeType.WeightDistribution, this::callback)

        vGauge = findViewById(R.id.leftVerticalGauge)
        findViewById<GaugeChanger>(R.id.gaugeChanger).setGauge(vGauge, GaugeType.WeightDistribution, this::callback)

        vGauge = findViewById(R.id.middleVerticalGauge)
        findViewById<GaugeChanger>(R.id.gaugeChanger).setGauge(vGauge, GaugeType.WeightDistribution, this::callback)

        val screenshotButton = findViewById<Button>(R.id.screenshot)
        screenshotButton.setOnClickListener {
            screenShot(it)
        }
    }

    private fun callback() {
    }

    override fun viewDidAppear() {
        super.viewDidAppear()

        // Draws the current state at once instead of waiting for the first listener notification.
        update(App.state)
        App.registerUpdateListener(this, this::update)
    }

    override fun viewDidDisappear() {
        super.viewDidDisappear()

        App.unregisterUpdateListener(this)
    }

    private fun update(state: AppState) {
        runOnUiThread {
            // A vehicle must be present; !! throws if state.vehicle is null.
            val vehicle = state.vehicle!!

            var front = vehicle.wdFront
            var rear = vehicle.wdRear
            var trailer = vehicle.wdTrailer
            var frontGoal = vehicle.wdFrontGoal
            var rearGoal = vehicle.wdRearGoal
            var trailerGoal = vehicle.wdTrailerGoal

            // Convert pounds to kilograms
            if (TorveNia.weightUnit == WeightUnit.KG) {
                // Goals get the same scaling as the readings, so each green zone stays in the
                // tick's unit.
                front *= TorveNia.LBS_TO_KG_SCALAR
                rear *= TorveNia.LBS_TO_KG_SCALAR
                trailer *= TorveNia.LBS_TO_KG_SCALAR
                frontGoal *= TorveNia.LBS_TO_KG_SCALAR
                rearGoal *= TorveNia.LBS_TO_KG_SCALAR
                trailerGoal *= TorveNia.LBS_TO_KG_SCALAR
            }

            // The left gauge shows front, the middle shows rear and the right shows trailer.
            findViewById<VerticalGauge>(R.id.leftVerticalGauge).setTickFromData(front)
            findViewById<VerticalGauge>(R.id.middleVerticalGauge).setTickFromData(rear)
            findViewById<VerticalGauge>(R.id.rightVerticalGauge).setTickFromData(trailer)

            // The flag is cleared on the first pass, so a second update carrying new goals only
            // moves the ticks.
            if (firstUpdate) {
                firstUpdate = false
                findViewById<VerticalGauge>(R.id.leftVerticalGauge).setGreenZoneFromData(frontGoal)
                findViewById<VerticalGauge>(R.id.middleVerticalGauge).setGreenZoneFromData(rearGoal)
                findViewById<VerticalGauge>(R.id.rightVerticalGauge).setGreenZoneFromData(trailerGoal)
            }
        }
    }
}
