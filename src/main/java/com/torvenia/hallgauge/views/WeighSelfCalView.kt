/*
 * Runs a weigh self-calibration screen. The ready button passes the entered calibration weight to
 * MassAlgorithmManager and puts it into self-calibrate mode. From then on, each App state update
 * goes through update. While confidence stays below 1.0, each change in it shows a hud asking the
 * driver to stop. Once vSpd has read zero for long enough, the hud closes and the pedal
 * instruction moves to its next step. At a confidence of exactly 1.0, the calibration is uploaded,
 * the vehicle is published to TorveNia and App, and a completion alert sends the user back to the
 * main menu.
 */
package com.torvenia.hallgauge.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.MassAlgorithmManager
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.AppState
import com.torvenia.hallgauge.hideIfNotDebug
import com.torvenia.hallgauge.haulGaugeAlert
import com.torvenia.hallgauge.haulGaugeAlertView
import com.torvenia.hallgauge.hud
import com.torvenia.hallgauge.models.CalPrepWeight
import com.torvenia.hallgauge.networking.NetworkingManager
import com.torvenia.hallgauge.runOnUiThread

import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

import timber.log.Timber

/**
 * The constructor parameters carry the screen's mutable state machine. With the defaults it starts
 * in READY, with TEN_PERCENT as the next pedal step and the stop-detection flags cleared.
 */
class WeighSelfCalView(
    context: Context, viewState: WeighSelfCalViewState, private var calPrepWeight: CalPrepWeight,
    private var previousSelfCalConf: Double = 0.0, private var currentViewState: SelfCalViewState = SelfCalViewState.READY,
    private var currentPedalState: PedalState = PedalState.TEN_PERCENT, private var alertStartedTimestamp: Long = 0, private var firstTime: Boolean = true,
    private var isVSpeedZero: Boolean = false, private var secondsSinceAlertStarted: Long = 0, private var secondsSinceVSpeedZero: Long = 0,
    private var finished: Boolean = false

) : ReactorView(context, R.layout.weigh_self_cal_view, viewState) {

    enum class SelfCalViewState {
        READY,
        ALERT_SHOWING
    }

    enum class PedalState {
        TEN_PERCENT,
        FIFTY_PERCENT,
        ONE_HUNDRED_PERCENT
    }

    /**
     * Only calPrepWeight is captured here; confidence, pedal step and alert progress are not part
     * of the returned state.
     */
    fun state(): ReactorViewState = WeighSelfCalViewState(calPrepWeight)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The "debugLayout" is only shown in debug builds
        findViewById<LinearLayout>(R.id.debugLayout).hideIfNotDebug()
    }

    private fun showPrepareView() {
        if (findViewById<FrameLayout>(R.id.prepare).visibility == View.GONE) findViewById<FrameLayout>(R.id.prepare).visibility = View.VISIBLE
    }

    private fun hidePrepareView() {
        if (findViewById<FrameLayout>(R.id.prepare).visibility == View.VISIBLE) findViewById<FrameLayout>(R.id.prepare).visibility = View.GONE
    }

    override fun viewSetup(toolbar: Toolbar) {
        toolbar.visibility = View.VISIBLE

        toolbar.setBackgroundResource(R.color.hgLightGray)
        toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.weigh)
        toolbar.findViewById<TextView>(R.id.customTitle).setTextColor(ContextCompat.getColor(context, R.color.white))

        findViewById<Button>(R.id.weighReadyButton).setOnClickListener {
            Timber.e(calPrepWeight.totalWeight.toString())
            // The weight is set between the two nextState assignments, so the later assignment
            // leaves nextState at SELF_CALIBRATE_MODE.
            MassAlgorithmManager.nextState = MassAlgorithmManager.State.SELF_CALIBRATE_RESET
            MassAlgorithmManager.setUserCALWeight(calPrepWeight.totalWeight)
            MassAlgorithmManager.nextState = MassAlgorithmManager.State.SELF_CALIBRATE_MODE
            hidePrepareView()
        }

        // The first updatePedalUI call shows the ten percent instruction and moves
        // currentPedalState on to FIFTY_PERCENT. From then on, the field always holds the step
        // that will be shown next, not the one on screen.
        showPrepareView()
        updatePedalUI()
    }

    override fun viewDidAppear() {
        super.viewDidAppear()
        // The current App.state is applied at once, so the screen does not wait for the first
        // update callback before showing confidence.
        this.update(App.state)
        App.registerUpdateListener(this, ::update)
    }

    override fun viewDidDisappear() {
        super.viewDidDisappear()
        // Hiding the hud keeps a pending stop prompt from staying open after the screen leaves.
        // Unregistering ends the update calls that drive the state machine.
        runOnUiThread { instructionsHud.hide() }
        App.unregisterUpdateListener(this)
    }

    /**
     * One dialog is built when the view is constructed and reused for every stop prompt.
     */
    private val instructionsHud: AlertDialog = context.hud(context.getString(R.string.come_to_complete_stop), context.getString(R.string.try_again))

    private fun update(state: AppState) = runOnUiThread {
        updateDebugTextViews(state)
        if (!finished) {
            when (currentViewState) {
                SelfCalViewState.READY -> {
                    // Update UI
                    if (state.vehicle?.selfCalibrationConfidence != previousSelfCalConf) {
                        previousSelfCalConf = state.vehicle?.selfCalibrationConfidence ?: 0.0
                        findViewById<ProgressBar>(R.id.progressBar).progress = (previousSelfCalConf * 100).toInt()

                        // Show Alert
                        if (previousSelfCalConf != 1.0) {
                            currentViewState = SelfCalViewState.ALERT_SHOWING
                            alertStartedTimestamp = System.currentTimeMillis()

                            instructionsHud.show()
                        } else {
                            // Self calibration is complete
                            finished = true
                            App.state.vehicle?.run {
                                // The map number is cleared before the upload, and before the
                                // vehicle is published to TorveNia and App.vehicleUpdated.
                                currentMapNumber = -1
                                NetworkingManager.uploadWeighSelfCalibration(vin.toString(), macAddress.toString(), selfCalibrationMapNumber.toInt(), selfCalibrationAbcMapArray)
                                TorveNia.vehicle = this
                                TorveNia.weightMeasure = 0.0

                                App.vehicleUpdated(this)

                                showCalibrationCompleteAlert()
                            }
                        }
                    }
                }
                SelfCalViewState.ALERT_SHOWING -> {
                    // Elapsed times are whole seconds, truncated by the integer division, and
                    // counted from when the alert opened.
                    secondsSinceAlertStarted = (System.currentTimeMillis() - alertStartedTimestamp) / 1000
                    // firstTime limits this to the first zero reading per alert. After that, vSpd
                    // is not checked again until the alert closes.
                    if (MassAlgorithmManager.cVars.vSpd == 0 && firstTime) {
                        firstTime = false
                        isVSpeedZero = true
                        secondsSinceVSpeedZero = (System.currentTimeMillis() - alertStartedTimestamp) / 1000
                    }

                    // The first condition needs the alert open for at least 2 s and 2 s since zero
                    // was seen. For example, if zero is first seen at 3.4 s it is stored as 3, and
                    // an update at 5.0 s gives 5 - 3 = 2, which closes the alert. The second
                    // condition closes it at 15 s whenever zero has been seen at all, such as when
                    // zero first appears at 14 s.
                    if ((secondsSinceAlertStarted >= 2 && isVSpeedZero && (secondsSinceAlertStarted - secondsSinceVSpeedZero) >= 2)
                            || (System.currentTimeMillis() - alertStartedTimestamp) >= 15000 && isVSpeedZero) {

                        // The pedal instruction only advances after a completed stop. The flags
                        // are then reset, so the next confidence change starts a fresh alert.
                        updatePedalUI()

                        currentViewState = SelfCalViewState.READY
                        isVSpeedZero = false
                        firstTime = true
                        instructionsHud.hide()
                    }
                }
            }
        }
    }

    /**
     * The view fades out, the image level and text are swapped, and then it fades back in. The
     * swap waits for the fade-out to end, so the change is never visible at full alpha.
     */
    private fun updatePedalUI() = runOnUiThread {
        animatePedalViewVisibility(0f) {
            when (currentPedalState) {
                PedalState.TEN_PERCENT -> {
                    findViewById<ImageView>(R.id.pedal).setImageLevel(0)
                    findViewById<TextView>(R.id.pedalInstructions).text = resources.getString(R.string.ten_percent_pedal)
                    currentPedalState = PedalState.FIFTY_PERCENT
                }
                PedalState.FIFTY_PERCENT -> {
                    findViewById<ImageView>(R.id.pedal).setImageLevel(1)
                    findViewById<TextView>(R.id.pedalInstructions).text = resources.getString(R.string.fifty_percent_pedal)
                    currentPedalState = PedalState.ONE_HUNDRED_PERCENT
                }
                PedalState.ONE_HUNDRED_PERCENT -> {
                    findViewById<ImageView>(R.id.pedal).setImageLevel(2)
                    findViewById<TextView>(R.id.pedalInstructions).text = resources.getString(R.string.one_hundred_percent_pedal)
                    currentPedalState = PedalState.TEN_PERCENT
                }
            }

            animatePedalViewVisibility(1f) {}
        }
    }

    private fun animatePedalViewVisibility(alpha: Float, completion: () -> Unit) {
        findViewById<ImageView>(R.id.pedal).animate().alpha(alpha).setDuration(500).start()
        // Only the instruction text's animation carries the listener. Both views use the same 500
        // ms duration, so its end marks when both are faded.
        findViewById<TextView>(R.id.pedalInstructions).animate().alpha(alpha).setDuration(500).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                completion()
            }
        }).start()
    }

    private fun showCalibrationCompleteAlert() {
        // weightMeasure is zeroed here as well as in update, before the dialog is built on the UI
        // thread.
        TorveNia.weightMeasure = 0.0
        runOnUiThread {
            val completeAlertView = context.haulGaugeAlertView(context.getString(R.string.weigh_calibration_complete), null, context.getString(R.string.ok))
            val completeAlert = context.haulGaugeAlert(completeAlertView)
            // Pressing the button both closes the alert and unwinds to the main menu, so the user
            // always leaves the screen this way.
            completeAlertView.findViewById<Button>(R.id.redButton).setOnClickListener {
                completeAlert.dismiss()
                App.unwindToMainMenu()
            }
            completeAlert.show()
        }
    }

    /**
     * This runs on every update, even after finished is set. With no vehicle, each field shows the
     * text null.
     */
    private fun updateDebugTextViews(state: AppState) = runOnUiThread {
        findViewById<TextView>(R.id.speedCalTestTextView).text = "Speed: ${state.vehicle?.speed}"
        findViewById<TextView>(R.id.rpmCalTestTextView).text = "RPMs: ${state.vehicle?.engineSpeed}"
        findViewById<TextView>(R.id.confidenceCalTestTextView).text = "Confidence: ${state.vehicle?.selfCalibrationConfidence}"
    }
}
