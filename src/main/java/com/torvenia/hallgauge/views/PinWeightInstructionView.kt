/*
 * Shows the pin weight instructions and, once the user presses ready, starts scale initialization
 * before moving on to the pin weight scale. Pressing the button shows a HUD, sets the mass
 * algorithm to PITCH_RESET and schedules a ten second task. That task advances the algorithm to
 * PITCH_READY_0 and pushes the scale screen. One Timer field holds the pending task. It is
 * cancelled and recreated whenever the HUD's block runs or the view disappears, so a pending
 * navigation is dropped when the screen goes away.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.torvenia.hallgauge.TorveNia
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

class PinWeightInstructionView(context: Context, viewState: PinWeightInstructionViewState) : ReactorView(context, R.layout.pin_weight_instruction_view, viewState) {

    fun state(): ReactorViewState = PinWeightInstructionViewState()

    internal val initializingHUD = context.run {
        this.hud(getString(R.string.initializing_scale),
                getString(R.string.do_not_bump_vehicle)) {
            // A cancelled Timer rejects new tasks, so a fresh one replaces it to keep the ready
            // button usable.
            navigationTimer.cancel()
            navigationTimer = Timer()
        }
    }

    private var navigationTimer = Timer()

    override fun viewSetup(toolbar: Toolbar) {
        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundResource(R.color.hgHeaderGray)
        toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.pin_weight)
        toolbar.findViewById<TextView>(R.id.customTitle).setTextColor(resources.getColor(R.color.white))

        findViewById<ImageView>(R.id.payloadScaleGaugeImageView).setImageLevel(TorveNia.gauges.pinWeightGauge.getIndex(TorveNia.weightUnit))
        findViewById<Button>(R.id.pinWeightReadyButton).setOnClickListener {
            initializingHUD.show()
            MassAlgorithmManager.nextState = MassAlgorithmManager.State.PITCH_RESET
            // The task runs on the timer's own thread after 10000 ms, so the screen push is posted
            // to the UI thread.
            navigationTimer.schedule(object : TimerTask() {
                override fun run() {
                    MassAlgorithmManager.nextState = MassAlgorithmManager.State.PITCH_READY_0
                    runOnUiThread {
                        App.pushPINWeightScale()
                    }
                    initializingHUD.dismiss()
                }
            }, 10000)
        }
    }

    override fun viewDidAppear() {
        super.viewDidAppear()
        update(App.state)
        App.registerUpdateListener(this, ::update)
    }

    override fun viewDidDisappear() {
        super.viewDidDisappear()
        // Drops any pending task so navigation does not happen after leaving; the new Timer lets
        // the button schedule again if the view reappears.
        navigationTimer.cancel()
        navigationTimer = Timer()
        App.unregisterUpdateListener(this)
    }

    private fun update(appState: AppState) {}
}
