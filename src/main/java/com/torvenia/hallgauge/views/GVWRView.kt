/*
 * Asks for the vehicle's GVWR in the chosen weight unit and saves it on the CalPrepWeight passed
 * in. It advances to the second calibration step with that same model when the pound value is
 * positive, and shows an alert otherwise. While visible it follows App state: viewDidAppear runs
 * update once and registers it as a listener, and viewDidDisappear removes that registration.
 * Registration is therefore tied to the view's visibility.
 */
package com.torvenia.hallgauge.views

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

class GVWRView(
        context: Context,
        viewState: GVWRViewState,
        private val calPrepWeight: CalPrepWeight
): ReactorView(context, R.layout.gvwr_view, viewState){

    /**
     * Builds GVWRViewState with no arguments, unlike this view's constructor, which receives a
     * CalPrepWeight.
     */
    fun state(): ReactorViewState = GVWRViewState()

    override fun viewSetup(toolbar: Toolbar) {
        val customTitle = toolbar.findViewById<TextView>(R.id.customTitle)
        val gvwrTextView = findViewById<TextView>(R.id.gvwrTextView)
        val gvwrEditText = findViewById<EditText>(R.id.gvwrEditText)

        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundResource(R.color.hgLightGray)
        customTitle.text = context.getString(R.string.gvwr)
        //Make the title white.
        customTitle.setTextColor(resources.getColor(R.color.white))

        //Setup the description text based on the user's selected weight unit.
        gvwrTextView.text = if(TorveNia.weightUnit == WeightUnit.LBS){
            resources.getString(R.string.enter_gvwr_lb)
        }
        else {
            resources.getString(R.string.enter_gvwr_kg)
        }

        // Prefills the field with the raw earlier entry, truncated toward zero, so 7000.9 shows as
        // 7000.
        gvwrEditText.setText(calPrepWeight.user_gvwr.toInt().toString())


        // Blank or unparseable text stores 0.0 in both fields. user_gvwr keeps the number as
        // typed, while gvwr is converted to pounds below for KG users.
        findViewById<Button>(R.id.continueButton).setOnClickListener {
           //Store the GVWR the user has entered.
            calPrepWeight.user_gvwr = if(gvwrEditText.text.isBlank()) 0.0 else gvwrEditText.text.toString().toDoubleOrNull() ?: 0.0
            calPrepWeight.gvwr = if(gvwrEditText.text.isBlank()) 0.0 else gvwrEditText.text.toString().toDoubleOrNull() ?: 0.0

            if(TorveNia.weightUnit == WeightUnit.KG){
                calPrepWeight.gvwr = calPrepWeight.gvwr * TorveNia.KG_TO_LBS_SCALAR
            }


            // Zero covers blank, unparseable and typed-zero input, and negatives such as -5 also
            // fail, so only a positive weight moves on.
            if(calPrepWeight.gvwr > 0.0){
                App.pushSelfCalibrationSecond(calPrepWeight)
            }
            else {
                val alertView = context.haulGaugeAlertView(
                        context.getString(R.string.gvwr_invalid),
                        context.getString(R.string.greater_than_zero),
                        context.getString(R.string.ok)
                )

                val alertViewAlert = context.haulGaugeAlert(alertView)

                //Dismiss the alert when the button is tapped.
                alertView.findViewById<Button>(R.id.redButton).setOnClickListener {
                    alertViewAlert.dismiss()
                }

                alertViewAlert.show()
            }
        }
    }
    /**
     * Applies the current App state at once, then registers so later state changes also reach
     * update.
     */
    override fun viewDidAppear() {
        super.viewDidAppear()
        update(state = App.state)
        // Register to be notified of updates in the App State
        App.registerUpdateListener(this, this::update)
    }

    /**
     * Unregisters when the view is hidden, so App stops calling update on this view.
     */
    override fun viewDidDisappear() {
        super.viewDidDisappear()
        App.unregisterUpdateListener(this)
    }

    private fun update(state: AppState){
        runOnUiThread {

        }
    }
}
