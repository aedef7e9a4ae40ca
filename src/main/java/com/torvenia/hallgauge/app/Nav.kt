/*
 * Keeps a single app-wide navigation core that every caller shares.
 */
package com.torvenia.hallgauge.app

import io.evlaza.reactor.Core
import io.evlaza.reactornavigation.NavigationCommand
import io.evlaza.reactornavigation.NavigationEvent
import io.evlaza.reactornavigation.NavigationStateProtocol
import io.evlaza.reactornavigation.ReactorNavigation

object Nav {
  /**
   * Built on first access to Nav, starting from the main-menu root of NavigationState.
   */
  val core: Core<NavigationStateProtocol, NavigationEvent, NavigationCommand> = ReactorNavigation.createNavigationCore(NavigationState())
}
