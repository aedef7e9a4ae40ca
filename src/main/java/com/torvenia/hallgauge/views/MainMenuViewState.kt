/*
 * Holds the state for the main menu and builds the MainMenuView that shows it.
 */
package com.torvenia.hallgauge.views

import android.content.Context

import io.evlaza.reactornavigation.ReactorViewState

data class MainMenuViewState(
        val description: String = "MainMenuState"
) : ReactorViewState {

    override fun view(context: Context): MainMenuView =
        MainMenuView(context, this)
}
