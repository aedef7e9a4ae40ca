package io.evlaza.reactornavigation

/**
 * The navigation core's state: the root container, and through it the visible view.
 */
abstract class NavigationStateProtocol {
    /**
     * Navigation events move the state only when this is a NavContainerState.
     */
    abstract val rootViewContainer: ViewContainerState

    fun findVisibleView(): ReactorViewState? = rootViewContainer.findVisibleView()
}
