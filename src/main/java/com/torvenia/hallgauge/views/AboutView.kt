/*
 * Shows the About screen within the reactor navigation framework. viewSetup makes the shared
 * toolbar visible, gives it a gray header and sets a white About title. While the view is on
 * screen, it applies the current App state and listens for later changes, and it stops listening
 * when it disappears.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.AppState
import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

class AboutView(context: Context, viewState: AboutViewState): ReactorView(context, R.layout.about_view, viewState) {
    /**
     * Returns a new default AboutViewState, not the one given to the constructor.
     */
    fun state(): ReactorViewState = AboutViewState()

    override fun viewSetup(toolbar: Toolbar) {
        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundResource(R.color.hgHeaderGray)
        toolbar.findViewById<TextView>(R.id.customTitle).text = context.getString(R.string.about)
        toolbar.findViewById<TextView>(R.id.customTitle).setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    override fun viewDidAppear() {
        super.viewDidAppear()
        // Applies the current state once before registering, so the view does not wait for the
        // next change to be drawn.
        update(App.state)
        App.registerUpdateListener(this, this::update)
    }

    override fun viewDidDisappear() {
        super.viewDidDisappear()
        // Unregistering here means App no longer holds or calls a view that has left the screen.
        App.unregisterUpdateListener(this)
    }

    private fun update(state: AppState) {

    }
}
