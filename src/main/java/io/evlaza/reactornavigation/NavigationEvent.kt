package io.evlaza.reactornavigation

sealed class NavigationEvent {
    /**
     * A tag that is not the root container's leaves the stack unchanged.
     */
    class PushNavView(val viewState: ReactorViewState, val containerTag: String) : NavigationEvent()

    /**
     * The container's root view is never popped.
     */
    class PopNavView(val containerTag: String) : NavigationEvent()

    /**
     * Null unwinds to the container's root view. Otherwise the stack is cut back to the first view
     * of viewState's class, which is replaced by viewState; a stack without one is left as it is.
     */
    class UnwindToView(val viewState: ReactorViewState?, val containerTag: String) : NavigationEvent()
}
