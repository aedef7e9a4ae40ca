/*
 * Runs a weighing screen that moves a needle gauge to the vehicle's estimated mass.
 * TorveNia.weightMeasure is the shared state, and 0.0 means nothing has been weighed yet. Setup
 * shows a prepare panel when no weight is stored, and the ready button resets the mass algorithm
 * and fades in driving instructions. While instructions show, each AppState from App's listener
 * tracks launches and mass confidence. Low confidence during a launch raises the instructions HUD,
 * and confidence of .2 or more raises a "Weigh Complete" alert whose OK button stores the mass and
 * moves the needle. The listener is registered in viewDidAppear and removed in viewDidDisappear.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.torvenia.hallgauge.GaugeType
import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.MassAlgorithmManager
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.WeightUnit
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.AppState
import com.torvenia.hallgauge.hideIfNotDebug
import com.torvenia.hallgauge.haulGaugeAlert
import com.torvenia.hallgauge.haulGaugeAlertView
import com.torvenia.hallgauge.hud
import com.torvenia.hallgauge.animateAngle
import com.torvenia.hallgauge.normalizeValueFromRangeToRange
import com.torvenia.hallgauge.runOnUiThread
import com.torvenia.hallgauge.screenShot
import com.torvenia.hallgauge.viewcomponent.GaugeChanger
import io.evlaza.reactornavigation.ReactorView
import timber.log.Timber

/**
 * lastAngle holds the needle's current angle, so each animation starts from where the previous one
 * ended.
 */
class WeighLoadView(context: Context, viewState: WeighLoadViewState,
                       private var currentMass: Double = 0.0, private var lastAngle: Float = 0f
) : ReactorView(context, R.layout.weigh_load_view, viewState) {

    /**
     * Raised when confidence stays low during a launch; dismissed when the vehicle stops, when the
     * weight locks, or when the instructions are hidden.
     */
    val instructionsHud = context.hud(context.getString(R.string.come_to_complete_stop), context.getString(R.string.try_again))
    /**
     * Confidence value at which the HUD was last raised; the HUD is not raised again for an
     * unchanged value.
     */
    var currentMassConfidence = 0.0
    var launchInProgress = false
    /**
     * Set once a weight is locked, so update does not stack another completion alert while the
     * dialog waits for OK.
     */
    private var lockingWeight = false
    private var showingInstructions = false
    var showingAlert = false

    /**
     * Puts the mass algorithm into CHANGE_LOAD, drops the needle to zero and clears the stored
     * weight, so every 0.0 check afterwards treats the load as unweighed.
     */
    private fun resetWeight() {
        MassAlgorithmManager.nextState = MassAlgorithmManager.State.CHANGE_LOAD
        MassAlgorithmManager.nextState = MassAlgorithmManager.State.CHANGE_LOAD
        setGaugeWeightTo(0.0)
        TorveNia.weightMeasure = 0.0
    }
    
    private fun showPrepareView() {
        resetWeight()
        findViewById<FrameLayout>(R.id.prepare).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.prepare).alpha = 1f
    }

    /**
     * Fades the panel out over 500 ms and sets it to GONE only when the fade ends; the visibility
     * check skips an already hidden panel.
     */
    private fun hidePrepareView() {
        if (findViewById<FrameLayout>(R.id.prepare).visibility == View.VISIBLE) {
            runOnUiThread {
                findViewById<FrameLayout>(R.id.prepare).animate().alpha(0f).setDuration(500)
                    .withEndAction {
                        findViewById<FrameLayout>(R.id.prepare).visibility = View.GONE
                    }
            }
        }
    }
    
    /**
     * The ready button calls resetWeight first, so the stored weight is 0.0 there and the
     * instructions branch runs; the else branch calls hideInstructionsView, which clears
     * showingInstructions again.
     */
    private fun showInstructionView() {
        showingInstructions = true
        if (TorveNia.weightMeasure == 0.0) {
            hidePrepareView()
            findViewById<FrameLayout>(R.id.instructions).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.instructions).alpha = 0f
            findViewById<FrameLayout>(R.id.instructions).animate().alpha(1f).setDuration(500)
        } else {
            showPrepareView()
            hideInstructionsView()
        }
    }
    
    /**
     * Both flags clear at once, so update stops its weighing logic immediately even though the
     * panel becomes GONE only after its 500 ms fade.
     */
    private fun hideInstructionsView() {
        showingInstructions = false
        showingAlert = false
        if (findViewById<FrameLayout>(R.id.instructions).visibility == View.VISIBLE) {
            runOnUiThread {
                instructionsHud.dismiss()
                findViewById<FrameLayout>(R.id.instructions).animate().alpha(0f).setDuration(500)
                    .withEndAction {
                        findViewById<FrameLayout>(R.id.instructions).visibility = View.GONE
                        showingInstructions = false
                    }
            }
        }
    }
    
    fun state() = WeighLoadViewState()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val layout = findViewById<LinearLayout>(R.id.debugLayout)
        layout.hideIfNotDebug()
    }

    override fun viewSetup(toolbar: Toolbar) {
        toolbar.visibility = VISIBLE
        toolbar.setBackgroundResource(R.color.hgLightGray)
        toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.weigh)
        toolbar.findViewById<TextView>(R.id.customTitle).setTextColor(ContextCompat.getColor(context, R.color.white))
        // A weight stored on an earlier visit is kept for the branch below; with none, the reset
        // starts the algorithm afresh.
        if (TorveNia.weightMeasure == 0.0) resetWeight()
        // Selects the drawable level of the gauge face for the chosen weight unit.
        findViewById<ImageView>(R.id.weighGaugeImageView).setImageLevel(
            TorveNia.gauges.weighGauge.getIndex(TorveNia.weightUnit)
        )
        findViewById<GaugeChanger>(R.id.gaugeChanger).setGauge(
            findViewById<ImageView>(R.id.weighGaugeImageView),
            GaugeType.Weigh
        ) {
            updateGaugeWeight()
        }
        // Restores the needle to a weight kept from an earlier weighing instead of leaving it at
        // zero.
        if (TorveNia.weightMeasure > 0) {
            setGaugeWeightTo(TorveNia.weightMeasure)
        }
        if (TorveNia.weightMeasure == 0.0) {
            showPrepareView()
        }
        findViewById<Button>(R.id.weighReadyButton).setOnClickListener {
            lockingWeight = false
            resetWeight()
            showInstructionView()
        }
        findViewById<Button>(R.id.printMassButton).setOnClickListener {
            // Moves only the needle to 15000 lb; TorveNia.weightMeasure is left unchanged.
            setGaugeWeightTo(15000.0)
        }
        findViewById<Button>(R.id.screenshot).setOnClickListener {
            screenShot(it)
        }
    }

    override fun viewDidAppear() {
        super.viewDidAppear()
        App.registerUpdateListener(this) {
            update(it)
        }
        // Pushes the current state right away, so the view does not wait for the next change to
        // draw.
        update(App.state)
    }

    override fun viewDidDisappear() {
        super.viewDidDisappear()
        App.unregisterUpdateListener(this)
    }

    /**
     * The vehicle-handling steps run only while instructions are showing; at other times an open
     * HUD is closed.
     */
    fun update(state: AppState) {
        updateDebugTextViews(state)
        if (showingInstructions) {
            runOnUiThread {
                state.vehicle?.let { vehicle ->
                    if (vehicle.speed > 0 && !launchInProgress) launchInProgress = true
                    if (vehicle.speed == 0 && launchInProgress) launchInProgress = false
                    if (vehicle.speed == 0 && showingAlert) {
                        showingAlert = false
                        instructionsHud.dismiss()
                    }
                    // Example: confidence 0.1 during a launch with currentMassConfidence 0.0
                    // raises the HUD and records 0.1; a later launch that still reports 0.1 raises
                    // nothing.
                    if (vehicle.previousMassConfidence < .2 && launchInProgress && !showingAlert) {
                        if (vehicle.previousMassConfidence != currentMassConfidence) {
                            Timber.e("Showing alert")
                            instructionsHud.show()
                            showingAlert = true
                            currentMassConfidence = vehicle.previousMassConfidence
                        }
                    }
                }
            }
            // Unlike the block above, this one is not posted to the UI thread; it runs on
            // whichever thread delivers the update.
            state.vehicle?.let { vehicle ->

                if (vehicle.massPrevious != currentMass && TorveNia.weightMeasure == 0.0) {
                    // currentMass follows massPrevious only while no weight is stored.
                    currentMass = vehicle.massPrevious
                }
                // lockingWeight is cleared by the ready button, so the weight-locked alert is
                // raised once per weighing.
                if (vehicle.previousMassConfidence >= .2 && TorveNia.weightMeasure == 0.0 && !lockingWeight) {
                    Timber.e("locking weight")
                    lockingWeight = true
                    instructionsHud.dismiss()
                    showingAlert = false
                    showWeightLockedAlert(vehicle.massPrevious)
                }
            }
        } else {
            if (instructionsHud.isShowing) {
                runOnUiThread {
                    showingAlert = false
                    instructionsHud.dismiss()
                }
            }
        }
    }

    /**
     * The mass is committed only when OK is pressed; until then the stored weight stays 0.0 and
     * lockingWeight blocks further alerts.
     */
    private fun showWeightLockedAlert(newMass: Double) {
        runOnUiThread {
            val view =
                context.haulGaugeAlertView("Weigh Complete", redButtonTitle = context.getString(R.string.ok))
            val dialog = context.haulGaugeAlert(view)
            val button = view.findViewById<Button>(R.id.redButton)
            button.setOnClickListener {
                // Hiding the instructions clears showingInstructions, so later updates no longer
                // lock or alert.
                hideInstructionsView()
                dialog.dismiss()
                setGaugeWeightTo(newMass)
                TorveNia.weightMeasure = newMass
            }
            Timber.e("Showing weighcomplete alert")
            dialog.show()
        }
    }

    fun updateGaugeWeight() {
        setGaugeWeightTo(TorveNia.weightMeasure)
    }

    /**
     * Example: 60000 lb is clamped to 50000 lb; in KG it becomes 50000 times LBS_TO_KG_SCALAR, and
     * that figure is scaled against the gauge's rangeMax to give the needle angle.
     */
    private fun setGaugeWeightTo(newMass: Double) {
        // Clamp to the gauge maximum and convert pounds to kilograms when that unit is selected
        val maxWeightInLbs = if (newMass > 50000) 50000.0 else newMass
        val maxWeight = if (TorveNia.weightUnit == WeightUnit.KG) maxWeightInLbs * TorveNia.LBS_TO_KG_SCALAR else maxWeightInLbs
        
        // Only startingMax is passed; the helper's default arguments supply the other bounds of
        // the mapping.
        val newAngle = maxWeight.normalizeValueFromRangeToRange(startingMax = TorveNia.gauges.weighGauge.rangeMax).toFloat()
        runOnUiThread {
            findViewById<ImageView>(R.id.weighGaugeNeedleImageView).animateAngle(lastAngle, newAngle)
            // The angle is recorded inside the UI runnable, so the next call animates from the
            // angle actually used.
            lastAngle = newAngle
        }
    }

    /**
     * Debug readouts for speed, RPM, confidence, maps, lost packets, acceleration and mass; with
     * no vehicle in the state the templates print "null".
     */
    private fun updateDebugTextViews(state: AppState) {
        runOnUiThread {
            findViewById<TextView>(R.id.speedTestTextView).text = "Speed: ${state.vehicle?.speed}"
            findViewById<TextView>(R.id.rpmTestTextView).text = "RPMs: ${state.vehicle?.engineSpeed}"
            findViewById<TextView>(R.id.confidenceTestTextView).text =
                "Confidence: ${String.format("%.2f",state.vehicle?.previousMassConfidence)}"
            findViewById<TextView>(R.id.currentMapTestTextView).text =
                "Current Map: ${state.vehicle?.currentMapNumber}"
            findViewById<TextView>(R.id.selfCalMapTestTextView).text =
                "SelfCalMap: ${state.vehicle?.selfCalibrationMapNumber}"
            findViewById<TextView>(R.id.lostPacketCountTestView).text =
                "Lost Packets: ${state.lostPacketCount}"
            findViewById<TextView>(R.id.longAccelerationTestTextView).text =
                "Long_AccelD: ${String.format("%.4f", (MassAlgorithmManager.cVars.long_AccelD))}"
            findViewById<TextView>(R.id.calAdjCoeff).text =
                "CalAdjCoeff: ${state.vehicle?.calAdjustSavedCoefficient}"
            findViewById<TextView>(R.id.prevMass).text =
                "MassPrevious: ${state.vehicle?.previousMass}"
        }
    }
}
