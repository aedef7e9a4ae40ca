/*
 * Weight distribution screen that shows tongue weight on a gauge. While the view is visible, each
 * App state update converts the vehicle's tongue weight to the chosen unit, maps it to a needle
 * angle and animates the needle from its previous angle. The next button shows a pitch-measuring
 * alert and waits eight seconds on a background timer. It then sets the mass algorithm's next
 * state to PITCH_READY_1, and on the UI thread pushes the level screen and dismisses the alert.
 */
package com.torvenia.hallgauge.views

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.torvenia.hallgauge.GaugeType
import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.WeightUnit
import com.torvenia.hallgauge.animateAngle
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.AppState
import com.torvenia.hallgauge.hud
import com.torvenia.hallgauge.normalizeValueFromRangeToRange
import com.torvenia.hallgauge.runOnUiThread
import com.torvenia.hallgauge.screenShot
import com.torvenia.hallgauge.MassAlgorithmManager
import com.torvenia.hallgauge.viewcomponent.GaugeChanger

import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

import java.util.Timer
import kotlin.concurrent.schedule

/**
 * lastAngle keeps the needle angle from the previous update so each animation starts where the
 * last one ended; 0 is the start for the first update.
 */
class WDDownView(context: Context, viewState: WDDownViewState, private var previousWeight: Double = 0.0, private var lastAngle: Float = 0.0f)

    : ReactorView(context, R.layout.wd_lowered_tongue_view, viewState) {

    /**
     * Built once in init from string resources and reused for every next-button tap.
     */
    val alert: AlertDialog

    /**
     * No-op passed to GaugeChanger as its callback.
     */
    fun callback() { }

    init {
        val title = context.getString(R.string.measuring_pitch)
        val message = context.getString(R.string.not_bump)
        alert = context.hud(title, message)
    }

    fun state(): ReactorViewState {
        return WDDownViewState()
    }

    override fun viewSetup(toolbar: Toolbar) {

        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundResource(R.color.hgHeaderGray)
        toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.weight_distribution_action_bar)
        toolbar.findViewById<TextView>(R.id.customTitle).setTextColor(this.resources.getColor(R.color.white))


        // The gauge artwork level comes from the tongue weight gauge's index for the current
        // weight unit.
        this.findViewById<ImageView>(R.id.twdownGauge).setImageLevel(TorveNia.gauges.tongueWeightGauge.getIndex(TorveNia.weightUnit))

        this.findViewById<GaugeChanger>(R.id.gaugeChanger).setGauge(
                this.findViewById<ImageView>(R.id.twdownGauge),
                GaugeType.TongueWeight,
                this::callback
        )

        this.findViewById<Button>(R.id.screenshot).setOnClickListener { v ->
            screenShot(v)
        }

        this.findViewById<Button>(R.id.nextButton).setOnClickListener {

            alert.show()

            // Runs on the Timer's background thread after 8000 ms; nextState is set there, while
            // navigation and dismissing the alert are posted to the UI thread because they touch
            // views.
            Timer().schedule(8000) {
                MassAlgorithmManager.nextState = MassAlgorithmManager.State.PITCH_READY_1

                this@WDDownView.runOnUiThread {
                    App.pushWDLevel()
                    alert.dismiss()
                }
            }
        }
    }

    override fun viewDidAppear() {
        super.viewDidAppear()

        this.update(App.state)
        App.registerUpdateListener(this, this::update)
    }

    override fun viewDidDisappear() {
        super.viewDidDisappear()

        App.unregisterUpdateListener(this)
    }

    fun update(state: AppState) {
        // A missing vehicle or tongue weight counts as 0.0, so the needle and text show zero.
        val tongueWeight = (state.vehicle?.tongueWeight ?: 0.0)

        // tongueWeight is treated as pounds: LBS keeps it, and KG multiplies it by
        // LBS_TO_KG_SCALAR, so a reading of 1000 becomes 1000 times that scalar.
        val tongueWeightInChosenUnit = when(TorveNia.weightUnit) {
            WeightUnit.LBS -> tongueWeight

            WeightUnit.KG-> tongueWeight * TorveNia.LBS_TO_KG_SCALAR
        }

        // The value in the chosen unit is placed within the gauge's rangeMin and rangeMax to give
        // the needle angle.
        val angle = tongueWeightInChosenUnit.normalizeValueFromRangeToRange(
                TorveNia.gauges.tongueWeightGauge.rangeMin,
                TorveNia.gauges.tongueWeightGauge.rangeMax
        ).toFloat()

        this.runOnUiThread {
            val needleImageView = this@WDDownView.findViewById<ImageView>(R.id.twdownGaugeNeedleImage)

            // Animates from the stored angle before storing the new one; swapping these steps
            // would start the animation at its end angle.
            needleImageView.animateAngle(this.lastAngle, angle)

            lastAngle = angle

            // The label always shows the pound value and its kilogram conversion together,
            // whatever unit is selected.
            this@WDDownView.findViewById<TextView>(R.id.tonguedownWeightTextView).text = TorveNia.weightDebugString.format(tongueWeight.toFloat(), tongueWeight.toFloat() * TorveNia.LBS_TO_KG_SCALAR)
        }
    }
}
