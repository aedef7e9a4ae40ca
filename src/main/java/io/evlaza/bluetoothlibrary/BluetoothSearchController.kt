package io.evlaza.bluetoothlibrary

import io.evlaza.messagerouter.MessageRouter
import io.evlaza.purestatemachine.PureStateMachine
import io.evlaza.purestatemachine.StateUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Coordinate a search to find peripherals with specific devices. Publishes state changes about the
 * current scanning state of the BLE radio.
 * @property scanner - Coordinates when to run the BLE scan.
 */
internal class BluetoothSearchController (private val scanner : BluetoothScanner): CoroutineScope {

    // region Properties
    /** Handles the state machine logic for the scanner. */
    private val scanStateMachine = ScanStateMachine()
    /** Publishes state changes about the scanner. */
    val scanStateChanged = MessageRouter<BluetoothScanState>()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + Job()
    // endregion

    // region Initialization
    init {
        // Scanner callbacks are registered with this controller as owner and drive the state
        // machine as events.
        scanner.peripheralDiscovered.add(this, ::peripheralDiscovered)
        scanner.scanStateChanged.add(this, ::scannerStateChanged)
    }

    fun currentState() : BluetoothScanState = scanStateMachine.currentState
    // endregion

    // region Public Methods
    fun startSearch(macAddresses: Set<SixByteValue>,
                    timeout: Long?,
                    completion: (BluetoothSearchCompletion) -> Unit) { fire(Event.StartSearch(macAddresses, timeout, completion)) }

    /**
     * This is a cancel from the user, as opposed to the scanner stopping on its own.
     */
    fun stopScan() { fire(Event.StopScan(cancelled = true)) }
    // endregion

    // region State Machine Feedback

    /**
     * State feedback from the scanner about whether it is currently scanning.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    internal fun scannerStateChanged(scanning: Boolean) {
        // A scanner that stops by itself, for example when its timeout runs out, ends the search
        // as not cancelled. The caller then gets SearchFinished with whatever devices are still
        // unseen.
        if(!scanning) {
            fire(Event.StopScan(cancelled = false))
        }
    }

    /**
     * Discovery feedback from the scanner about a newly discovered peripheral. This will be used by
     * the statemachine to determine if we have found all peripherals we are looking for.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    internal fun peripheralDiscovered(peripheral : DiscoveredPeripheral) {
        val macAddressString = peripheral.device.address
        // The device address string is parsed as hex into a SixByteValue so it can be compared
        // with the searched set.
        fire(Event.DeviceDiscovered(macAddress = SixByteValue.fromHexString(macAddressString)))
    }
    // endregion

    // region State Machine
    private fun fire(event: Event) {
        // The state is read before and after handling so that only a real transition is published.
        // The commands run before the new state is sent, so listeners see the state after its side
        // effects have started.
        val state = scanStateMachine.currentState
        val coreBluetoothActions = scanStateMachine.handleEvent(event)
        val newState = scanStateMachine.currentState
        coreBluetoothActions.forEach{handleCommand(it)}
        if(state != newState) { scanStateChanged.send(newState) }
    }

    private fun handleCommand(command: Command) {
        when(command) {
            is Command.StartScan -> {
                // The scan is started in a coroutine on the main dispatcher, so fire() returns
                // before the scanner answers. If the scan cannot start, an Erred event is fed
                // back. It fails the search only if the machine is still Searching by then.
                launch(coroutineContext) {
                    if (!scanner.startScan(command.timeout)) {
                        fire(Event.Erred(BluetoothException.BluetoothOff))
                    }
                }
            }
            Command.StopScan -> stopScanner()
            is Command.SearchFinished -> {
                // The scanner is told to stop before the caller's completion runs.
                stopScanner()
                command.completion(
                    Result.success(
                        BluetoothSearchResult(
                            success = command.undiscoveredDevices.isEmpty(),
                            undiscoveredDevices = command.undiscoveredDevices
                        )
                    )
                )
            }
            is Command.Erred -> command.completion(Result.failure(command.error))
        }
    }

    private fun stopScanner() {
        launch(coroutineContext) {
            // A search started since this stop was queued keeps the scan, so no stale stop ends it.
            if (scanStateMachine.currentState !is BluetoothScanState.Searching) scanner.stopScan()
        }
    }
    // endregion

    // region State Machine Logic
    /**
     * System [Event]
     */
    private sealed class Event {
        /** Start a search for a device */
        data class StartSearch(val macAddresses: Set<SixByteValue>,
                               val timeout: Long?,
                               val completion: (BluetoothSearchCompletion) -> Unit
        )
                :
                Event()
        /** A device has been discovered, determine if it was a device we were looking for. */
        data class DeviceDiscovered(val macAddress: SixByteValue) : Event()
        /** Stop the scanner for whatever reason */
        data class StopScan(val cancelled: Boolean) : Event()
        /** An unrecoverable error has occurred. */
        data class Erred(val exception: Exception) : Event()
    }

    /**
     * [BluetoothScanState] transition command.
     */
    private sealed class Command {
        data class StartScan(val timeout: Long?) : Command()
        object StopScan : Command()
        data class SearchFinished(val undiscoveredDevices: Set<SixByteValue>, val completion: (BluetoothSearchCompletion) -> Unit) : Command()
        data class Erred(val error : Exception, val completion: (BluetoothSearchCompletion) -> Unit) : Command()
    }

    /** The state machine of the scanner search. */
    private class ScanStateMachine {

        /**
         * The machine starts Idle, and handler() decides every transition and the commands it
         * emits.
         */
        private val stateMachine = PureStateMachine<BluetoothScanState, Event, Command>(BluetoothScanState.Idle, ::handler)
        private var initialState: BluetoothScanState = BluetoothScanState.Idle

        val currentState : BluetoothScanState
            get() = stateMachine.currentState

        fun handleEvent(event: Event) : List<Command> { return stateMachine.handleEvent(event) }

        /**
         * @param state - Current [BluetoothScanState]
         * @param event - The [Event] to drive the transition of the [BluetoothScanState].
         * @return The [BluetoothScanState] state update.
         */
        private fun handler(state: BluetoothScanState, event: Event): StateUpdate<BluetoothScanState, Command> {
            // Every error returns the machine to Idle and hands the failure to the given
            // completion.
            fun erred(ex: Exception, completion: (BluetoothSearchCompletion) -> Unit): StateUpdate<BluetoothScanState, Command> {
                return StateUpdate.StateAndCommands(
                    BluetoothScanState.Idle,
                    listOf(Command.Erred(ex, completion))
                )
            }

            // Only an Idle machine starts a scan. Each search owns exactly one completion until it
            // ends.
            fun startSearch(state: BluetoothScanState, event: Event.StartSearch): StateUpdate<BluetoothScanState, Command> {
                return when (state) {
                    is BluetoothScanState.Idle -> StateUpdate.StateAndCommands(
                        BluetoothScanState.Searching(event.macAddresses, event.completion),
                        listOf(Command.StartScan(event.timeout))
                    )
                    // A running search keeps its state; only the new caller is told about the failure.
                    else -> StateUpdate.Commands(
                        listOf(Command.Erred(Exception("Existing search is running"), event.completion))
                    )
                }
            }

            fun deviceDiscovered(state: BluetoothScanState, event: Event.DeviceDiscovered): StateUpdate<BluetoothScanState, Command> {
                fun searching(state: BluetoothScanState.Searching): StateUpdate<BluetoothScanState, Command> {
                    // Set subtraction leaves the set unchanged when the address was not searched
                    // for, so unrelated peripherals keep the search going. Example: {A, B} minus A
                    // gives {B}, then minus B gives an empty set.
                    val undiscoveredDevices = state.searchDevices - event.macAddress
                    // Finding the last wanted device returns to Idle and reports an empty
                    // undiscovered set, so discoveredAllDevices is true.
                    return if(undiscoveredDevices.isEmpty()) {
                        StateUpdate.StateAndCommands(
                            BluetoothScanState.Idle,
                            listOf(Command.SearchFinished(undiscoveredDevices, state.completion))
                        )
                    } else {
                        // The set shrinks as devices are seen, so a later StopScan reports only
                        // the devices never found.
                        StateUpdate.State(state.copy(searchDevices = undiscoveredDevices))
                    }
                }
                // Discoveries outside a search are ignored.
                return when(state) {
                    is BluetoothScanState.Searching -> searching(state)
                    else -> StateUpdate.NoUpdate()
                }
            }

            return when(event) {
                is Event.StartSearch -> { return startSearch(state, event) }
                is Event.DeviceDiscovered -> deviceDiscovered(state, event)
                is Event.StopScan -> {
                    return when (state) {
                        is BluetoothScanState.Searching -> {
                            StateUpdate.StateAndCommands(
                                BluetoothScanState.Idle, listOf(
                                    if(event.cancelled) { Command.StopScan } else {
                                        Command.SearchFinished(state.searchDevices, state.completion)
                                    }
                                )
                            )
                        }
                        else -> StateUpdate.NoUpdate()
                    }
                }
                is Event.Erred -> {
                    // Errors are reported only to an active search's completion. In any other
                    // state they change nothing.
                    return when (state) {
                        is BluetoothScanState.Searching -> { erred(event.exception, state.completion) }
                        else -> StateUpdate.NoUpdate()
                    }
                }
            }
        }
    }

    // endregion
}
