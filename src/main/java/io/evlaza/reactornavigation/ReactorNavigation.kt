/*
 * Builds the navigation core and the handler it runs, which changes only a root container that is
 * a NavContainerState. Push appends a view, pop drops the last view but keeps the root, and unwind
 * cuts the stack back. Each change yields a new state wrapping a copied container, which Core sets
 * and sends to its listeners.
 */
package io.evlaza.reactornavigation

import io.evlaza.purestatemachine.StateUpdate
import io.evlaza.reactor.Core

object ReactorNavigation {
    fun createNavigationCore(initialState: NavigationStateProtocol): Core<NavigationStateProtocol, NavigationEvent, NavigationCommand> =
        Core(initialState, emptyList(), ::handleEvent)

    /**
     * Events for a tag that is not the root container's leave the state as it is.
     */
    private fun handleEvent(state: NavigationStateProtocol, event: NavigationEvent): StateUpdate<NavigationStateProtocol, NavigationCommand> {
        val container = state.rootViewContainer as? NavContainerState ?: return StateUpdate.NoUpdate()
        val views = container.views
        val newViews = when (event) {
            is NavigationEvent.PushNavView ->
                if (event.containerTag == container.tag) views + event.viewState else views
            is NavigationEvent.PopNavView ->
                if (event.containerTag == container.tag && views.size > 1) views.dropLast(1) else views
            is NavigationEvent.UnwindToView -> {
                val target = event.viewState
                // Views are matched by class: unwinding stack [A, B, C] to a new B' finds index 1
                // and gives [A, B'].
                val index = if (target == null) 0 else views.indexOfFirst { it::class == target::class }
                if (event.containerTag != container.tag || index < 0) views
                else views.take(index) + (target ?: views[0])
            }
        }
        // List equality uses each view state's equals, so a result equal to the current stack
        // sends nothing to listeners.
        if (newViews == views) return StateUpdate.NoUpdate()
        val newContainer = container.copy(views = newViews)
        return StateUpdate.State(object : NavigationStateProtocol() {
            override val rootViewContainer: ViewContainerState = newContainer
        })
    }
}
