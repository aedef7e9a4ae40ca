/*
 * Builds the calibration settings screen, with a gray toolbar and three buttons that each start a
 * calibration flow behind a confirmation dialog. Each button first checks service availability and
 * App.state.locationPermissionGranted, and shows the service alert if either fails. The vehicle
 * flow uses two dialogs: an overwrite-or-adjust prompt, then a weight question whose answer goes
 * to App.pushSelfCalibrationConfig. The suspension and relevel flows each use one confirm dialog
 * that sends a single App command. State updates are received only between viewDidAppear and
 * viewDidDisappear.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.AppState
import com.torvenia.hallgauge.haulGaugeAlert
import com.torvenia.hallgauge.haulGaugeAlertView
import com.torvenia.hallgauge.isServiceAvailable
import com.torvenia.hallgauge.showServiceAlert
import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

class CalibrationSettingsView(context: Context, viewState: CalibrationSettingsViewState): ReactorView(context, R.layout.calibration_settings_view, viewState) {

    /**
     * Returns a new default CalibrationSettingsViewState, not the state object this view was
     * constructed with.
     */
    fun state(): ReactorViewState {
        return CalibrationSettingsViewState()
    }

    override fun viewSetup(toolbar: Toolbar) {

        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundResource(R.color.hgHeaderGray)

        toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.calibration)
        toolbar.findViewById<TextView>(R.id.customTitle).setTextColor(resources.getColor(R.color.white))

        findViewById<Button>(R.id.vehicleButton).setOnClickListener {

            // Because || short-circuits, the permission flag is read only when the service check
            // passes; failing either check shows the service alert instead of any calibration
            // dialog.
            if (!context.isServiceAvailable {} || !App.state.locationPermissionGranted) {

                context.showServiceAlert()
                
            } else {

                showSelfCalibrationOverrideAlert()
                
            }
        }
        findViewById<Button>(R.id.suspensionButton).setOnClickListener {

            // Same gate as the vehicle button.
            if (!context.isServiceAvailable {} || !App.state.locationPermissionGranted) {

                context.showServiceAlert()
                
            } else {

                showSuspensionCalibrationOverrideAlert()
                
            }
        }
        findViewById<Button>(R.id.relevelButton).setOnClickListener {

            // Same gate as the vehicle button.
            if (!context.isServiceAvailable {} || !App.state.locationPermissionGranted) {

                context.showServiceAlert()
                
                
            } else {

                showRelevelOverrideAlert()
                
            }
        }
    }

    override fun viewDidAppear() {

        super.viewDidAppear()

        // Applies the current App state once before registering for later updates.
        update(App.state)

        App.registerUpdateListener(this, this::update)
        
    }

    override fun viewDidDisappear() {

        super.viewDidDisappear()

        // Pairs with the registration in viewDidAppear, so updates stop while the view is hidden.
        App.unregisterUpdateListener(this)
        
    }

    fun update(state: AppState) {
        
    }

    private fun showSelfCalibrationOverrideAlert() {

        var title = context.getString(R.string.weigh_cal_overwrite)

        var message = context.getString(R.string.weigh_cal_overwrite_message)

        val greyButtonTitle = "Cancel"

        var redButtonTitle = "BEGIN CALIBRATION PROCESS"

        // A non-null map with a nonzero mapTableNumber switches to the adjustment wording; a null
        // map or table number 0 keeps the overwrite wording. For example, mapTableNumber 3 gives
        // the title ADJUST CALIBRATION.
        if (App.state.vehicleMap != null && App.state.vehicleMap?.mapTableNumber != 0) {

            title = context.getString(R.string.weigh_cal_adjustment)

            message = context.getString(R.string.weigh_cal_adjustment_message)

            redButtonTitle = "ADJUST CALIBRATION"
            
        }

        val view = context.haulGaugeAlertView(title, message, redButtonTitle, greyButtonTitle)

        val alert = context.haulGaugeAlert(view)

        // The buttons are looked up on the inflated dialog content, so these listeners belong to
        // this dialog only.
        val redButton = view.findViewById<Button>(R.id.redButton)
        
        // Both wordings lead to the same weight question, which is opened before this dialog is
        // dismissed.
        redButton.setOnClickListener {

            showKnowVehicleWeightAlert()
            
            alert.dismiss()
        }

        val greyButton = view.findViewById<Button>(R.id.greyButton)
        
        greyButton.setOnClickListener {

            alert.dismiss()
            
        }
        // show is called only after both listeners are attached.
        alert.show()
    }

    private fun showKnowVehicleWeightAlert() {

        val title = context.getString(R.string.vehicle_weight)

        val message = context.getString(R.string.vehicle_weight_message)

        val greyButtonTitle = "I KNOW MY WEIGHT"

        val redButtonTitle = "FIND MY WEIGHT"

        val view = context.haulGaugeAlertView(title, message, redButtonTitle, greyButtonTitle)

        val alert = context.haulGaugeAlert(view)

        val redButton = view.findViewById<Button>(R.id.redButton)
        
        // FIND MY WEIGHT passes false and I KNOW MY WEIGHT passes true; unlike the first dialog,
        // this one is dismissed before the App call.
        redButton.setOnClickListener {

            alert.dismiss()

            App.pushSelfCalibrationConfig(false)
            
        }

        val greyButton = view.findViewById<Button>(R.id.greyButton)
        
        greyButton.setOnClickListener {
            
            alert.dismiss()

            App.pushSelfCalibrationConfig(true)
            
        }
        alert.show()
        
    }

    private fun showSuspensionCalibrationOverrideAlert() {

        val title = context.getString(R.string.suspension_cal_overwrite)

        val greyButtonTitle = "Cancel"

        // message and red button title keep their defaults
        val view = context.haulGaugeAlertView(title, greyButtonTitle = greyButtonTitle)

        val alert = context.haulGaugeAlert(view)

        val redButton = view.findViewById<Button>(R.id.redButton)
        
        // Only the red button sends the suspension command; the grey button only closes the
        // dialog.
        redButton.setOnClickListener {

            App.pushSuspensionCalibrationSecond()
            alert.dismiss()
            
        }

        val greyButton = view.findViewById<Button>(R.id.greyButton)
        
        greyButton.setOnClickListener {

            alert.dismiss()
            
            
            }
    
        alert.show()
        
    }

    private fun showRelevelOverrideAlert() {
        val title = context.getString(R.string.relevel_cal_overwrite)

        val greyButtonTitle = "Cancel"

        // message and red button title keep their defaults
        val view = context.haulGaugeAlertView(title, greyButtonTitle = greyButtonTitle)

        val alert = context.haulGaugeAlert(view)

        val redButton = view.findViewById<Button>(R.id.redButton)
        
        // Only the red button sends the relevel command; the grey button only closes the dialog.
        redButton.setOnClickListener {

            App.pushReSetLevel()

            alert.dismiss()
            
        }

        val greyButton = view.findViewById<Button>(R.id.greyButton)
        
        greyButton.setOnClickListener {

            alert.dismiss()
            
            
            }
        alert.show()

    }

}
