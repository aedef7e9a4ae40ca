/*
 * Shows the disclaimer layout with the toolbar hidden. Pressing the accept button asks App to push
 * the second disclaimer screen, and state() returns a fresh default DisclaimerViewState.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.view.View
import android.widget.Button

import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.app.App

import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

class DisclaimerView(context: Context, viewState: DisclaimerViewState) : ReactorView(context, R.layout.disclaimer_view, viewState) {
    fun state(): ReactorViewState {
        return DisclaimerViewState()
    }
    override fun viewSetup(toolbar: androidx.appcompat.widget.Toolbar) {
        toolbar.visibility = View.GONE
        findViewById<Button>(R.id.accept_button).setOnClickListener {
            App.pushDisclaimer2()
        }
    }
}
