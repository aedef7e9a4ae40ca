/*
 * Lets the user pick one of four sensor orientations by tapping an image, with the toolbar hidden.
 * Each tap passes that image's number, 1 to 4, to MassAlgorithmManager.setOrientation and then
 * unwinds to the main menu. The view registers for App updates in viewDidAppear and unregisters in
 * viewDidDisappear, but update does nothing with the state it gets.
 */
package com.torvenia.hallgauge.views

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.torvenia.hallgauge.MassAlgorithmManager
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.AppState
import io.evlaza.reactornavigation.ReactorView
import io.evlaza.reactornavigation.ReactorViewState

class SelectOrientationReactorView(context: Context, viewState: SelectOrientationReactorViewState):
    ReactorView(context, R.layout.set_orientation_view, viewState) {

    /**
     * Returns a new default state rather than the one given to the constructor.
     */
    fun state(): ReactorViewState {
        return SelectOrientationReactorViewState()
    }

    override fun viewSetup(toolbar: Toolbar) {
        toolbar.visibility = View.GONE

        // Image orientationN passes the number N, so the layout's image order has to match the
        // numbers the algorithm expects.
        findViewById<ImageView>(R.id.orientation1).setOnClickListener {
            MassAlgorithmManager.setOrientation(1)
            App.unwindToMainMenu()
        }
        findViewById<ImageView>(R.id.orientation2).setOnClickListener {
            MassAlgorithmManager.setOrientation(2)
            App.unwindToMainMenu()
        }
        findViewById<ImageView>(R.id.orientation3).setOnClickListener {
            MassAlgorithmManager.setOrientation(3)
            App.unwindToMainMenu()
        }
        findViewById<ImageView>(R.id.orientation4).setOnClickListener {
            MassAlgorithmManager.setOrientation(4)
            App.unwindToMainMenu()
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

    fun update(state: AppState) {}
}
