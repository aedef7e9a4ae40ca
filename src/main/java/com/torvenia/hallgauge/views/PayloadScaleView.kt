/*
 * Shows a needle gauge of the vehicle's tongue weight, multiplied by payloadGain, converted to the
 * selected weight unit and mapped into the payload gauge's range. While the view is on screen it
 * listens for App state updates. Each update recomputes the needle angle and animates the needle
 * from the last angle to the new one on the UI thread.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.torvenia.hallgauge.GaugeType
import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.WeightUnit
import com.torvenia.hallgauge.animateAngle
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.AppState
import com.torvenia.hallgauge.hideIfNotDebug
import com.torvenia.hallgauge.normalizeValueFromRangeToRange
import com.torvenia.hallgauge.runOnUiThread
import com.torvenia.hallgauge.screenShot
import com.torvenia.hallgauge.viewcomponent.GaugeChanger
import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState
import timber.log.Timber

/**
 * lastAngle is where the needle last stopped and seeds the next animation; pitchResetHasBeenCalled
 * is only passed along into state().
 */
class PayloadScaleView(
    context: Context,
    viewState: PayloadScaleViewState,
    private var pitchResetHasBeenCalled: Boolean = false,
    private var lastAngle: Float = 0f
) : ReactorView(context, R.layout.payload_scale_view, viewState) {

    /**
     * Captures the needle angle so the two-argument PayloadScaleViewState.view can rebuild this
     * view with the needle where it was.
     */
    fun state(): ReactorViewState {
        return PayloadScaleViewState("PayloadScaleView", pitchResetHasBeenCalled, lastAngle)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewById<TextView>(R.id.payloadTextView).hideIfNotDebug()
    }

    /**
     * Handed to GaugeChanger as its callback; it only logs the payload gauge's rangeMin and
     * rangeMax, at error level.
     */
    fun callback() {
        with(TorveNia.gauges.payloadGauge) {
            Timber.e("$rangeMin $rangeMax")
        }
    }

    override fun viewSetup(toolbar: Toolbar) {
        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundResource(R.color.hgHeaderGray)
        toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.payload)
        toolbar.findViewById<TextView>(R.id.customTitle).setTextColor(ContextCompat.getColor(context, R.color.white))

        findViewById<GaugeChanger>(R.id.gaugeChanger)
            .setGauge(
                findViewById<ImageView>(R.id.payloadScaleGaugeImageView),
                GaugeType.Payload
            ) { callback() }

        findViewById<Button>(R.id.screenshot).setOnClickListener { screenShot(it) }
        // Sets the dial drawable's level to the index the payload gauge returns for the current
        // weight unit.
        findViewById<ImageView>(R.id.payloadScaleGaugeImageView)
            .setImageLevel(TorveNia.gauges.payloadGauge.getIndex(TorveNia.weightUnit))
    }

    override fun viewDidAppear() {
        super.viewDidAppear()
        // Draws once from the current state before registering, so the needle is placed without
        // waiting for the next update.
        update(App.state)
        App.registerUpdateListener(this, this::update)
    }

    override fun viewDidDisappear() {
        super.viewDidDisappear()
        App.unregisterUpdateListener(this)
    }

    private fun update(state: AppState) {
        // A missing vehicle or tongue weight reads as 0.0. For example, 1000.0 becomes 1650.0
        // after the gain.
        val weightWithGain = (state.vehicle?.tongueWeight ?: 0.0) * payloadGain
        // 0.453592 converts pounds to kilograms
        val gainSpecificToWeightUnit =
            when (TorveNia.weightUnit) {
                WeightUnit.KG -> {
                    weightWithGain * TorveNia.LBS_TO_KG_SCALAR
                }
                WeightUnit.LBS -> {
                    weightWithGain
                }
            }

        // The unit-specific weight is mapped against the gauge's rangeMin and rangeMax and used
        // directly as the needle's target angle.
        val normalizedValue = gainSpecificToWeightUnit.normalizeValueFromRangeToRange(
            TorveNia.gauges.payloadGauge.rangeMin,
            TorveNia.gauges.payloadGauge.rangeMax
        ).toFloat()
        val weightWithGainFloat = weightWithGain.toFloat()
        runOnUiThread {
            findViewById<ImageView>(R.id.payloadScaleNeedleImageView)
                .animateAngle(lastAngle, normalizedValue)
            // lastAngle is written on the UI thread after the animation starts, so each animation
            // begins where the previous one ended.
            lastAngle = normalizedValue
            // Whatever unit is selected, the debug text shows the gained value both unconverted
            // and multiplied by LBS_TO_KG_SCALAR.
            findViewById<TextView>(R.id.payloadTextView)
                .text = String.format(
                TorveNia.weightDebugString,
                weightWithGainFloat,
                weightWithGainFloat * TorveNia.LBS_TO_KG_SCALAR
            )
        }
    }
}

const val payloadGain = 1.65
