/*
 * Shows the vehicle's tongue weight from app state as a gauge needle angle, with a numeric readout
 * passed to hideIfNotDebug. viewSetup styles the toolbar, wires the screenshot button, hands the
 * gauge image to GaugeChanger and sets the gauge face level for the current unit. Each update
 * converts the stored value into the display unit, maps it onto the gauge range and animates the
 * needle from lastAngle. Updates arrive only between viewDidAppear and viewDidDisappear.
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

/**
 * lastAngle defaults to 0f, so the first update animates from that angle.
 */
class TongueWeightDisplayView(context: Context, viewState: TongueWeightDisplayViewState, private var lastAngle: Float = 0f) : ReactorView(context, R.layout.tongue_weight_display_view, viewState)
{
    // region ReactorView Lifecycle

    fun state(): ReactorViewState
    {
        return TongueWeightDisplayViewState()
    }

    override fun onAttachedToWindow()
    {
        super.onAttachedToWindow()
        val hideOnProduction = findViewById<TextView>(R.id.tongueWeightTextView)
        // update still writes this view's text on every call.
        hideOnProduction.hideIfNotDebug()
    }

    override fun viewSetup(toolbar: Toolbar)
    {
        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundResource(R.color.hgHeaderGray)
        toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.tongue_weight_action_bar)
        toolbar.findViewById<TextView>(R.id.customTitle).setTextColor(ContextCompat.getColor(context, R.color.white))

        val twScreenshot = findViewById<Button>(R.id.screenshot)
        twScreenshot.setOnClickListener {
            screenShot(it)
        }

        findViewById<GaugeChanger>(R.id.gauge_changer).setGauge(findViewById<ImageView>(R.id.twGauge), GaugeType.TongueWeight, ::callback)
        // getIndex picks the gauge face for the same unit that update uses to scale the needle
        // value.
        findViewById<ImageView>(R.id.twGauge).setImageLevel(TorveNia.gauges.tongueWeightGauge.getIndex(TorveNia.weightUnit))

    }

    override fun viewDidAppear()
    {
        super.viewDidAppear()
        update(App.state)
        App.registerUpdateListener(this, ::update)

    }

    override fun viewDidDisappear()
    {
        super.viewDidDisappear()
        App.unregisterUpdateListener(this)
    }

    // endregion

    private fun update(state: AppState)
    {
        val vehicle = state.vehicle
        // The stored value is treated as pounds. It is shown as is for LBS and scaled by
        // LBS_TO_KG_SCALAR for KG. A missing vehicle or tongue weight gives 0.0.
        val tongueWeightBase = vehicle?.tongueWeight ?: 0.0
        val weightUnit = TorveNia.weightUnit
        val tongueWeight = when (weightUnit) {
            WeightUnit.LBS -> tongueWeightBase
            WeightUnit.KG -> tongueWeightBase * TorveNia.LBS_TO_KG_SCALAR
        }
        // Maps the display-unit value against the gauge's rangeMin and rangeMax.
        val tongueWeightAngle: Float = tongueWeight.normalizeValueFromRangeToRange(
            TorveNia.gauges.tongueWeightGauge.rangeMin,
            TorveNia.gauges.tongueWeightGauge.rangeMax
        ).toFloat()

        // The pair keeps the pound value, not the converted one, for the readout.
        val data = Pair(tongueWeightAngle, tongueWeightBase.toFloat())
        data.let {
            val (newAngle, newTongueWeight) = it
            runOnUiThread {
                val twNeedle = findViewById<ImageView>(R.id.twGaugeNeedleImage)
                twNeedle.animateAngle(lastAngle, newAngle)
                // Saved so the next update animates from where this one ended.
                lastAngle = newAngle

                val tongueWeightString = findViewById<TextView>(R.id.tongueWeightTextView)
                // Formats the pound value and its kilogram conversion with weightDebugString.
                tongueWeightString.text = String.format(TorveNia.weightDebugString, newTongueWeight, (newTongueWeight * TorveNia.LBS_TO_KG_SCALAR))
            }
        }
    }

    fun callback() {
    }
}
