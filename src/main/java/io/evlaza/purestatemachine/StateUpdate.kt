package io.evlaza.purestatemachine

/**
 * Result of one handled event: an optional new state plus zero or more commands, both, or neither.
 */
sealed class StateUpdate<S, C> {
    /**
     * A handler says "no change" with NoUpdate instead of returning the same state. state() and
     * commands() flatten the four variants for callers.
     */
    class NoUpdate<S, C> : StateUpdate<S, C>()
    class State<S, C>(val state: S) : StateUpdate<S, C>()
    class Commands<S, C>(val commands: List<C>) : StateUpdate<S, C>()
    class StateAndCommands<S, C>(val state: S, val commands: List<C>) : StateUpdate<S, C>()

    /**
     * Null means the state did not change, not a null state.
     */
    fun state(): S? = when (this) {
        is NoUpdate -> null
        is State -> this.state
        is Commands -> null
        is StateAndCommands -> this.state
    }

    /**
     * Never null; variants without commands return an empty list.
     */
    fun commands(): List<C> = when (this) {
        is NoUpdate -> emptyList()
        is State -> emptyList()
        is Commands -> this.commands
        is StateAndCommands -> this.commands
    }
}
