package io.evlaza.reactornavigation

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar

/**
 * One screen. The layout is inflated into the view as it is made, so subclasses can find their
 * child views in their own init blocks.
 */
abstract class ReactorView(context: Context, layoutRes: Int, val viewState: ReactorViewState) : FrameLayout(context) {
    init {
        View.inflate(context, layoutRes, this)
    }

    /**
     * Called by the activity when the view is shown, before viewDidAppear, with the activity's
     * toolbar.
     */
    open fun viewSetup(toolbar: Toolbar) {}

    /**
     * Called after viewSetup each time the view is shown.
     */
    open fun viewDidAppear() {}

    /**
     * Called before the view is removed from the container.
     */
    open fun viewDidDisappear() {}
}
