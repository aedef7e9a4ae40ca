package io.evlaza.reactor

import io.evlaza.messagerouter.MessageRouter
import io.evlaza.purestatemachine.StateUpdate

/**
 * Holds one state, changed only by events fired into the handler. fire applies each event at once
 * on the caller's thread, one event at a time; a listener may fire again, and that event is
 * applied before fire returns. Commands are returned by the handler but nothing here carries
 * them out.
 */
class Core<State, Event, Command>(
    initialState: State,
    initialCommands: List<Command>,
    private val handler: (State, Event) -> StateUpdate<State, Command>
) {
    @Volatile
    var currentState: State = initialState
        private set

    /**
     * Listeners hear each new state after it is set; they are not called with the state current
     * when they are added.
     */
    val stateChanged = MessageRouter<State>()

    fun fire(event: Event) {
        synchronized(this) {
            // The return still releases the lock. A handler that gives no new state sets nothing
            // and notifies no listener.
            val newState = handler(currentState, event).state() ?: return
            currentState = newState
            // Sent while holding the lock, so listeners hear changes in order. A listener that
            // fires again re-enters the lock, because synchronized is reentrant.
            stateChanged.send(newState)
        }
    }
}
