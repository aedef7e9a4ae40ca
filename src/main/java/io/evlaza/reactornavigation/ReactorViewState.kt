package io.evlaza.reactornavigation

import android.content.Context

/**
 * The data of one screen; navigation keeps these, and the activity makes the view from the one
 * that is visible.
 */
interface ReactorViewState {
    /**
     * Called each time this state becomes visible; each call makes a new view.
     */
    fun view(context: Context): ReactorView
}
