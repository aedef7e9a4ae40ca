/*
 * Collects the vehicle weight inputs that self-calibration needs and writes them into the
 * CalPrepWeight passed in, which is then handed to the next calibration screen. The knowWeight
 * flag picks one of two input groups: a single total-weight field, or the GVWR, max cargo and
 * extra weight fields. Every edit to any field reruns updatedTextFields, which re-parses all
 * fields into the model, converts kilogram entries to pounds and shows or hides the computed
 * total. The continue button checks the model's totalWeight against a minimum and then pushes one
 * of two calibration screens, chosen by the vehicle's current map number.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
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
import com.torvenia.hallgauge.haulGaugeAlertDark
import com.torvenia.hallgauge.haulGaugeAlertView
import com.torvenia.hallgauge.haulGaugeAlertViewDark
import com.torvenia.hallgauge.models.CalPrepWeight
import com.torvenia.hallgauge.runOnUiThread

import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

import timber.log.Timber

/**
 * calPrepWeight is mutated in place by this view and passed on as the same object, so later
 * screens see what was typed here; knowWeight is fixed for the life of the view.
 */
class WeighSelfCalConfigView(context: Context, viewState: WeighSelfCalConfigViewState, private val calPrepWeight: CalPrepWeight, private val knowWeight: Boolean) : ReactorView(context, R.layout.weigh_self_cal_config_view, viewState) {

    /**
     * Returns a new WeighSelfCalConfigViewState on each call, not the viewState given to the
     * constructor.
     */
    fun state(): ReactorViewState {
        return WeighSelfCalConfigViewState()
    }

    override fun viewSetup(toolbar: Toolbar) {
        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundResource(R.color.hgLightGray)
        toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.vehicle_weight)
        toolbar.findViewById<TextView>(R.id.customTitle).setTextColor(resources.getColor(R.color.white))

        // Only LBS and KG get unit-specific prompts; any other unit leaves the layout's own label
        // text.
        val weightUnit = TorveNia.weightUnit
        when (weightUnit) {
            WeightUnit.LBS -> {
                findViewById<TextView>(R.id.vehicleWeightTextView).text = this.resources.getString(R.string.adjust_enter_weight_lb)
                findViewById<TextView>(R.id.gvwrTextView).text = this.resources.getString(R.string.enter_gvwr_lb)
                findViewById<TextView>(R.id.maxCargoloadTextView).text = this.resources.getString(R.string.enter_max_cargo_weight_lb)
                findViewById<TextView>(R.id.extraWeightTextView).text = this.resources.getString(R.string.enter_extra_weight_lb)
            }
            WeightUnit.KG -> {
                findViewById<TextView>(R.id.vehicleWeightTextView).text = this.resources.getString(R.string.adjust_enter_weight_kg)
                findViewById<TextView>(R.id.gvwrTextView).text = this.resources.getString(R.string.enter_gvwr_kg)
                findViewById<TextView>(R.id.maxCargoloadTextView).text = this.resources.getString(R.string.enter_max_cargo_weight_kg)
                findViewById<TextView>(R.id.extraWeightTextView).text = this.resources.getString(R.string.enter_extra_weight_kg)
            }
            else -> {
            }
        }

        // The computed total starts hidden; updatedTextFields shows it once the inputs qualify.
        findViewById<TextView>(R.id.vehicleWeightLabel).visibility = View.GONE
        findViewById<TextView>(R.id.vehicleWeightTotal).visibility = View.GONE

        // All four watchers act in onTextChanged, so the model is refreshed on every edit,
        // including when a field is cleared.
        findViewById<EditText>(R.id.vehicleWeightEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                updatedTextFields()
            }
        })
        findViewById<EditText>(R.id.gvwrEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                updatedTextFields()
            }
        })
        findViewById<EditText>(R.id.maxCargoloadEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                updatedTextFields()
            }
        })
        findViewById<EditText>(R.id.extraWeightEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                updatedTextFields()
            }
        })

        findViewById<Button>(R.id.vehicleWeightInfoIcon).setOnClickListener { showVehicleWeightInfoAlert() }
        findViewById<Button>(R.id.gvwrInfoIcon).setOnClickListener { showGVWRInfoAlert() }
        findViewById<Button>(R.id.extraWeightInfoIcon).setOnClickListener { showExtraWeightInfoAlert() }
        findViewById<Button>(R.id.maxCargoloadInfoIcon).setOnClickListener { showMaxCargoInfoAlert() }

        // It only sets visibility, so it fires none of the text watchers attached above.
        configureView()

        findViewById<Button>(R.id.continueButton).setOnClickListener {
            val weightUnit = TorveNia.weightUnit
            // The minimum is 2000 in LBS mode. In KG mode totalWeight is first multiplied by
            // LBS_TO_KG_SCALAR and then compared with 900. For example, with pounds selected, a
            // totalWeight of 1999 fails and 2000 passes.
            var isEnough = calPrepWeight.totalWeight >= 2000
            var minimumWeight = 2000
            if (weightUnit == WeightUnit.KG) {
                val kgWeight = calPrepWeight.totalWeight * TorveNia.LBS_TO_KG_SCALAR
                isEnough = kgWeight >= 900
                minimumWeight = 900
            }

            Timber.e("totalWeight = ${calPrepWeight.totalWeight} MinWeight = $minimumWeight isenoughweight = $isEnough")

            // The check fails when the minimum is not met, or when neither gvwr nor
            // user_total_weight is positive. The not-enough alert takes precedence, so the GVWR
            // alert appears only when the weight is sufficient but both of those fields are zero
            // or less.
            if ((!(calPrepWeight.gvwr > 0) && !(calPrepWeight.user_total_weight > 0)) || !isEnough) { // has no weight
                if (!isEnough) {
                    var string = context.getString(R.string.adjust_not_enough_weight_error_text)
                    if (weightUnit == WeightUnit.KG) {
                        // In KG mode the resource message is replaced by this fixed English text.
                        string = "Please enter a weight greater than 900 kg"
                    }

                    val errorView = context.haulGaugeAlertView(context.getString(R.string.adjust_not_enough_weight_error_title), string, context.getString(R.string.ok))
                    val dialog = context.haulGaugeAlert(errorView)
                    errorView.findViewById<Button>(R.id.redButton).setOnClickListener {
                        dialog.dismiss()
                    }
                    dialog.show()
                } else {
                    val gvwrErrorView = context.haulGaugeAlertView(context.getString(R.string.gvwr_invalid), context.getString(R.string.greater_than_zero), context.getString(R.string.ok))
                    val dialog = context.haulGaugeAlert(gvwrErrorView)
                    gvwrErrorView.findViewById<Button>(R.id.redButton).setOnClickListener {
                        dialog.dismiss()
                    }
                    dialog.show()
                }
            } else {
                // has a total weight
                if (App.state.vehicle?.currentMapNumber == 0L || App.state.vehicle?.currentMapNumber == (-1).toLong()) {
                    // map info page
                    App.pushSelfCalibrationForth(calPrepWeight)
                } else {
                    // Reached for any other map number, and also when App.state.vehicle is null,
                    // because both comparisons above then evaluate to false.
                    App.pushSelfCalibrationFifth(calPrepWeight)
                }
            }
        }
    }

    /**
     * Each of the four info handlers follows the same pattern: it builds a dark alert view, wraps
     * it in a dialog and lets the view's redButton dismiss it.
     */
    private fun showVehicleWeightInfoAlert() {
        val dialogView = context.haulGaugeAlertViewDark(context.getString(R.string.vehicle_weight), context.getString(R.string.enter_the_vehicle_weight), context.getString(R.string.ok))
        val dialog = context.haulGaugeAlertDark(dialogView)
        dialogView.findViewById<Button>(R.id.redButton).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun showGVWRInfoAlert() {
        // Same as the vehicle weight alert, with the vin_gvwr image added to the dialog.
        val dialogView = context.haulGaugeAlertViewDark(context.getString(R.string.gvwr), context.getString(R.string.locate_gvwr_on_vin_information_label), context.getString(R.string.ok), drawable = context.getDrawable(R.drawable.vin_gvwr))
        val dialog = context.haulGaugeAlertDark(dialogView)
        dialogView.findViewById<Button>(R.id.redButton).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun showMaxCargoInfoAlert() {
        // Pairs the max cargo explanation with the tire_label image.
        val dialogView = context.haulGaugeAlertViewDark(context.getString(R.string.adjust_max_cargo), context.getString(R.string.locate_yellow_tire_loading_information_label), context.getString(R.string.ok), drawable = context.getDrawable(R.drawable.tire_label))
        val dialog = context.haulGaugeAlertDark(dialogView)
        dialogView.findViewById<Button>(R.id.redButton).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun showExtraWeightInfoAlert() {
        val dialogView = context.haulGaugeAlertViewDark(context.getString(R.string.extra_weight), context.getString(R.string.adjust_extra_weight_alert_message), context.getString(R.string.ok))
        val dialog = context.haulGaugeAlertDark(dialogView)
        dialogView.findViewById<Button>(R.id.redButton).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * updates textfield values in the POJO
     */
    private fun updatedTextFields() {
        // Every field is re-read from its text on each call, so blank or non-numeric input becomes
        // 0.0 and the KG conversion below never compounds across calls. GVWR is written to both
        // gvwr and user_gvwr, extra weight to both user_extra and extraWeight, and the max cargo
        // field goes into tirePressure.
        calPrepWeight.user_total_weight = findViewById<EditText>(R.id.vehicleWeightEditText).text.toString().toDoubleOrNull() ?: 0.0
        calPrepWeight.user_gvwr = findViewById<EditText>(R.id.gvwrEditText).text.toString().toDoubleOrNull() ?: 0.0
        calPrepWeight.gvwr = findViewById<EditText>(R.id.gvwrEditText).text.toString().toDoubleOrNull() ?: 0.0
        calPrepWeight.user_extra = findViewById<EditText>(R.id.extraWeightEditText).text.toString().toDoubleOrNull() ?: 0.0
        calPrepWeight.extraWeight = findViewById<EditText>(R.id.extraWeightEditText).text.toString().toDoubleOrNull() ?: 0.0
        calPrepWeight.tirePressure = findViewById<EditText>(R.id.maxCargoloadEditText).text.toString().toDoubleOrNull() ?: 0.0

        // Compared against the unconverted total, so it is 2000 in pounds or 907.184 in kilograms.
        var minimumWeight = 2000.0

        // totalWeight is read before the KG scaling below, so it is derived from the values as
        // typed: in KG mode the shown total and the minimum check are in kilograms.
        var totalWeight = calPrepWeight.totalWeight
        if (TorveNia.weightUnit == WeightUnit.KG) {
            // Only these five fields are converted to pounds; user_gvwr keeps the number as typed.
            calPrepWeight.gvwr = (calPrepWeight.gvwr * TorveNia.KG_TO_LBS_SCALAR)
            calPrepWeight.user_extra = (calPrepWeight.user_extra * TorveNia.KG_TO_LBS_SCALAR)
            calPrepWeight.tirePressure = (calPrepWeight.tirePressure * TorveNia.KG_TO_LBS_SCALAR)
            calPrepWeight.extraWeight = (calPrepWeight.extraWeight * TorveNia.KG_TO_LBS_SCALAR)
            calPrepWeight.user_total_weight = (calPrepWeight.user_total_weight * TorveNia.KG_TO_LBS_SCALAR)
            minimumWeight = 907.184
        }

        // toInt truncates, so 2450.7 shows as 2450. The text is set even while the total stays
        // hidden.
        findViewById<TextView>(R.id.vehicleWeightTotal).text = totalWeight.toInt().toString()

        // The total is shown only when GVWR and max cargo are set and the minimum weight is reached
        if (calPrepWeight.gvwr > 0.0 && calPrepWeight.tirePressure > 0.0 && totalWeight >= minimumWeight) {
            // In knowWeight mode the GVWR and max cargo fields are hidden, so unless they already
            // hold text, gvwr and tirePressure parse to 0.0 and the total stays hidden.
            findViewById<TextView>(R.id.vehicleWeightLabel).visibility = View.VISIBLE
            findViewById<TextView>(R.id.vehicleWeightTotal).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.vehicleWeightLabel).visibility = View.GONE
            findViewById<TextView>(R.id.vehicleWeightTotal).visibility = View.GONE
        }
    }

    /**
     * Shows one input group and hides the other. With knowWeight true, only the direct vehicle
     * weight row is shown. With knowWeight false, the GVWR, max cargo and extra weight rows are
     * shown together with their info icons.
     */
    private fun configureView() {
        val knowWeightContainers = mutableListOf(
                findViewById<TextView>(R.id.vehicleWeightTextView),
                findViewById<EditText>(R.id.vehicleWeightEditText),
                findViewById(R.id.vehicleWeightInfoIcon)
        )
        val gvwrContainers = mutableListOf(
                findViewById<TextView>(R.id.gvwrTextView),
                findViewById<EditText>(R.id.gvwrEditText),
                findViewById(R.id.maxCargoloadTextView),
                findViewById(R.id.maxCargoloadEditText),
                findViewById(R.id.extraWeightTextView),
                findViewById(R.id.extraWeightEditText)
        )
        val gvwrInfoIcons = mutableListOf(
                findViewById<Button>(R.id.gvwrInfoIcon),
                findViewById<Button>(R.id.maxCargoloadInfoIcon),
                findViewById<Button>(R.id.extraWeightInfoIcon)
        )

        if (!knowWeight) {
            knowWeightContainers.forEach {
                it.visibility = View.GONE
            }
            gvwrContainers.forEach {
                it.visibility = View.VISIBLE
            }
            gvwrInfoIcons.forEach {
                it.visibility = View.VISIBLE
            }
        } else {
            knowWeightContainers.forEach {
                it.visibility = View.VISIBLE
            }
            gvwrContainers.forEach {
                it.visibility = View.GONE
            }
            gvwrInfoIcons.forEach {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Posts an empty block to the UI thread; its function reference is what viewDidAppear
     * registers as the app state listener.
     */
    internal fun update(state: AppState) = runOnUiThread {
        // nothing to refresh on state changes
    }

    /**
     * Calls update once, then subscribes it to later state changes. This subscription must be
     * matched by the unregister in viewDidDisappear, or the listener stays registered after the
     * view leaves.
     */
    override fun viewDidAppear() {
        super.viewDidAppear()
        this.update(App.state)
        App.registerUpdateListener(this, ::update)
    }

    override fun viewDidDisappear() {
        super.viewDidDisappear()
        // Removes the listener registered under this view in viewDidAppear.
        App.unregisterUpdateListener(this)
    }
}
