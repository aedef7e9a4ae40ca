/*
 * Shows a notice screen, without a toolbar, that points users to a companion app. viewSetup wires
 * two buttons: one continues into this app, and the other opens the companion app's store listing.
 * After a fixed timestamp has passed, isExpired returns true and the continue button is hidden, so
 * only the download path is left.
 */
package com.torvenia.hallgauge.views

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.Toolbar
import android.view.View
import android.widget.Button
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.app.App
import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

class DiscontinueSupportView(context: Context) :
    ReactorView(context, R.layout.discontinue_view, DiscontinueSupportViewState()) {

    /**
     * Builds a new default state on each call, with the same value the constructor passes to
     * ReactorView.
     */
    fun state(): ReactorViewState = DiscontinueSupportViewState()

    override fun viewSetup(toolbar: Toolbar) {
        toolbar.visibility = View.GONE

        if (isExpired()) {
            findViewById<Button>(R.id.okButton).visibility = View.GONE
        }

        findViewById<Button>(R.id.okButton).setOnClickListener {
            // If a vehicle is already set, this returns to the main menu; otherwise it starts
            // setup.
            if (App.state.vehicle != null) App.unwindToMainMenu() else App.pushSetup()
        }

        findViewById<Button>(R.id.downloadButton).setOnClickListener {
            // The store-app URI is tried first. ActivityNotFoundException means nothing can handle
            // it, so the web listing is opened instead.
            try {
                this.context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + "com.example.companionapp")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                // No store app installed, fall back to the web page
                this.context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.companionapp")
                    )
                )
            }
        }
    }

    fun isExpired(): Boolean {
        val expiryTimestamp = 1609459200// Friday, January 1, 2021 12:00:00 AM UTC
        // The difference is in seconds and becomes fractional days; for example, 43200 seconds
        // past expiry gives -0.5, so the result is true.
        val daysLeft = (expiryTimestamp - (System.currentTimeMillis() / 1000.0)) / 60.0 / 60.0 / 24.0
        return daysLeft < 0
    }
}
