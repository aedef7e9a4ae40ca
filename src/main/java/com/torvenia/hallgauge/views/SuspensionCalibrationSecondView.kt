/*
 * Shows the second suspension-calibration step. Tapping the next button shows an "Initializing
 * Scale" hud, sets MassAlgorithmManager.nextState to PITCH_RESET and schedules a 15-second timer
 * task. When that task fires, it sets the state to PITCH_READY_0. On the UI thread it then
 * dismisses the hud and pushes the third step. The button, the hud callback and viewDidDisappear
 * all use the same navigationTimer, and each cancel is followed by a new Timer so that a later tap
 * can still schedule. While the view is visible it is registered for App state updates, which
 * update receives.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.torvenia.hallgauge.MassAlgorithmManager
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.AppState
import com.torvenia.hallgauge.hud
import com.torvenia.hallgauge.runOnUiThread

import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

import java.util.Timer
import java.util.TimerTask

class SuspensionCalibrationSecondView(context: Context, viewState: SuspensionCalibrationSecondViewState) : ReactorView(context, R.layout.suspension_calibration_second_view, viewState) {

    fun state(): ReactorViewState = SuspensionCalibrationSecondViewState()

    private var navigationTimer = Timer()
    internal val initializingDialog = context.hud("Initializing Scale", "Do not bump vehicle") {
        navigationTimer.cancel()
        navigationTimer = Timer()
    }

    override fun viewSetup(toolbar: Toolbar) {

        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundResource(R.color.hgLightGray)
        toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.suspension_cali)
        toolbar.findViewById<TextView>(R.id.customTitle).setTextColor(resources.getColor(R.color.white))
        findViewById<Button>(R.id.nextButton).setOnClickListener {
            initializingDialog.show()
            MassAlgorithmManager.nextState = MassAlgorithmManager.State.PITCH_RESET

            // The task runs on the Timer's background thread, so the dialog and navigation work is
            // posted to the UI thread.
            navigationTimer.schedule(object: TimerTask() {
                override fun run() {
                    MassAlgorithmManager.nextState = MassAlgorithmManager.State.PITCH_READY_0
                    runOnUiThread {
                        initializingDialog.dismiss()
                        App.pushSuspensionCalibrationThird()
                    }
                }
            }, 15000)
        }
    }

    override fun viewDidAppear() {
        super.viewDidAppear()
        update(App.state)
        App.registerUpdateListener(this, ::update)
    }

    override fun viewDidDisappear() {
        super.viewDidDisappear()
        navigationTimer.cancel()
        navigationTimer = Timer()
        App.unregisterUpdateListener(this)
    }

    private fun update(state: AppState) {
    }
}
