/*
 * Keeps one connection state machine per device address and turns peripheral-handler callbacks
 * into events for it. Every event passes through fire, which asks the machine for commands.
 * handleCommand then sets a timeout for each command and launches a coroutine that runs the
 * Bluetooth step or reports progress through the three routers. Results come back either at once,
 * as FAILED_TO_START when a step cannot start, or later as the callbacks registered in init. Only
 * connect creates a machine, so events for an address are ignored until connect has run for it.
 */
package io.evlaza.bluetoothlibrary

import io.evlaza.messagerouter.MessageRouter
import io.evlaza.purestatemachine.Agent
import io.evlaza.purestatemachine.AgentConcurrencyType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * DeviceConnector
 * ===============
 *
 * Drives devices, by MAC address, through a per-device connection state machine,
 * retrying and timing out steps as the state machine commands.
 */
class DeviceConnector(private val peripheralHandler: BluetoothPeripheralHandler) :
    CoroutineScope {
    /**
     * Machines are added only by connect and are never removed, so an address keeps its machine
     * and its last state across reconnects and after tearDown.
     */
    private var connectStates: Agent<Map<SixByteValue, ConnectStateMachine>> = Agent(mapOf())
    /**
     * Holds at most one timeout job per address; setupTimeout replaces the entry and stopTimeout
     * cancels and removes it.
     */
    private var timeoutJobs: Agent<Map<SixByteValue, Job>> = Agent(mapOf())
    /**
     * Sent one THROTTLE_TIME after the ConnectionComplete command, once that device's timeout has
     * been stopped.
     */
    val deviceConnected = MessageRouter<SixByteValue>()
    val deviceConnecting = MessageRouter<SixByteValue>()
    /**
     * Carries the error attached to the machine's ConnectionFailed command.
     */
    val deviceConnectionFailed = MessageRouter<Pair<SixByteValue, ConnectionException>>()

    /**
     * Pause before service discovery, enabling notifications, each retry and the completion
     * report; for example, a retry runs 150 ms after its command is handled.
     */
    private val THROTTLE_TIME = 150L // ms
    /**
     * Wait after StartDisconnectBuffer before BUFFER_ELAPSED is fired.
     */
    private val DISCONNECT_BUFFER = 1_100L // ms

    /**
     * Coroutines launched here share one parent job, which tearDown cancels as a group; timeout
     * jobs are also cancelled one by one through timeoutJobs.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default + SupervisorJob()

    /**
     * Each listener is keyed by this, so tearDown can remove it. Four callbacks map straight to
     * events, while errors go to handleBluetoothError instead.
     */
    init {
        peripheralHandler.peripheralConnected.add(this) { macAddress ->
            this.fire(ConnectEvent.PERIPHERAL_CONNECTED, macAddress)
        }

        peripheralHandler.servicesDiscovered.add(this) { macAddress ->
            this.fire(ConnectEvent.SERVICES_DISCOVERED, macAddress)
        }

        peripheralHandler.notificationsEnabled.add(this) { macAddress ->
            this.fire(ConnectEvent.NOTIFICATIONS_ENABLED, macAddress)
        }

        peripheralHandler.peripheralDisconnected.add(this) { macAddress ->
            this.fire(ConnectEvent.DEVICE_DISCONNECT, macAddress)
        }

        peripheralHandler.peripheralErred.add(this) { (macAddress, error) ->
            handleBluetoothError(macAddress, error)
        }
    }

    /**
     * Returns null for any address that connect has not registered.
     */
    private fun fetchStateMachine(macAddress: SixByteValue) =
        connectStates.fetch { it }[macAddress]

    private fun addStateMachine(macAddress: SixByteValue, state: ConnectStateMachine) {
        // Adding under an existing key would replace that machine; connect calls this only when
        // none exists, so an existing machine keeps its state.
        connectStates.update(AgentConcurrencyType.SYNC) {
            it + Pair(macAddress, state)
        }
    }

    fun connect(macAddress: SixByteValue) {
        // A repeated connect reuses the existing machine and sends START_CONNECT to it in whatever
        // state it is in.
        if (fetchStateMachine(macAddress) == null) {
            addStateMachine(macAddress, ConnectStateMachine())
        }

        fire(ConnectEvent.START_CONNECT, macAddress)
    }

    fun connectionState(macAddress: SixByteValue): ConnectionState {
        val machine = fetchStateMachine(macAddress)

        // Unknown addresses and a machine with no current state both read as Disconnected.
        return machine?.currentState ?: ConnectionState.Disconnected
    }

    /**
     * A snapshot of the current state per registered address; unregistered addresses are absent,
     * not Disconnected.
     */
    fun connectionStates() =
        connectStates.fetch{ it }.mapValues{ it.value.currentState }

    /**
     * Events from callbacks, launched steps and timeouts all arrive here. The machine updates its
     * state and returns commands, and each command starts its own coroutine, so they can run side
     * by side.
     */
    internal fun fire(event: ConnectEvent, macAddress: SixByteValue) {
        val stateMachine =
            fetchStateMachine(macAddress)
        if (stateMachine == null) {
            Timber.tag(BTLIB_CONNECT + "_DC")
                .e("$macAddress - Missing state machine")
            return
        }

        Timber.tag(BTLIB_CONNECT + "_DC")
            .d("$macAddress - Event: $event")
        val commands = stateMachine.handleEvent(event)
        Timber.tag(BTLIB_CONNECT + "_DC")
            .d("$macAddress - New State: ${stateMachine.currentState}")

        // map is used only for its side effects; the results are discarded.
        commands.map { handleCommand(it, macAddress) }
    }

    private fun handleCommand(command: ConnectCommand, macAddress: SixByteValue) {
        // Retry keeps the running timeout, so all retries of a step share that step's deadline.
        // Any other command replaces the timeout, or just cancels it if the command has no timeout
        // of its own.
        if (command !is ConnectCommand.Retry) {
            setupTimeout(macAddress, command)
        }

        // Passing coroutineContext makes the job a child of the scope's SupervisorJob, so tearDown
        // cancels it and a failure in one step does not cancel the others.
        launch(coroutineContext) {
            when (command) {
                is ConnectCommand.Connect -> {
                    // Listeners hear that the device is connecting before the attempt starts.
                    deviceConnecting.send(macAddress)
                    attemptConnection(macAddress)
                }
                is ConnectCommand.DiscoverServices -> {
                    delay(THROTTLE_TIME)

                    val result =
                        peripheralHandler.discoverServices(macAddress)

                    // false means the step did not start, so the machine gets FAILED_TO_START at
                    // once instead of waiting for the timeout. Success arrives later through the
                    // servicesDiscovered callback.
                    if (!result) {
                        this@DeviceConnector.fire(
                            ConnectEvent.FAILED_TO_START,
                            macAddress
                        )
                    }
                }
                is ConnectCommand.EnableNotifications -> {
                    delay(THROTTLE_TIME)

                    val result =
                        peripheralHandler.enableNotifications(macAddress)

                    if (!result) {
                        this@DeviceConnector.fire(ConnectEvent.FAILED_TO_START,
                            macAddress)
                    }
                }
                is ConnectCommand.ConnectionComplete -> {
                    // Cancels any timeout still running, including one setupTimeout may just have
                    // started for this command, so TIMED_OUT cannot fire during or after the
                    // delay.
                    this@DeviceConnector.stopTimeout(macAddress)
                    delay(THROTTLE_TIME)
                    deviceConnected.send(macAddress)
                }
                is ConnectCommand.StartDisconnectBuffer -> {
                    delay(DISCONNECT_BUFFER)

                    fire(ConnectEvent.BUFFER_ELAPSED, macAddress)
                }
                is ConnectCommand.NeedsDisconnect -> {
                    // The end of the disconnect arrives as the peripheralDisconnected callback,
                    // which fires DEVICE_DISCONNECT.
                    peripheralHandler.disconnect(macAddress)
                }
                is ConnectCommand.ConnectionFailed -> {
                    deviceConnectionFailed.send(Pair(macAddress, command.error))
                }
                is ConnectCommand.Retry -> {
                    delay(THROTTLE_TIME)

                    // Repeats the step for the state named in the command without sending
                    // deviceConnecting again; any other state does nothing.
                    when (command.state) {
                        is ConnectionState.Connecting -> attemptConnection(macAddress)
                        is ConnectionState.Services -> {
                            val result =
                                peripheralHandler.discoverServices(macAddress)

                            if (!result) {
                                this@DeviceConnector.fire(
                                    ConnectEvent.FAILED_TO_START,
                                    macAddress

                                )
                            }
                        }
                        is ConnectionState.Notifications -> {
                            val result = peripheralHandler.enableNotifications(
                                macAddress
                            )

                            if (!result) {
                                this@DeviceConnector.fire(
                                    ConnectEvent.FAILED_TO_START,
                                    macAddress
                                )
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * STARTED means the outcome comes later through peripheralConnected. FAILED_TO_START and
     * UNDISCOVERED are fired into the machine right here, while any other result is only logged.
     */
    internal fun attemptConnection(macAddress: SixByteValue) {
        val result =
            peripheralHandler.connectPeripheral(macAddress)

        if (result != BluetoothPeripheralHandler.ConnectResult.STARTED) {
            Timber.tag(BTLIB_CONNECT).e("Attempt connection failed: $result")
        }

        when (result) {
            BluetoothPeripheralHandler.ConnectResult.FAILED_TO_START ->
                this@DeviceConnector.fire(
                    ConnectEvent.FAILED_TO_START,
                    macAddress
                )
            BluetoothPeripheralHandler.ConnectResult.UNDISCOVERED ->
                this@DeviceConnector.fire(
                    ConnectEvent.UNDISCOVERED,
                    macAddress
                )
            else -> {}
        }
    }

    /**
     * Restarts the failed step without sending an event, and only while the machine is still in
     * the matching state. The running timeout is left in place, and the handler's return value is
     * not checked.
     */
    private fun handleBluetoothError(macAddress: SixByteValue,
                                     error: BluetoothError) {
        val machine = fetchStateMachine(macAddress)
        machine?.let { stateMachine ->
            stateMachine.currentState?.let { currentState ->
                when {
                    error is BluetoothError.ServicesFailed && currentState is ConnectionState.Services -> {
                        peripheralHandler.discoverServices(macAddress)
                    }
                    error is BluetoothError.NotificationsFailed && currentState is ConnectionState.Notifications -> {
                        peripheralHandler.enableNotifications(macAddress)
                    }
                }
            }
        }
    }

    // Replaces any running timeout for the device with the command's own, if it has one.
    private fun setupTimeout(macAddress: SixByteValue,
                             command: ConnectCommand) {

        // For example, when Connect is followed by DiscoverServices, Connect's timeout job is
        // cancelled here before the discovery timeout starts.
        stopTimeout(macAddress)

        command.timeOutTime()?.let { timeOutTime ->
            Timber.tag(BTLIB_CONNECT + "_DC").d("$macAddress - Start Timeout")

            val job = launch(coroutineContext) {
                delay(timeOutTime)

                // Cancellation during delay already ends the coroutine; this check also skips the
                // event if cancellation lands just as delay returns.
                if (isActive) {
                    this@DeviceConnector.fire(
                        ConnectEvent.TIMED_OUT,
                        macAddress
                    )
                }
            }

            // Stored after the launch, replacing any entry that stopTimeout left behind.
            timeoutJobs.update {
                it + Pair(macAddress, job)
            }
        }
    }

    internal fun stopTimeout(macAddress: SixByteValue) {
        Timber.tag(BTLIB_CONNECT + "_DC").d("$macAddress - Stop Timeout")
        timeoutJobs.update {
            // Cancels the job inside the same update that removes it from the map. With no entry,
            // nothing is cancelled and the map stays the same.
            it[macAddress]?.cancel()

            it - macAddress
        }
    }

    /**
     * The listeners are removed and running timeouts and launched steps cancelled, so none of them
     * fires events into the state machines later.
     */
    fun tearDown() {
        peripheralHandler.peripheralConnected.remove(this)
        peripheralHandler.servicesDiscovered.remove(this)
        peripheralHandler.notificationsEnabled.remove(this)
        peripheralHandler.peripheralDisconnected.remove(this)
        peripheralHandler.peripheralErred.remove(this)
        // Router listeners are cleared, but connectStates is not emptied, so machines keep their
        // last state.
        deviceConnected.clear()
        deviceConnectionFailed.clear()
        deviceConnecting.clear()
        // cancelChildren cancels the launched jobs but leaves the parent SupervisorJob active, so
        // the scope can still launch afterwards.
        coroutineContext.cancelChildren()
    }
}
