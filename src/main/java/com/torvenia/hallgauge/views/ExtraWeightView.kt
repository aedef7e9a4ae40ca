/*
 * Collects an extra weight in the user's chosen unit, stores it on the CalPrepWeight passed in,
 * and moves to the next calibration step only when the model's total reaches a minimum. The model
 * is changed in place, and the same instance is handed to the next step. The raw entry goes into
 * user_extra, while extraWeight holds the value converted to pounds for KG users. totalWeight is
 * read only after both are set. A private helper can append the calibration values to a text file
 * on external storage.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.WeightUnit
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.haulGaugeAlert
import com.torvenia.hallgauge.haulGaugeAlertView
import com.torvenia.hallgauge.models.CalPrepWeight
import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState
import java.io.File
import timber.log.Timber

class ExtraWeightView(
        context: Context,
        viewState: ExtraWeightViewState,
        private val calPrepWeight: CalPrepWeight
): ReactorView(context, R.layout.extra_weight_view, viewState){

    /**
     * Lower bound for calPrepWeight.totalWeight. A total below it shows an alert instead of
     * advancing.
     */
    private val weightMinimum: Double = 2000.0

    fun state(): ReactorViewState = ExtraWeightViewState(calPrepWeight)

    override fun viewSetup(toolbar: Toolbar) {
        val customTitle = toolbar.findViewById<TextView>(R.id.customTitle)
        val textView = findViewById<TextView>(R.id.textView)
        val extraWeightEditText = findViewById<EditText>(R.id.extra_weight_editText)

        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundResource(R.color.hgLightGray)
        customTitle.text = context.getString(R.string.extra_weight)
        //Make the title white.
        customTitle.setTextColor(resources.getColor(R.color.white))

        //Setup the description text based on the user's selected weight unit.
        textView.text = if(TorveNia.weightUnit == WeightUnit.LBS){
            resources.getString(R.string.enter_your_weight_lb)
        }
        else {
            resources.getString(R.string.enter_your_weight_kg)
        }

        // Prefills the field with the raw earlier entry, truncated to a whole number, so 150.7
        // shows as 150.
        extraWeightEditText.setText(calPrepWeight.user_extra.toInt().toString())

        //If the weight was previously entered, show it.
        if(calPrepWeight.extraWeight != 0.0){
            // extraWeight is kept in pounds, so KG users see it scaled back with LBS_TO_KG_SCALAR
            // and then truncated. Whenever extraWeight is non-zero, this replaces the user_extra
            // prefill above.
            if(TorveNia.weightUnit == WeightUnit.KG){
                extraWeightEditText.setText((calPrepWeight.extraWeight * TorveNia.LBS_TO_KG_SCALAR).toInt().toString())
            }
            else{
                extraWeightEditText.setText(calPrepWeight.extraWeight.toInt().toString())
            }
        }

        // Blank or unparseable text such as "abc" is stored as 0.0 rather than raising an error.
        findViewById<Button>(R.id.continue_extra_weight_button).setOnClickListener {
            //Store the extra weight the user has entered.
            calPrepWeight.user_extra = if(extraWeightEditText.text.isBlank()) 0.0 else extraWeightEditText.text.toString().toDoubleOrNull() ?: 0.0

            // The same text is parsed again. extraWeight is then converted to pounds for KG users,
            // while user_extra keeps the number exactly as typed.
            calPrepWeight.extraWeight = if(extraWeightEditText.text.isBlank()) 0.0 else extraWeightEditText.text.toString().toDoubleOrNull() ?: 0.0

            if(TorveNia.weightUnit == WeightUnit.KG){
                calPrepWeight.extraWeight = calPrepWeight.extraWeight * TorveNia.KG_TO_LBS_SCALAR
            }

            // This runs after the conversion, so the total uses the pound value of the extra
            // weight.
            if(calPrepWeight.totalWeight < weightMinimum){
                val alertView = context.haulGaugeAlertView(
                        context.getString(R.string.self_cal_total_invalid),
                        context.getString(R.string.self_cal_total_invalid_message),
                        context.getString(R.string.ok)
                )

                // The alert's red button only dismisses it, which leaves the user on this screen
                // to correct the entry.
                val alertViewAlert = context.haulGaugeAlert(alertView)

                //Dismiss the alert when the button is tapped.
                alertView.findViewById<Button>(R.id.redButton).setOnClickListener {
                    alertViewAlert.dismiss()
                }

                alertViewAlert.show()
            }
            else {
                App.pushSelfCalibrationForth(calPrepWeight)
            }
        }
    }

    /**
     * Appends GVWR, tire, extra weight and user calibration values to a text file in the external
     * storage root, creating the file first if it is absent. Each value is paired with a KG figure
     * computed through LBS_TO_KG_SCALAR.
     */
    private fun logDataPacket(calPrepWeight: CalPrepWeight) {
        Timber.e("starting to write data packet")
        val path = Environment.getExternalStorageDirectory().path + "/weigh_cal_weight_values.txt"
        val file = File(path)
        if (!file.exists()) file.createNewFile()

        val packet = "GVWR: " + calPrepWeight.gvwr + "  LB" + " (" + calPrepWeight.gvwr * TorveNia.LBS_TO_KG_SCALAR + " KG)" +
                "\nTIRE_PRESSURE_MAX_CARGO: " + calPrepWeight.user_tire + " LB" + " (" + calPrepWeight.user_tire * TorveNia.LBS_TO_KG_SCALAR + " KG)" +
                "\nEXTRA_WEIGHT: " + calPrepWeight.user_extra + " LB" + " (" + calPrepWeight.user_extra * TorveNia.LBS_TO_KG_SCALAR + " KG)" +
                "\nUserCALWeight: " + calPrepWeight.user_gvwr + " LB" + " (" + calPrepWeight.user_gvwr * TorveNia.LBS_TO_KG_SCALAR + " KG)" + "\n\n"

        Timber.e(packet)
        file.appendText(packet)
    }

}
