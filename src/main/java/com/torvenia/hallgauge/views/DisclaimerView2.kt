/*
 * Shows a disclaimer screen with the toolbar hidden. Tapping accept records acceptance through
 * App, then unwinds to the main menu if a vehicle is already set, or pushes the setup flow if not.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.app.App
import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

class DisclaimerView2(context: Context, viewState: DisclaimerView2State) : ReactorView(context, R.layout.disclaimer_view_2, viewState) {

    /**
     * Returns a fresh DisclaimerView2State with its default description, not the state passed to
     * the constructor.
     */
    fun state(): ReactorViewState = DisclaimerView2State()

    override fun viewSetup(toolbar: Toolbar) {
        toolbar.visibility = View.GONE

        findViewById<Button>(R.id.accept_button).setOnClickListener{
            App.disclaimerAccepted()
            if (App.state.vehicle != null){
                App.unwindToMainMenu()
            }
            else {
                App.pushSetup()
            }
        }
    }
}
