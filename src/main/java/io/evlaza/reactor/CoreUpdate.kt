/*
 * Holds the result of one update step: an optional new state together with a list of commands.
 * Four sealed cases keep "no change", "state only", "commands only" and "both" apart. state() and
 * commands() reduce any case to a nullable state and a list that may be empty. mapState and
 * mapCommand transform one side, carry the other through unchanged, and keep the original case.
 */
package io.evlaza.reactor

sealed class CoreUpdate<State, Command> {
    class NoUpdate<State, Command> : CoreUpdate<State, Command>()
    class State<State, Command>(val state: State) : CoreUpdate<State, Command>()
    class Commands<State, Command>(val commands: List<Command>) : CoreUpdate<State, Command>()
    class StateAndCommands<State, Command>(val state: State, val commands: List<Command>) :
        CoreUpdate<State, Command>()

    /**
     * A null result stands for both NoUpdate and Commands. If State itself is nullable, a State
     * case holding null cannot be told apart from these.
     */
    fun state(): State? = when (this) {
        is CoreUpdate.NoUpdate<State, Command> -> null
        is CoreUpdate.State<State, Command> -> this.state
        is CoreUpdate.Commands<State, Command> -> null
        is CoreUpdate.StateAndCommands<State, Command> -> this.state
    }

    fun commands(): List<Command> = when (this) {
        is CoreUpdate.NoUpdate<State, Command> -> emptyList()
        is CoreUpdate.State<State, Command> -> emptyList()
        is CoreUpdate.Commands<State, Command> -> this.commands
        is CoreUpdate.StateAndCommands<State, Command> -> this.commands
    }

    /**
     * The lambda runs only when a state is present; for example, Commands([a]) stays Commands([a])
     * and the lambda is never called.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> mapState(lambda: (State) -> T): CoreUpdate<T, Command> =
        when (this) {
            is CoreUpdate.NoUpdate<State, Command> -> CoreUpdate.NoUpdate<T, Command>()
            is CoreUpdate.State<State, Command> -> CoreUpdate.State(lambda(this.state))
            is CoreUpdate.Commands<State, Command> -> CoreUpdate.Commands(this.commands)
            is CoreUpdate.StateAndCommands<State, Command> -> CoreUpdate.StateAndCommands(
                lambda(this.state),
                this.commands
            )
        } as CoreUpdate<T, Command>

    /**
     * The lambda runs once per command, in list order. NoUpdate and State never call it.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> mapCommand(lambda: (Command) -> T): CoreUpdate<State, T> =
        when (this) {
            is CoreUpdate.NoUpdate<State, Command> -> CoreUpdate.NoUpdate<State, T>()
            is CoreUpdate.State<State, Command> -> CoreUpdate.State(this.state)
            is CoreUpdate.Commands<State, Command> -> CoreUpdate.Commands(
                this.commands.map(
                    lambda
                )
            )
            is CoreUpdate.StateAndCommands<State, Command> -> CoreUpdate.StateAndCommands(
                this.state,
                this.commands.map(lambda)
            )
        } as CoreUpdate<State, T>
}
