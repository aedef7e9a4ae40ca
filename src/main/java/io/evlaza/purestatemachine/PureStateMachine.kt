package io.evlaza.purestatemachine

/**
 * Holds one state and moves it on through the handler, one event at a time.
 */
class PureStateMachine<S, E, C>(initialState: S, private val handler: (S, E) -> StateUpdate<S, C>) {
    /**
     * Volatile so reads outside handleEvent's lock see the latest state; only handleEvent writes
     * it.
     */
    @Volatile
    var currentState: S = initialState
        private set

    /**
     * Applies the handler's new state, if any, and returns its commands for the caller to carry out.
     */
    @Synchronized
    fun handleEvent(event: E): List<C> {
        val update = handler(currentState, event)
        update.state()?.let { currentState = it }
        return update.commands()
    }
}
