package io.evlaza.reactornavigation

/**
 * Navigation issues no commands; this is the navigation core's command type.
 */
sealed class NavigationCommand
