/*
 * Runs a calibration-adjust sequence of launches on one screen. viewSetup hands the prepared
 * weight to MassAlgorithmManager and shows the prepare panel, and tapping Ready starts the
 * sequence. After that, each App state update steps a small state machine on the UI thread. The
 * machine advances whenever vehicle.calAdjustCoefficient changes. The first change arms the
 * sequence. Each later change either opens a launch-complete dialog, whose button works only while
 * speed is 0, or ends calibration once the launch count passes 6. On finish, the final coefficient
 * is saved, the vehicle is handed to TorveNia and a dialog unwinds to the main menu. Updates
 * arrive only between viewDidAppear and viewDidDisappear.
 */
package com.torvenia.hallgauge.views

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.MassAlgorithmManager
import com.torvenia.hallgauge.MassAlgorithmManager.State
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.AppState
import com.torvenia.hallgauge.hideIfNotDebug
import com.torvenia.hallgauge.hud
import com.torvenia.hallgauge.haulGaugeAlertView
import com.torvenia.hallgauge.haulGaugeAlert
import com.torvenia.hallgauge.runOnUiThread
import com.torvenia.hallgauge.models.CalPrepWeight

import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

import timber.log.Timber

/**
 * The constructor defaults hold the whole session state. The view starts in PREPARE_VIEW with
 * prevCoefficient 0.0 and finished false, and the coefficient comparisons in update are measured
 * against these values.
 */
class WeighSelfCalAdjustView(context: Context,
                             viewState: com.torvenia.hallgauge.views.WeighSelfCalAdjustViewState,
                             private var calPrepWeight: CalPrepWeight,
                             private var currentViewState: WeighSelfCalAdjustViewState = WeighSelfCalAdjustViewState.PREPARE_VIEW,
                             private var isShowingLaunchAlert: Boolean = false,
                             private var prevCoefficient: Double = 0.0,
                             private var finished: Boolean = false,
                             private var showingAlertDialogView: HaulGaugeAlertView? = null
) : ReactorView(context, R.layout.weigh_self_cal_adjust_view, viewState) {

    /**
     * update acts only on PRE_FIRST_LAUNCH, READY, ALERT_SHOWING and CAL_FINISHED. PREPARE_VIEW
     * falls to the else branch, so updates change nothing but the debug texts until Ready is
     * tapped.
     */
    enum class WeighSelfCalAdjustViewState {
        PREPARE_VIEW,
        PRE_FIRST_LAUNCH,
        READY,
        ALERT_SHOWING,
        CAL_FINISHED
    }

    /**
     * Built once at construction from the two strings; the shown code only ever hides it, in
     * viewDidDisappear.
     */
    private val instructionsHud: AlertDialog

    init {
        val complete = context.getString(R.string.come_to_complete_stop)
        val tryAgain = context.getString(R.string.try_again)
        instructionsHud = context.hud(complete, tryAgain)
    }

    /**
     * Rebuilds the top-level WeighSelfCalAdjustViewState, fully qualified to tell it apart from
     * the nested enum, from calPrepWeight alone. The current step, prevCoefficient and finished
     * are not carried over.
     */
    fun state(): ReactorViewState? {
        return com.torvenia.hallgauge.views.WeighSelfCalAdjustViewState(calPrepWeight)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This layout holds the text views that updateDebugTextViews fills.
        findViewById<LinearLayout>(R.id.debugLayout).hideIfNotDebug()
    }

    /*
    *   Prepare view
    */

    private fun showPrepareView() {
        // show prepare view if it is hidden
        if (findViewById<FrameLayout>(R.id.prepare).visibility == View.GONE) {
            findViewById<FrameLayout>(R.id.prepare).visibility = View.VISIBLE
        }
    }

    private fun hidePrepareView() {
        if (findViewById<FrameLayout>(R.id.prepare).visibility == View.VISIBLE) {
            findViewById<FrameLayout>(R.id.prepare).visibility = View.GONE
        }
    }

    override fun viewSetup(toolbar: Toolbar) {
        // show toolbar
        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundResource(R.color.hgLightGray)
        // set title
        toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.weigh)
        toolbar.findViewById<TextView>(R.id.customTitle).setTextColor(ContextCompat.getColor(context, R.color.white))

        // prepare view
        MassAlgorithmManager.setCalAdjWeight(calPrepWeight.totalWeight)
        // The adjust weight is set and a reset is requested as soon as the screen is set up,
        // before the user taps Ready.
        MassAlgorithmManager.nextState = State.CALIBRATE_ADJUST_RESET
        showPrepareView()

        // Requires App.state.vehicle to be non-null at setup, since !! throws otherwise.
        Timber.e("PREPARE_VIEW ${prevCoefficient} ${App.state.vehicle!!.calAdjustCoefficient}")

        findViewById<Button>(R.id.weighReadyButton).let { start ->
            start.setOnClickListener {
                // Requests reset, adjust mode, then change load, in that order. Switching to
                // PRE_FIRST_LAUNCH is what lets update begin watching the coefficient.
                MassAlgorithmManager.nextState = State.CALIBRATE_ADJUST_RESET
                MassAlgorithmManager.nextState = State.CALIBRATE_ADJUST_MODE
                MassAlgorithmManager.nextState = State.CHANGE_LOAD
                currentViewState = WeighSelfCalAdjustViewState.PRE_FIRST_LAUNCH
                hidePrepareView()
            }
        }
    }

    /*
    *   Start
    */

    override fun viewDidAppear() {
        super.viewDidAppear()
        // Runs update once with the current state before registering, so the screen reflects the
        // state at appearance without waiting for the next change.
        update(App.state)
        App.registerUpdateListener(this, ::update)
    }

    override fun viewDidDisappear() {
        super.viewDidDisappear()
        // The hud is hidden on the UI thread, and unregistering stops update from running while
        // the view is off screen.
        runOnUiThread {
            instructionsHud.hide()
        }
        App.unregisterUpdateListener(this)
    }


    // Track User Launches

    fun update(state: AppState) {
        // All work is posted to the UI thread because it touches views. Once finished is set, or
        // while there is no vehicle, only the debug texts change.
        runOnUiThread {
            updateDebugTextViews(state)

            if (!finished && state.vehicle != null) {
                when (currentViewState) {
                    WeighSelfCalAdjustViewState.PRE_FIRST_LAUNCH -> { // ready to launch
                        // A coefficient change is the signal that a launch was measured. Example:
                        // prevCoefficient 0.0 and a new value of 1.02 records 1.02 and moves to
                        // READY without showing an alert.
                        if (prevCoefficient != state.vehicle!!.calAdjustCoefficient) { // waiting til status change to transition view state
                            Timber.e("PRE_FIRST_LAUNCH ${prevCoefficient} ${state.vehicle!!.calAdjustCoefficient}")
                            prevCoefficient = state.vehicle!!.calAdjustCoefficient
                            currentViewState = WeighSelfCalAdjustViewState.READY
                        }
                    }
                    WeighSelfCalAdjustViewState.READY -> { // launch completed
                        if (prevCoefficient != state.vehicle!!.calAdjustCoefficient) {
                            prevCoefficient = state.vehicle!!.calAdjustCoefficient
                            Timber.e("READY ${prevCoefficient} ${state.vehicle!!.calAdjustCoefficient}")
                            // Each further coefficient change counts as one launch. A
                            // calAdjustCurrLaunch of exactly 1.0 leaves the state unchanged. Above
                            // 6 (e.g. 7.0) it finishes, and anything else (e.g. 3.0) clears
                            // isShowingLaunchAlert so the next update shows the alert.
                            if (state.vehicle!!.calAdjustCurrLaunch != 1.0) {
                                if (state.vehicle!!.calAdjustCurrLaunch > 6) {
                                    currentViewState = WeighSelfCalAdjustViewState.CAL_FINISHED
                                }
                                else {
                                    isShowingLaunchAlert = false
                                    currentViewState = WeighSelfCalAdjustViewState.ALERT_SHOWING
                                }
                            }
                        }
                    }
                    WeighSelfCalAdjustViewState.ALERT_SHOWING -> {
                        // The first update in ALERT_SHOWING shows the dialog. Later updates only
                        // toggle its button from speed: 0 enables it at full opacity, and above 0
                        // dims it to 0.5 and disables it.
                        if (!isShowingLaunchAlert) {
                            Timber.e("ALERT_SHOWING ${prevCoefficient} ${state.vehicle!!.calAdjustCoefficient}")
                            isShowingLaunchAlert = true
                            showLaunchCompleteAlert()
                        } else {
                            if (isShowingLaunchAlert && state.vehicle!!.speed == 0) { // must be stopped to continue
                                showingAlertDialogView?.findViewById<Button>(R.id.redButton)?.alpha = 1f
                                showingAlertDialogView?.findViewById<Button>(R.id.redButton)?.isEnabled = true
                            }
                            if (isShowingLaunchAlert && state.vehicle!!.speed > 0) { // must be stopped to continue
                                showingAlertDialogView?.findViewById<Button>(R.id.redButton)?.alpha = 0.5f
                                showingAlertDialogView?.findViewById<Button>(R.id.redButton)?.isEnabled = false
                            }
                        }
                    }
                    WeighSelfCalAdjustViewState.CAL_FINISHED -> {
                        // finished is set first, so later updates skip the state machine and the
                        // dialog and manager requests happen once.
                        finished = true
                        showCalibrationCompleteAlert()
                        // After the completion dialog is requested, the manager is asked for a
                        // reset and then for change load.
                        MassAlgorithmManager.nextState = State.CALIBRATE_ADJUST_RESET
                        MassAlgorithmManager.nextState = State.CHANGE_LOAD
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Keeps the dialog's view in showingAlertDialogView so that update can toggle its button.
     * Tapping the button requests CHANGE_LOAD and returns to READY to wait for the next
     * coefficient change. It also shows the launch count as a whole number, e.g. 3.0 becomes "3".
     */
    private fun showLaunchCompleteAlert() {
        val title = context.getString(R.string.launch_completed)
        val message = context.getString(R.string.launch_completed_message)
        val buttonTitle = context.getString(R.string.ready)
        val view = context.haulGaugeAlertView(title, message, buttonTitle)
        val dialog = context.haulGaugeAlert(view)
        view.findViewById<Button>(R.id.redButton).setOnClickListener {
            MassAlgorithmManager.nextState = State.CHANGE_LOAD
            currentViewState = WeighSelfCalAdjustViewState.READY
            isShowingLaunchAlert = false
            findViewById<TextView>(R.id.launchProgressStart).text = App.state.vehicle!!.calAdjustCurrLaunch.toInt().toString()
            dialog.dismiss()
        }
        dialog.show()
        showingAlertDialogView = view
    }

    /**
     * Runs from update in CAL_FINISHED. The vehicle handoff is skipped when App.state has no
     * vehicle, but the dialog still appears, and its button dismisses it and unwinds to the main
     * menu.
     */
    private fun showCalibrationCompleteAlert() {
        val vehicle = App.state.vehicle
        vehicle?.let {
            // Saves the coefficient that calibration ended on as the saved value, then hands the
            // vehicle to TorveNia and zeroes the weight measure.
            vehicle.calAdjustSavedCoefficient = vehicle.calAdjustCoefficient
            TorveNia.vehicle = it
            TorveNia.weightMeasure = 0.0
        }
        runOnUiThread {
            val title = context.getString(R.string.weigh_calibration_complete)
            val buttonTitle = context.getString(R.string.ok)
            val view = context.haulGaugeAlertView(title, null, buttonTitle)
            val dialog = context.haulGaugeAlert(view)

            view.findViewById<Button>(R.id.redButton).setOnClickListener {
                dialog.dismiss()
                App.unwindToMainMenu()
            }

            dialog.show()
        }
    }


    /**
     * Runs on every update, even after finished. Safe calls print "null" when there is no vehicle,
     * e.g. "Speed: null".
     */
    private fun updateDebugTextViews(state: AppState) {
        runOnUiThread {
            findViewById<TextView>(R.id.speedCalTestTextView).text = "Speed: ${state.vehicle?.speed}"
            findViewById<TextView>(R.id.rpmCalTestTextView).text = "RPMs: ${state.vehicle?.engineSpeed}"
            findViewById<TextView>(R.id.selfCalAdjCoeffTestTextView).text = "SelfCalAdjCoeff: ${state.vehicle?.calAdjustCoefficient}"
            findViewById<TextView>(R.id.selfCalAdjStateTestTextView).text = "State: $currentViewState"
            // The launch count is read from App.state rather than from the state passed in.
            findViewById<TextView>(R.id.selfCalAdjLaunchTestTextView).text = "Launch: ${App.state.vehicle?.calAdjustCurrLaunch}"
            findViewById<TextView>(R.id.selfCalAdjWeightTestTextView).text = "Weight: ${calPrepWeight.totalWeight}"
        }
    }
}
