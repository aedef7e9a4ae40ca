/*
 * Shows the pin weight gauge and moves its needle to follow the vehicle's tongue weight. While the
 * view is visible, it registers update with App. Update scales the weight by pinWeightGain,
 * converts it to the chosen unit and maps it onto the gauge range. Needle animation and text
 * changes run on the UI thread, starting from the angle stored in lastAngle.
 */
package com.torvenia.hallgauge.views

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
import com.torvenia.hallgauge.hideIfNotDebug
import com.torvenia.hallgauge.normalizeValueFromRangeToRange
import com.torvenia.hallgauge.runOnUiThread
import com.torvenia.hallgauge.screenShot
import com.torvenia.hallgauge.viewcomponent.GaugeChanger

import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

import timber.log.Timber

class PinWeightView(context: Context, viewState: PinWeightViewState, private var lastAngle: Float = 0f) : ReactorView(context, R.layout.pin_weight_view, viewState) {

    fun state(): ReactorViewState = PinWeightViewState()

    /**
     * Invoked by the gauge changer set up below; it only logs the payload gauge's range bounds.
     */
    fun callback() {
        TorveNia.gauges.payloadGauge.apply {
            Timber.e("$rangeMin $rangeMax")
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewById<TextView>(R.id.pinWeightTextView).hideIfNotDebug()
    }

    override fun viewSetup(toolbar: Toolbar) {
        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundResource(R.color.hgHeaderGray)
        toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.pin_weight)
        toolbar.findViewById<TextView>(R.id.customTitle).setTextColor(resources.getColor(R.color.white))

        findViewById<GaugeChanger>(R.id.gaugeChanger).setGauge(findViewById<ImageView>(R.id.pinWeightGaugeImageView), GaugeType.PinWeight) { callback() }
        findViewById<Button>(R.id.screenshot).setOnClickListener { screenShot(it) }
        // Sets the gauge image's level from the pin weight gauge's index for the current weight
        // unit.
        findViewById<ImageView>(R.id.pinWeightGaugeImageView).setImageLevel(TorveNia.gauges.pinWeightGauge.getIndex(TorveNia.weightUnit))
    }

    override fun viewDidAppear() {
        super.viewDidAppear()
        update(App.state)
        App.registerUpdateListener(this, ::update)
    }

    override fun viewDidDisappear() {
        super.viewDidDisappear()
        App.unregisterUpdateListener(this)
    }

    private fun update(appState: AppState) {
        // A missing vehicle counts as zero weight; for example, a tongue weight of 1000 lb becomes
        // 1650 after the gain.
        val weightWithGain = (appState.vehicle?.tongueWeight ?: 0.0) * pinWeightGain

        // Only the gauge angle depends on the unit; in KG mode 1650 is multiplied by
        // LBS_TO_KG_SCALAR before it is mapped onto the gauge range.
        val weightWithGainUnitized = when (TorveNia.weightUnit) {
            WeightUnit.LBS -> weightWithGain
            WeightUnit.KG -> weightWithGain * TorveNia.LBS_TO_KG_SCALAR
        }

        val gauge = TorveNia.gauges.pinWeightGauge
        val angle = weightWithGainUnitized.normalizeValueFromRangeToRange(gauge.rangeMin, gauge.rangeMax).toFloat()
        // The debug text always starts from the pound value with gain, showing it beside its kg
        // conversion.
        val shownWeight = weightWithGain.toFloat()
        runOnUiThread {
            findViewById<ImageView>(R.id.pinWeightNeedleImageView).animateAngle(lastAngle, angle)
            // Stored so the next update animates from where this needle ended.
            lastAngle = angle
            findViewById<TextView>(R.id.pinWeightTextView).text = String.format(TorveNia.weightDebugString, shownWeight, shownWeight * TorveNia.LBS_TO_KG_SCALAR)
        }
    }
}

/**
 * Multiplier applied to the vehicle's tongue weight before it is shown.
 */
const val pinWeightGain = 1.65
