/*
 * Wraps one Bluetooth LE device as a GATT client. The public calls (connect, discoverServices,
 * enableNotifications, send, readRSSI, disconnect) start Android GATT operations. The
 * BluetoothGattCallback overrides receive the results and publish them through the MessageRouter
 * fields. Each callback is relaunched on a private single-thread dispatcher, so results are
 * handled one at a time in launch order. Connection progress lives in stateAgent as a
 * ConnectionState, and disconnect and onConnectionStateChange choose the next GATT step from the
 * state they replace. Two 2000 ms timers force closeGatt when a disconnect gets no answer, and
 * tearDown releases listeners, coroutines and the thread.
 */
package io.evlaza.bluetoothlibrary

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build
import io.evlaza.messagerouter.MessageRouter
import io.evlaza.purestatemachine.Agent
import io.evlaza.purestatemachine.FetchAndUpdateResult
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

// Client characteristic configuration descriptor
internal val CONFIG_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

class BluetoothPeripheral(val macAddress: SixByteValue, val commandResponseUUIds: CommandResponseUUIDs, val device: BluetoothDevice):
        BluetoothGattCallback(), CoroutineScope {
    // The SupervisorJob keeps one failed child, such as a timer or a callback coroutine, from
    // cancelling the others. cancelChildren in tearDown stops the children but leaves this job
    // usable.
    override val coroutineContext: CoroutineContext = Dispatchers.Default + SupervisorJob()

    /**
     * Closes the gatt first so its disconnect notification still reaches the listeners, then drops
     * all listeners and stops the timers, pending callbacks and private thread.
     */
    fun tearDown() {
        closeGatt()
        peripheralConnected.clear()
        servicesDiscovered.clear()
        notificationsEnabled.clear()
        peripheralDisconnected.clear()
        peripheralErred.clear()
        gattWrote.clear()
        onCharacteristicWrite.clear()
        rssiChanged.clear()
        coroutineContext.cancelChildren()
        privateThread.close()
    }

    // This single thread runs every GATT callback body, so router sends and state updates from
    // callbacks never overlap one another. Public methods and timers still run on the caller's
    // thread or on Dispatchers.Default.
    private val privateThread: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    val peripheralConnected = MessageRouter<SixByteValue>()
    val servicesDiscovered = MessageRouter<SixByteValue>()
    val notificationsEnabled = MessageRouter<SixByteValue>()
    val peripheralDisconnected = MessageRouter<SixByteValue>()
    val peripheralErred = MessageRouter<Pair<SixByteValue, BluetoothError>>()
    val gattWrote = MessageRouter<Int>()
    val onCharacteristicWrite = MessageRouter<RawBluetoothMessage>()
    val rssiChanged = MessageRouter<RSSIChanged>()

    // The agent starts in Disconnected. It is changed by connect, disconnect, the close timer and
    // onConnectionStateChange.
    internal val stateAgent = Agent<ConnectionState>(ConnectionState.Disconnected)
    private var gatt: BluetoothGatt? = null
    private var characteristics = mapOf<UUID, BluetoothGattCharacteristic>()
    private var closeGattJob: Job? = null
    private var disconnectJob: Job? = null
    private var rssiJob: Job? = null
    // The setter publishes RSSIChanged only when the value differs from the stored one. For
    // example, readings of -60 then -60 produce one message, and a later -61 produces a second.
    var lastRSSI: Int = -10000
        set(value) {
            if (value != field) {
                field = value
                rssiChanged.send(RSSIChanged(macAddress, value))
            }
        }

    // This flattens the characteristics of every discovered service into one map keyed by UUID. If
    // two services share a characteristic UUID, associateBy keeps the last one. A null gatt or
    // null service list gives an empty map.
    private fun getCharacteristics(): Map<UUID, BluetoothGattCharacteristic> {
        val servs = gatt?.let { localGatt ->
            localGatt.services?.let {
                it.flatMap { service -> service.characteristics }
                    .associateBy { chara -> chara.uuid }
            }
        }
        return servs ?: mapOf()
    }

    // region: state setup
    fun connect(context: Context): Boolean {
        Timber.tag(BTLIB_STATE).d("$macAddress Connect (${Thread.currentThread().name})")

        // When a gatt already exists, it is reconnected rather than replaced, so the same callback
        // object keeps receiving events.
        val gatt = this.gatt
        val connecting = if (gatt != null) {
            Timber.tag(BTLIB_STATE).e("$macAddress Attempting connect with existing Gatt.  Ideally we don't get here. ${Thread.currentThread().name}")
            gatt.connect()
        } else {
            // On API level M and later, the LE transport is requested explicitly. autoConnect is
            // false in both branches, so the system makes a direct connection attempt.
            this.gatt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                device.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE)
            } else {
                device.connectGatt(context, false, this)
            }
            this.gatt != null
        }
        // The state moves to Connecting(false) only if a connection attempt actually started. Any
        // earlier wantsDisconnect request is dropped at this point.
        if (connecting) {
            stateAgent.update {
                ConnectionState.Connecting(false)
            }
        }
        return connecting
    }

    // The action is chosen inside the same fetchAndUpdate call that sets the new state. The GATT
    // work then runs after the update returns.
    enum class DisconnectAction {
        CLOSE_GATT,
        DISCONNECT,
        START_TIMEOUT,
    }

    fun disconnect() {
        // From Disconnected, only cleanup is left. From Connected, the link is actively torn down.
        // From Disconnecting, only a close timer is started. From Connecting, the request is
        // recorded as wantsDisconnect so that onConnectionStateChange can disconnect once the link
        // is up.
        val action: DisconnectAction = stateAgent.fetchAndUpdate {
            when (it) {
                ConnectionState.Disconnected -> FetchAndUpdateResult(DisconnectAction.CLOSE_GATT, ConnectionState.Disconnected)
                ConnectionState.Connected -> FetchAndUpdateResult(DisconnectAction.DISCONNECT, ConnectionState.Disconnecting)
                ConnectionState.Disconnecting -> FetchAndUpdateResult(DisconnectAction.START_TIMEOUT, ConnectionState.Disconnecting)
                is ConnectionState.Connecting -> FetchAndUpdateResult(DisconnectAction.START_TIMEOUT, ConnectionState.Connecting(true))
            }
        }
        if (action == DisconnectAction.CLOSE_GATT) {
            closeGatt()
        } else if (action == DisconnectAction.START_TIMEOUT) {
            startCloseGattJob()
        } else {
            gatt?.let {
                val command = commandResponseUUIds.disconnectCommand
                // If a disconnect command is configured and its write starts, the device gets 2000
                // ms to drop the link itself. After that, disconnectGatt starts a second 2000 ms
                // timer, so closeGatt is forced about 4000 ms after disconnect at worst.
                if (command != null && send(command)) {
                    Timber.tag(BTLIB_STATE).d("$macAddress Attempting disconnect using command ${Thread.currentThread().name}")
                    startCommandDisconnectJob()
                } else {
                    disconnectGatt()
                }
            } ?: run {
                // With no gatt there is nothing to wait for. closeGatt still announces
                // peripheralDisconnected, and the state is reset directly.
                Timber.tag(BTLIB_STATE).e("$macAddress Attempting disconnect from null gatt ${Thread.currentThread().name}")
                closeGatt()
                stateAgent.update { ConnectionState.Disconnected }
            }
        }
    }

    private val DISCONNECT_TIMEOUT = 2000L

    // The null check keeps repeated disconnect calls from stacking timers. delay ends with
    // cancellation when cancelDisconnectJob runs, so the body only runs if nothing cancelled it.
    private fun startCommandDisconnectJob() {
        if (disconnectJob != null) return
        disconnectJob = launch(coroutineContext) {
            delay(DISCONNECT_TIMEOUT)
            if (this.isActive) {
                disconnectGatt()
            }
        }
    }

    private fun cancelDisconnectJob() {
        disconnectJob?.cancel()
        disconnectJob = null
    }

    // The close timer is armed before gatt.disconnect(). If the STATE_DISCONNECTED callback never
    // arrives, the gatt is still closed and the state still reaches Disconnected.
    private fun disconnectGatt() {
        Timber.tag(BTLIB_STATE).d("$macAddress Attempting disconnect using gatt ${Thread.currentThread().name}")
        cancelDisconnectJob()
        startCloseGattJob()
        gatt?.disconnect()
    }

    // A second call while a timer is pending is ignored. The first deadline therefore stands, and
    // repeated disconnect calls never extend it.
    private fun startCloseGattJob() {
        if (closeGattJob != null) return
        closeGattJob = launch(coroutineContext) {
            delay(DISCONNECT_TIMEOUT)
            if (this.isActive) {
                Timber.tag(BTLIB_STATE).e("$macAddress Gatt disconnect timed out ${Thread.currentThread().name}")
                closeGatt()
                stateAgent.update { ConnectionState.Disconnected }
            }
        }
    }

    private fun cancelCloseGattJob() {
        closeGattJob?.cancel()
        closeGattJob = null
    }


    // Both timers are cancelled first so that neither can fire later and close a gatt opened by a
    // newer connect. peripheralDisconnected is sent even when gatt was already null, so every path
    // through disconnect ends with that message.
    internal fun closeGatt() {
        cancelDisconnectJob()
        cancelCloseGattJob()
        gatt?.let {
            it.close()
            gatt = null
            Timber.tag(BTLIB_STATE).d("$macAddress Gatt Closed ${Thread.currentThread().name}")
        }
        peripheralDisconnected.send(macAddress)
    }

    fun discoverServices(): Boolean {
        // A null gatt counts as a failed start. The actual outcome arrives later in
        // onServicesDiscovered as servicesDiscovered or peripheralErred.
        val discovering = gatt?.discoverServices() ?: false
        if (!discovering) {
            Timber.tag(BTLIB_STATE).e("$macAddress Failed to start discovering services ${Thread.currentThread().name}")
        } else {
            Timber.tag(BTLIB_STATE).e("$macAddress Started discovering services ${Thread.currentThread().name}")
        }
        return discovering
    }

    fun enableNotifications(): Boolean {

        // An all-zero response UUID means the peripheral has nothing to subscribe to
        if (commandResponseUUIds.response == UUID.fromString("00000000-0000-0000-0000-000000000000")) {
            // No descriptor is written on this path. notificationsEnabled is sent from the default
            // dispatcher 400 ms later, so the caller gets true before any listener hears the
            // event.
            launch(coroutineContext) {
                delay(400)
                notificationsEnabled.send(macAddress)
            }
            return true
        } else {

            // The response characteristic is searched across all discovered services, so this only
            // succeeds after service discovery has finished.
            val characteristic = getCharacteristics().values.firstOrNull { it.uuid == commandResponseUUIds.response }
            val localGatt = gatt

            if (characteristic == null || localGatt == null) {
                Timber.tag(BTLIB_STATE).e("$macAddress Failed to start enabling notifications: gatt: ${localGatt != null}, characteristic: ${characteristic != null}, Thread: ${Thread.currentThread().name}")
                return false
            }

            // setCharacteristicNotification only enables local delivery. The descriptor write
            // below tells the device to send notifications, and its result comes back through
            // onDescriptorWrite.
            localGatt.setCharacteristicNotification(characteristic, true)
            characteristic.getDescriptor(CONFIG_DESCRIPTOR)?.let {

                it.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE

                val enabling = localGatt.writeDescriptor(it)
                if (!enabling) {
                    Timber.tag(BTLIB_STATE).e("$macAddress Failed to start enabling notifications ${Thread.currentThread().name}")
                } else {
                    Timber.tag(BTLIB_STATE).d("$macAddress Started enabling notifications ${Thread.currentThread().name}")
                }
                return enabling
            }
            Timber.tag(BTLIB_STATE).e("$macAddress Failed to start enabling notifications: null descriptor ${Thread.currentThread().name}")
            return false
        }
    }

    fun send(message: BluetoothMessage, writeType: Int = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT): Boolean {
        return send(message.toByteArray(), writeType)
    }

    // The command characteristic is looked up under the configured service on each call. writeType
    // and value are set on that shared characteristic object before the write. A true result means
    // only that the write started; its status later reaches gattWrote through
    // onCharacteristicWrite.
    private fun send(byteArray: ByteArray, writeType: Int = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT): Boolean {
        val localGatt = gatt
        val service = localGatt?.getService(commandResponseUUIds.service)
        val characteristic = service?.getCharacteristic(commandResponseUUIds.command)
        if (localGatt != null && characteristic != null) {
            characteristic.writeType = writeType
            characteristic.value = byteArray
            val sending = localGatt.writeCharacteristic(characteristic)
            if (!sending) {
                Timber.tag(BTLIB_COMMAND).e("\t\t\t\t[GAT TX]: failed to start write: ${byteArray.bytesToHex()}  (${Thread.currentThread().name})")
            } else {
                Timber.tag(BTLIB_COMMAND).v("\t\t\t\t[GAT TX]: requested: ${byteArray.bytesToHex()} macAddress: $macAddress (${Thread.currentThread().name})")
            }
            return sending
        }
        Timber.tag(BTLIB_COMMAND).e("$macAddress trying to send command without gatt\t${byteArray.bytesToHex()}")
        return false
    }

    // The reading arrives in onReadRemoteRssi, which stores it in lastRSSI. That setter decides
    // whether rssiChanged fires. With a null gatt, nothing happens.
    fun readRSSI() {
        gatt?.readRemoteRssi()
    }

    // endregion

    // region: Connected delegate methods

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        launch(coroutineContext + privateThread) {
            when (newState) {
                BluetoothProfile.STATE_DISCONNECTED -> {
                    Timber.tag(BTLIB_STATE).d("$macAddress Disconnected status($status) (${Thread.currentThread().name})")
                    // Every drop closes the gatt, whether it was requested or not. A later connect
                    // therefore always builds a new gatt through connectGatt.
                    closeGatt()
                    stateAgent.update { ConnectionState.Disconnected }
                }
                BluetoothProfile.STATE_CONNECTED -> {
                    Timber.tag(BTLIB_STATE).d("$macAddress Connected status($status) (${Thread.currentThread().name})")
                    // The state becomes Connected in either case. If disconnect was called while
                    // connecting, that request runs now, through the Connected branch of
                    // disconnect, and peripheralConnected is not sent. The close timer started
                    // during Connecting keeps its original deadline.
                    val goDisconnect = stateAgent.fetchAndUpdate {
                        when {
                            it is ConnectionState.Connecting && it.wantsDisconnect -> FetchAndUpdateResult(true, ConnectionState.Connected)
                            else -> FetchAndUpdateResult(false, ConnectionState.Connected)
                        }
                    }
                    if (goDisconnect) {
                        disconnect()
                    } else {
                        peripheralConnected.send(macAddress)
                    }
                }
                else -> Timber.tag(BTLIB_STATE).e("$macAddress connection state $newState status $status (${Thread.currentThread().name})")
            }
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        launch(coroutineContext + privateThread) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Timber.tag(BTLIB_STATE).e("$macAddress Failed to discover services")
                peripheralErred.send(macAddress to BluetoothError.ServicesFailed())
            } else {
                Timber.tag(BTLIB_STATE).v("$macAddress Services Discovered (${Thread.currentThread().name})")
                servicesDiscovered.send(macAddress)
            }
        }
    }

    override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        // The bytes are read before launching so that the log shows this write. A later send could
        // otherwise overwrite the value on the same characteristic object before the coroutine
        // runs.
        val value = characteristic.value
        launch(coroutineContext + privateThread) {
            Timber.tag(BTLIB_COMMAND).v("\t\t\t\t[GAT TX]: wrote: ${value.bytesToHex()} status: $status macAddress: $macAddress (${Thread.currentThread().name})")
            gattWrote.send(status)
        }
    }

    // Incoming notification bytes are copied before the thread hop and published through
    // onCharacteristicWrite as a RawBluetoothMessage. A null characteristic or value is only
    // logged.
    override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {

        val bytes = characteristic?.value
        launch(coroutineContext + privateThread) {

            Timber.tag(BTLIB_COMMAND).v("\t\t\t\t\t[GAT RX]: ${bytes?.let { it.bytesToHex() } ?: "empty"} macAddress: $macAddress (${Thread.currentThread().name})")
            bytes?.let {
                onCharacteristicWrite.send(RawBluetoothMessage(macAddress, it))
            }
        }
    }

    // This is the completion of the descriptor write in enableNotifications. Any non-success
    // status is reported as NotificationsFailed.
    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        launch(coroutineContext + privateThread) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Timber.tag(BTLIB_STATE).e("$macAddress Failed to enable notifications")
                peripheralErred.send(macAddress to BluetoothError.NotificationsFailed())
            } else {
                Timber.tag(BTLIB_STATE).d("$macAddress Notifications Enabled (${Thread.currentThread().name})")
                notificationsEnabled.send(macAddress)
            }
        }

    }

    override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        launch(coroutineContext + privateThread) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Timber.tag(BTLIB_STATE).e("$macAddress Failed to read descriptor")
            } else {
                Timber.tag(BTLIB_STATE).d("$macAddress Descriptor read")
            }
        }
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        launch(coroutineContext + privateThread) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Timber.tag(BTLIB_STATE).e("$macAddress Failed to read characteristic")
            } else {
                Timber.tag(BTLIB_STATE).d("$macAddress characteristic read")
            }
        }
    }


    // lastRSSI is set on the private thread, so rssiChanged is sent from there regardless of the
    // read status.
    override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
        launch(coroutineContext + privateThread) {
            super.onReadRemoteRssi(gatt, rssi, status)
            lastRSSI = rssi
        }
    }

    // endregion

    sealed class ConnectionState {
        object Disconnected : ConnectionState()
        object Disconnecting : ConnectionState()
        /**
         * wantsDisconnect records a disconnect request that arrived before the link was up.
         * onConnectionStateChange acts on it when STATE_CONNECTED arrives.
         */
        class Connecting(val wantsDisconnect: Boolean) : ConnectionState()
        object Connected : ConnectionState()
    }
}
