/*
 * Weight-distribution screen whose ready button starts a timed scale initialization. A press shows
 * a hud dialog, sets MassAlgorithmManager to PITCH_RESET and schedules a task. After ten seconds
 * that task sets PITCH_READY_0, then on the UI thread pushes the lowered-tongue screen and
 * dismisses the dialog.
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

class WDUncoupledView(context: Context, viewState: WDUncoupledViewState) : ReactorView(context, R.layout.wd_uncoupled_view, viewState) {
    // Dismissing the dialog cancels the pending initialization
    private val alert: AlertDialog = context.hud(context.getString(R.string.initializing_scale), context.getString(R.string.not_bump)) {
        // initializingTimer is read when this callback runs, not when the dialog is built, so it
        // is null if no button press has happened yet.
        initializingTimer?.cancel()
    }
    /**
     * Holds only the most recently scheduled task, because each press overwrites it, so the dialog
     * can cancel only the newest one.
     */
    private var initializingTimer: TimerTask? = null

    fun state(): ReactorViewState {
        return WDUncoupledViewState()
    }

    override fun viewSetup(toolbar: Toolbar) {
        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundResource(R.color.hgHeaderGray)
        toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.weight_distribution_action_bar)
        toolbar.findViewById<TextView>(R.id.customTitle).setTextColor(resources.getColor(R.color.white))

        findViewById<Button>(R.id.wdReadyButton).setOnClickListener {
            alert.show()
            MassAlgorithmManager.nextState = MassAlgorithmManager.State.PITCH_RESET
            // Each press makes a new Timer, which runs its tasks on its own background thread.
            val timer = Timer()
            val task = object : TimerTask() {
                override fun run() {
                    // This runs on that Timer thread, so the UI work is posted through
                    // runOnUiThread.
                    MassAlgorithmManager.nextState = MassAlgorithmManager.State.PITCH_READY_0
                    runOnUiThread {
                        App.pushWDLoweredTongue()
                        alert.dismiss()
                    }
                }
            }
            timer.schedule(task, 10_000)
            initializingTimer = task
        }
    }

    override fun viewDidAppear() {
        super.viewDidAppear()

        update(App.state)
        App.registerUpdateListener(this, this::update)
    }

    override fun viewDidDisappear() {
        super.viewDidDisappear()

        App.unregisterUpdateListener(this)
    }

    private fun update(state: AppState) {

    }
}
