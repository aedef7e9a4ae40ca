/*
 * Shows the vehicle's accelerometer level readings and lets the user capture a new level. Pressing
 * the button shows a blocking dialog, clears the captured flag, and after 3 seconds sets
 * MassAlgorithmManager's next state to level capture. Each App state update refreshes the x/y/z
 * fields. Once accelLevelCaptured comes back true, update clears it and goes to orientation
 * selection if the sensor is vertical, or back to the main menu otherwise. The update listener is
 * registered in viewDidAppear and removed in viewDidDisappear, which also cancels any pending
 * timer task and dismisses the dialog.
 */
package com.torvenia.hallgauge.views

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.torvenia.hallgauge.TorveNia
import com.torvenia.hallgauge.MassAlgorithmManager
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.AppState
import com.torvenia.hallgauge.hideIfNotDebug
import com.torvenia.hallgauge.hud
import com.torvenia.hallgauge.runOnUiThread
import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState
import java.util.Timer
import java.util.TimerTask
import timber.log.Timber

class ReSetLevelView(context: Context, viewState: ReSetLevelViewState):
    ReactorView(context, R.layout.set_level_view, viewState) {

    /**
     * Returns a new default state, not the viewState passed to the constructor.
     */
    fun state(): ReactorViewState {
        return ReSetLevelViewState()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val debugAccelLayout = findViewById<LinearLayout>(R.id.debugAccelLayout)
        debugAccelLayout.hideIfNotDebug()
    }

    override fun viewSetup(toolbar: Toolbar) {
        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundResource(R.color.hgLightGray)
        toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.set_level)
        toolbar.findViewById<TextView>(R.id.customTitle).setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    override fun viewDidAppear() {
        super.viewDidAppear()
        // Calling update with the current state first fills the readouts before any change
        // notification arrives.
        update(App.state)
        App.registerUpdateListener(this, this::update)
        Timber.e("Reached reset torvenia level page for ${TorveNia.vin}")

        findViewById<Button>(R.id.setLevelButton).setOnClickListener {
            initializingHud.show()
            // Clearing the flag before capture starts means only a capture finished after this
            // press can make update navigate away.
            App.accelLevelCaptured(false)
            // Switch the algorithm to level capture after 3 seconds
            navigationTimer.schedule(object : TimerTask() {
                override fun run() {
                    // The TimerTask runs on the Timer's own thread, so the state switch is posted
                    // back through runOnUiThread.
                    this@ReSetLevelView.runOnUiThread {
                        MassAlgorithmManager.nextState = MassAlgorithmManager.State.SET_ACCELEROMETER_LEVEL
                    }
                }
            }, 3000)
        }
    }

    override fun viewDidDisappear() {
        super.viewDidDisappear()
        // A cancelled Timer cannot schedule again, so it is replaced; cancelling stops a pending
        // level-capture switch from firing after the page is gone.
        navigationTimer.cancel()
        navigationTimer = Timer()
        this.runOnUiThread {
            initializingHud.dismiss()
        }
        App.unregisterUpdateListener(this)
    }

    /**
     * Set once a capture is handled and never reset, so this instance navigates at most once, even
     * if more updates arrive with the flag still true.
     */
    private var settingLevel = false

    fun update(state: AppState) {

        // Only the text writes are posted through runOnUiThread; the navigation check below runs
        // on the caller's thread.
        this.runOnUiThread {
            // A null at any step of vehicle, accelerometerLevel or the axis value shows the
            // unknown string instead.
            findViewById<TextView>(R.id.textViewAccelx).text = state.vehicle?.accelerometerLevel?.x?.toString() ?: context.getString(R.string.unknown)
            findViewById<TextView>(R.id.textViewAccely).text = state.vehicle?.accelerometerLevel?.y?.toString() ?: context.getString(R.string.unknown)
            findViewById<TextView>(R.id.textViewAccelz).text = state.vehicle?.accelerometerLevel?.z?.toString() ?: context.getString(R.string.unknown)
        }

        if(state.accelLevelCaptured && !settingLevel){
            Timber.e("Vehicle object : ${state.vehicle}\n")
            Timber.e("SensorIsVertical : ${state.vehicle?.sensorIsVertical}\n")
            Timber.e("SensorOrientation :${state.vehicle?.sensorOrientation}\n")
            Timber.e("AccelLevel X : ${state.vehicle?.accelerationOffsets?.x.toString()}\n")
            Timber.e("AccelLevel Y : ${state.vehicle?.accelerationOffsets?.y.toString()}\n")
            Timber.e("AccelLevel Z : ${state.vehicle?.accelerationOffsets?.z.toString()}\n")
            settingLevel = true
            App.accelLevelCaptured(false)
            // A null vehicle or null sensorIsVertical counts as not vertical and takes the
            // main-menu branch.
            if(state.vehicle?.sensorIsVertical == true){
                App.pushSelectOrientation()
            }else {
                TorveNia.previousNav = ""
                App.unwindToMainMenu()
            }
        }
    }

    /**
     * Built when the view is constructed, and passes unwindOnCancel = false to hud.
     */
    private val initializingHud : AlertDialog = context.hud(context.getString(R.string.initializing), context.getString(R.string.do_not_bump_vehicle), unwindOnCancel = false)

    private var navigationTimer: Timer = Timer()
}
