/*
 * Shows the screen that starts the payload measurement. Tapping the ready button sets
 * MassAlgorithmManager to PITCH_RESET and shows a blocking HUD. After ten seconds it sets
 * PITCH_READY_0, pushes the payload scale view and dismisses the HUD. Leaving the view, or the
 * HUD's callback, cancels the pending timer before it fires.
 */
package com.torvenia.hallgauge.views

import android.app.AlertDialog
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

class PayloadView(context: Context, viewState: PayloadViewState) : ReactorView(context, R.layout.payload_view, viewState) {
    /**
     * A cancelled java.util.Timer cannot schedule again, so each cancel is followed by a fresh
     * Timer for the next tap.
     */
    private val initializingHUD: AlertDialog = context.hud(resources.getString(R.string.initializing_scale), resources.getString(R.string.do_not_bump_vehicle)) {
        navigationTimer.cancel()
        navigationTimer = Timer()
    }
    private var navigationTimer: Timer = Timer()

    fun state(): ReactorViewState {
        return PayloadViewState()
    }

    override fun viewSetup(toolbar: Toolbar) {
        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundResource(R.color.hgHeaderGray)
        toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.payload)
        toolbar.findViewById<TextView>(R.id.customTitle).setTextColor(resources.getColor(R.color.white))

        findViewById<Button>(R.id.payloadReadyButton)
                .setOnClickListener {
                    initializingHUD.show()
                    // The state is set before scheduling, so the reset runs during the 10000 ms
                    // wait.
                    MassAlgorithmManager.nextState = MassAlgorithmManager.State.PITCH_RESET
                    navigationTimer.schedule(object : TimerTask() {
                        override fun run() {
                            MassAlgorithmManager.nextState = MassAlgorithmManager.State.PITCH_READY_0
                            // The navigation push is posted to the UI thread because TimerTask.run
                            // executes on the timer's own background thread.
                            runOnUiThread {
                                App.pushPayloadScale()
                            }
                            initializingHUD.dismiss()
                        }
                    }, 10000)
                }
    }

    override fun viewDidAppear() {
        super.viewDidAppear()
        update(App.state)
        App.registerUpdateListener(this, this::update)
    }

    override fun viewDidDisappear() {
        super.viewDidDisappear()
        // Cancelling here keeps the pending task from pushing the scale view after this view has
        // left the screen.
        navigationTimer.cancel()
        navigationTimer = Timer()
        App.unregisterUpdateListener(this)
    }

    private fun update(state: AppState) {

    }
}
