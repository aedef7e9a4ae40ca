/*
 * Tracks whether the Bluetooth adapter is on and which peripherals have been seen since it last
 * turned off. The injected router delivers discovered peripherals, and their MAC addresses go into
 * a set held in an Agent. The broadcast receiver turns adapter state changes into true/false
 * messages on bluetoothSateChanged, and it empties the set when the adapter goes off. The init
 * block registers both listeners, so tearDown must be called to remove them and cancel any
 * coroutines started by restartBluetooth.
 */
package io.evlaza.bluetoothlibrary

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import io.evlaza.messagerouter.MessageRouter
import io.evlaza.purestatemachine.Agent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@SuppressLint("MissingPermission")
class BluetoothSessionHandler(
    private val applicationContext: Context,
    private val bluetoothManager: BluetoothManager,
    private val peripheralDiscoveredMessageRouter: MessageRouter<DiscoveredPeripheral>
) : CoroutineScope {

    // region Public Properties

    val bluetoothSateChanged = MessageRouter<Boolean>()

    fun bluetoothIsEnabled(): Boolean = bluetoothManager.adapter.isEnabled

    val bleScanner: BluetoothLeScanner?
        get() = bluetoothManager.adapter.bluetoothLeScanner

    // endregion

    // region Private Properties

    private var bluetoothRestarting = false
    /**
     * Holds the addresses seen since the adapter last turned off; each change goes through update
     * and replaces the whole set rather than mutating it.
     */
    private val discoveredMACAddresses = Agent<Set<SixByteValue>>(emptySet())

    /**
     * SupervisorJob stops a failing restart coroutine from cancelling the scope, and tearDown
     * cancels only the scope's children.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default + SupervisorJob()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED ->
                    intent.run { bluetoothStateChanged(getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) }
            }
        }
    }

    // endregion

    init {
        peripheralDiscoveredMessageRouter.add(this, ::peripheralDiscovered)
        applicationContext.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    // region Public Methods

    fun enableBluetooth() {
        bluetoothManager.adapter.enable()
    }

    fun restartBluetooth() {

        // Guards against overlapping restarts; the flag is cleared when the adapter reports it is on
        // again, or when it refuses to turn on.
        if (bluetoothRestarting) return

        bluetoothRestarting = true
        launch(coroutineContext) {

            Timber.tag(BTLIB_STATE).d("Restarting bluetooth")

            bluetoothManager.adapter.disable()

            // Gives the adapter a second to go off before it is asked to turn back on; the later
            // STATE_ON broadcast clears bluetoothRestarting.
            delay(1000)

            if (!bluetoothManager.adapter.enable()) bluetoothRestarting = false
        }
    }

    fun deviceIsDiscovered(macAddress: SixByteValue) : Boolean
        = macAddress in discoveredMACAddresses.fetch { it }

    fun forgetPeripheral(macAddress: SixByteValue) {
        discoveredMACAddresses.update { it - macAddress }
    }

    /**
     * Example: given {A, B, C} with B already discovered, this returns {A, C}.
     */
    fun getUndiscoveredMACAddresses(macAddresses: Set<SixByteValue>): Set<SixByteValue>
        = macAddresses - discoveredMACAddresses.fetch { it }

    /**
     * Reverses everything init set up and also drops all bluetoothSateChanged listeners and
     * cancels a pending restart.
     */
    fun tearDown() {
        peripheralDiscoveredMessageRouter.remove(this)
        bluetoothSateChanged.clear()
        applicationContext.unregisterReceiver(receiver)
        coroutineContext.cancelChildren()
    }

    // endregion

    // region Private Methods

    private fun peripheralDiscovered(peripheral: DiscoveredPeripheral) {
        // Stored as SixByteValue, the same type callers pass to deviceIsDiscovered,
        // forgetPeripheral and getUndiscoveredMACAddresses.
        val newAddress = SixByteValue.fromHexString(peripheral.device.address)
        discoveredMACAddresses.update { it + newAddress }
    }

    private fun bluetoothStateChanged(bluetoothState: Int) {

        // Transitional states such as turning on or off match no branch and are ignored.
        when (bluetoothState) {
            BluetoothAdapter.STATE_OFF -> { // Off
                Timber.tag(BTLIB_STATE).d("Bluetooth turned off")
                // Emptying the set here means every peripheral must be discovered again after the
                // adapter comes back on.
                clearDiscoveredMACAddresses()
                bluetoothSateChanged.send(false)
            }
            BluetoothAdapter.STATE_ON -> { // On
                Timber.tag(BTLIB_STATE).d("Bluetooth turned on")
                bluetoothSateChanged.send(true)
                // Only restartBluetooth sets this flag; an ON state from any other source just
                // sends true.
                if (bluetoothRestarting) {
                    bluetoothRestarting = false
                    Timber.tag(BTLIB_STATE).d("Bluetooth restarted")
                }
            }
        }
    }

    private fun clearDiscoveredMACAddresses() {
        discoveredMACAddresses.update { emptySet() }
    }

    // endregion
}
