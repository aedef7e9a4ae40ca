/*
 * Drives a peripheral connection as a pure state machine: each event given to handleEvent goes
 * through handler, which picks the next ConnectionState and the commands the caller must carry
 * out, and the caller reports each outcome back as a further event. The normal path is
 * Disconnected, Connecting, Services, Notifications, Connected, issuing Connect, DiscoverServices,
 * EnableNotifications and ConnectionComplete in turn. Failures pass through WaitingForDisconnect
 * and DisconnectBuffer, which hold the failure reason until it is reported with ConnectionFailed
 * on reaching Disconnected.
 */
package io.evlaza.bluetoothlibrary

import io.evlaza.purestatemachine.PureStateMachine
import io.evlaza.purestatemachine.StateUpdate

/**
 * Handles connecting to a peripheral, which contains a number of intermediate steps
 */
internal class ConnectStateMachine {
    /**
     * Starts Disconnected; the lambda only forwards to handler, so every transition rule lives
     * there.
     */
    private val stateMachine =
        PureStateMachine<ConnectionState, ConnectEvent, ConnectCommand>(initialState = ConnectionState.Disconnected) { state, event ->
            handler(state, event)
        }
    private var fallbackState: ConnectionState = ConnectionState.Disconnected

    val currentState: ConnectionState
        get() {
            return stateMachine.currentState
        }

    /**
     * Returns the commands for this single transition, which the caller must execute and answer
     * with the resulting events.
     */
    fun handleEvent(event: ConnectEvent): List<ConnectCommand> {
        return stateMachine.handleEvent(event)
    }

    private fun handler(state: ConnectionState, event: ConnectEvent): StateUpdate<ConnectionState, ConnectCommand> {
        // Branches are tried in order and the first match wins, so TIMED_OUT hits the
        // running-state branch before the WaitingForDisconnect one. Example: TIMED_OUT during
        // Services gives WaitingForDisconnect(TimedOut("Discovering services")) plus
        // NeedsDisconnect; DEVICE_DISCONNECT then gives DisconnectBuffer with the same reason;
        // BUFFER_ELAPSED gives Disconnected with ConnectionFailed(TimedOut). A second TIMED_OUT
        // while waiting skips the buffer and reports at once. UNDISCOVERED moves to Disconnected
        // from any state, and FAILED_TO_START keeps the current step and asks for a Retry of it.
        return when {
            (state is ConnectionState.Disconnected) && (event == ConnectEvent.START_CONNECT) -> StateUpdate.StateAndCommands(
                ConnectionState.Connecting,
                listOf(ConnectCommand.Connect)
            )

            (state is ConnectionState.Connecting) && (event == ConnectEvent.PERIPHERAL_CONNECTED) -> StateUpdate.StateAndCommands(
                ConnectionState.Services,
                listOf(ConnectCommand.DiscoverServices)
            )

            (state is ConnectionState.Services && event == (ConnectEvent.SERVICES_DISCOVERED)) -> StateUpdate.StateAndCommands(
                ConnectionState.Notifications,
                listOf(ConnectCommand.EnableNotifications)
            )

            (state is ConnectionState.Notifications && event == (ConnectEvent.NOTIFICATIONS_ENABLED)) -> StateUpdate.StateAndCommands(
                ConnectionState.Connected,
                listOf(ConnectCommand.ConnectionComplete)
            )

            (event == ConnectEvent.FAILED_TO_START && state.isRunning()) -> StateUpdate.StateAndCommands(
                state,
                listOf(ConnectCommand.Retry(state))
            )

            (event == ConnectEvent.UNDISCOVERED) -> StateUpdate.StateAndCommands(
                ConnectionState.Disconnected,
                listOf(ConnectCommand.ConnectionFailed(ConnectionException.Undiscovered()))
            )

            (event == ConnectEvent.TIMED_OUT && state.isRunning()) -> StateUpdate.StateAndCommands(
                ConnectionState.WaitingForDisconnect(ConnectionException.TimedOut(state.localizedString())),
                listOf(ConnectCommand.NeedsDisconnect)
            )

            (event == ConnectEvent.TIMED_OUT && (state is ConnectionState.WaitingForDisconnect)) -> StateUpdate.StateAndCommands(
                ConnectionState.Disconnected,
                listOf(ConnectCommand.ConnectionFailed(state.failureReason))
            )

            (event == ConnectEvent.DEVICE_DISCONNECT && (state is ConnectionState.WaitingForDisconnect)) -> StateUpdate.StateAndCommands(
                ConnectionState.DisconnectBuffer(state.failureReason),
                listOf(ConnectCommand.StartDisconnectBuffer)
            )

            // Any other disconnect, including one from Connected, reports a plain Disconnect
            // failure after the buffer; one after the failure is already reported or pending adds
            // nothing.
            event == ConnectEvent.DEVICE_DISCONNECT && state !is ConnectionState.Disconnected && state !is ConnectionState.DisconnectBuffer -> StateUpdate.StateAndCommands(
                ConnectionState.DisconnectBuffer(ConnectionException.Disconnect()),
                listOf(ConnectCommand.StartDisconnectBuffer)
            )

            (event == ConnectEvent.BUFFER_ELAPSED && (state is ConnectionState.DisconnectBuffer)) -> StateUpdate.StateAndCommands(
                ConnectionState.Disconnected,
                listOf(ConnectCommand.ConnectionFailed(state.failureReason))
            )

            else -> StateUpdate.NoUpdate()
        }
    }
}
