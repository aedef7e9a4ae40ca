/*
 * Shows the debug layout with the toolbar hidden. The view subscribes to App state updates after
 * it appears, rendering the current state first, and unsubscribes when it disappears. update()
 * receives each state.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.AppState

import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

class DebugView(context: Context, viewState: DebugViewState) : ReactorView(context, R.layout.debug_view, viewState) {
    fun state(): ReactorViewState = DebugViewState()

    override fun viewSetup(toolbar: Toolbar) {
        toolbar.visibility = View.GONE
    }

    override fun viewDidAppear() {
        super.viewDidAppear()

        update(App.state)
        App.registerUpdateListener(this) { this.update(it) }
    }

    override fun viewDidDisappear() {
        super.viewDidDisappear()

        App.unregisterUpdateListener(this)
    }

    private fun update(state: AppState) {

    }
}
