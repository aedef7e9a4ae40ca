/*
 * Shows the tongue-weight setup screen, with a gray toolbar, a white title and a ready button that
 * starts scale initialization. Pressing the button shows a blocking initializing dialog and moves
 * MassAlgorithmManager to PITCH_RESET. It also schedules a 10-second task that moves the manager
 * to PITCH_READY_0, pushes the tongue weight display on the UI thread and dismisses the dialog.
 * The button, the dialog's block and viewDidDisappear all share one navigation timer, so leaving
 * the screen or running that block cancels a pending push.
 */
package com.torvenia.hallgauge.views

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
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

class TongueWeightView(context: Context, viewState: TongueWeightViewState) : ReactorView(context, R.layout.tongue_weight_view, viewState) {

    //region Dialogs
    private var navigationTimer = Timer()
    /**
     * The block handed to hud cancels any pending navigation task and swaps in a fresh timer, so
     * the next button press can schedule again.
     */
    internal val initializingDialog: AlertDialog = context.hud("Initializing Scale", "Do not bump vehicle") {
        navigationTimer.cancel()
        navigationTimer = Timer()
    }
    //endregion

    fun state(): ReactorViewState = TongueWeightViewState()

    override fun viewSetup(toolbar: Toolbar) {
        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundResource(R.color.hgHeaderGray)
        toolbar.findViewById<TextView>(R.id.customTitle).setText(context.getString(R.string.tongue_weight_action_bar))
        toolbar.findViewById<TextView>(R.id.customTitle).setTextColor(ContextCompat.getColor(context, R.color.white))

        // Linking the button with button listener
        this.findViewById<Button>(R.id.twReadyButton).setOnClickListener {
            // Show a blocking HUD and reset pitch, then after 10 seconds switch to the pitch-ready state and show the display
            initializingDialog.show()
            MassAlgorithmManager.nextState = MassAlgorithmManager.State.PITCH_RESET
            // The task runs on the timer's own thread, which is why the navigation push is posted
            // to the UI thread.
            navigationTimer.schedule(object : TimerTask(){
                override fun run() {
                    MassAlgorithmManager.nextState = MassAlgorithmManager.State.PITCH_READY_0
                    this@TongueWeightView.runOnUiThread{
                        App.pushTongueWeightDisplay()
                    }
                    initializingDialog.dismiss()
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
        navigationTimer.cancel()
        // A fresh timer is needed so the button still works if this view appears again.
        navigationTimer = Timer()
        App.unregisterUpdateListener(this)
    }

    /**
     * The body is empty, so state updates received while the view is registered change nothing on
     * screen.
     */
    private fun update(state: AppState) {}
}
