/*
 * Collects a tire pressure entry, writes it into the CalPrepWeight passed in and then calls
 * App.pushSelfCalibrationThird with that same object. viewSetup styles the toolbar, picks the
 * prompt by weight unit, prefills the field and wires the continue button. The button stores the
 * entry, converts tirePressure to pounds when KG is selected, and shows an alert only for a
 * negative result. The view listens for app state updates while visible.
 */
package com.torvenia.hallgauge.views

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.WeightUnit
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.AppState
import com.torvenia.hallgauge.haulGaugeAlert
import com.torvenia.hallgauge.haulGaugeAlertView
import com.torvenia.hallgauge.models.CalPrepWeight
import com.torvenia.hallgauge.runOnUiThread
import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

class TirePressureView(context: Context, viewState: TirePressureViewState, private val calPrepWeight: CalPrepWeight) : ReactorView(context, R.layout.tire_pressure_view, viewState)
{
    // region ReactorView Lifecycle

    fun state(): ReactorViewState
    {
        // Wraps the same CalPrepWeight, so a rebuilt view keeps the values entered so far.
        return TirePressureViewState(calPrepWeight)
    }

    override fun viewSetup(toolbar: Toolbar)
    {
        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundResource(R.color.hgLightGray)
        toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.tire_pressure_load)
        toolbar.findViewById<TextView>(R.id.customTitle).setTextColor(resources.getColor(R.color.white))

        findViewById<TextView>(R.id.textView).text = when (TorveNia.weightUnit)
        {
            WeightUnit.LBS ->
            {
                resources.getString(R.string.enter_max_cargo_weight_lb)
            }
            WeightUnit.KG  ->
            {
                resources.getString(R.string.enter_max_cargo_weight_kg)
            }
        }

        // toInt truncates toward zero, so 32.7 is shown as 32.
        findViewById<EditText>(R.id.tirePressureEditText).setText(calPrepWeight.user_tire.toInt().toString())

        findViewById<Button>(R.id.continueMaxWeightButton).setOnClickListener{
            // Blank or unparsable text becomes 0.0. With KG selected and 10 entered, user_tire
            // stays 10.0 while tirePressure becomes 10 times KG_TO_LBS_SCALAR.
            calPrepWeight.user_tire = if (findViewById<EditText>(R.id.tirePressureEditText).text.isNotBlank()) {findViewById<EditText>(R.id.tirePressureEditText).text.toString().toDoubleOrNull()?: 0.0} else { 0.0}
            calPrepWeight.tirePressure = if (findViewById<EditText>(R.id.tirePressureEditText).text.isNotBlank()) {findViewById<EditText>(R.id.tirePressureEditText).text.toString().toDoubleOrNull()?: 0.0} else { 0.0}
            // Kilograms are converted to pounds
            if (TorveNia.weightUnit == WeightUnit.KG){ calPrepWeight.tirePressure *= TorveNia.KG_TO_LBS_SCALAR}
            // Only non-negative values are accepted.
            if (calPrepWeight.tirePressure >= 0.0)
            {
                // Blank or unparsable input arrives here as 0.0, since only negatives take the
                // alert branch.
                App.pushSelfCalibrationThird(calPrepWeight)
            }
            else
            {
                val alertDialogView =
                    context.haulGaugeAlertView(context.getString(R.string.invalid_number), context.getString(R.string.enter_tire_pressure_load), context.getString(R.string.ok))
                val alertDialog = context.haulGaugeAlert(alertDialogView)
                // Both fields are already written before the check, so dismissing leaves the
                // entered values in calPrepWeight.
                alertDialogView.findViewById<Button>(R.id.redButton).setOnClickListener {
                    alertDialog.dismiss()
                }
                alertDialog.show()
            }
        }
    }

    override fun viewDidAppear()
    {
        super.viewDidAppear()
        // Runs update once with the current state before registering for later changes.
        update(App.state)
        App.registerUpdateListener(this, ::update)

    }

    override fun viewDidDisappear()
    {
        super.viewDidDisappear()
        // Balances the registration made in viewDidAppear.
        App.unregisterUpdateListener(this)
    }

    // endregion

    private fun update(@Suppress("UNUSED_PARAMETER") state: AppState)
    {
        runOnUiThread {

        }
    }
}
