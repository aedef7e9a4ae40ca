/*
 * Defines navigation tags and the initial navigation state: a root container tagged MAIN_NAV_TAG
 * that holds just the main menu view.
 */
package com.torvenia.hallgauge.app

import com.torvenia.hallgauge.views.MainMenuViewState
import io.evlaza.reactornavigation.NavContainerState
import io.evlaza.reactornavigation.NavigationStateProtocol
import io.evlaza.reactornavigation.ViewContainerState

// Navigation Tags
const val MAIN_NAV_TAG = "Main Menu Container"

const val MODAL_TAG = "Modal View"

class NavigationState : NavigationStateProtocol() {
  /**
   * Only code in this module can replace the root container.
   */
  override var rootViewContainer: ViewContainerState = NavContainerState(MAIN_NAV_TAG, listOf(MainMenuViewState()))
    internal set
}
