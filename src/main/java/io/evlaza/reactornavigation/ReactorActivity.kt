package io.evlaza.reactornavigation

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import io.evlaza.reactor.Core

/**
 * Shows the navigation core's visible view in the container, and swaps it as navigation changes:
 * the old view hears viewDidDisappear, the new one viewSetup with the toolbar, then viewDidAppear.
 */
abstract class ReactorActivity(private val layoutRes: Int, private val toolbarId: Int, private val containerId: Int) : AppCompatActivity() {
    abstract val navigationCore: Core<NavigationStateProtocol, NavigationEvent, NavigationCommand>

    /**
     * Compared by the identity of its state, so an unchanged screen is not rebuilt.
     */
    private var currentView: ReactorView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)
        // Navigation may be fired from any thread; the views are swapped on the UI thread.
        navigationCore.stateChanged.add(this) { runOnUiThread { showVisibleView() } }
        // The listener is added first, so a change fired in between is not missed. A second call
        // for the same state is skipped by the identity check.
        showVisibleView()
    }

    override fun onDestroy() {
        // Removed under the same key it was added with, so a destroyed activity is not called on
        // later changes.
        navigationCore.stateChanged.remove(this)
        super.onDestroy()
    }

    /**
     * Back pops the root stack; at its root view it leaves the app.
     */
    override fun onBackPressed() {
        val root = navigationCore.currentState.rootViewContainer
        // Pops only above the root view, the same rule the handler keeps.
        if (root is NavContainerState && root.views.size > 1) {
            navigationCore.fire(NavigationEvent.PopNavView(root.tag))
        } else {
            super.onBackPressed()
        }
    }

    private fun showVisibleView() {
        val viewState = navigationCore.currentState.findVisibleView() ?: return
        // An equal but new state object still rebuilds the view; only the very same object is
        // skipped.
        if (currentView?.viewState === viewState) return
        val container = findViewById<ViewGroup>(containerId)
        currentView?.let {
            it.viewDidDisappear()
            container.removeView(it)
        }
        val view = viewState.view(this)
        currentView = view
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.viewSetup(findViewById<Toolbar>(toolbarId))
        view.viewDidAppear()
    }
}
