/*
 * Builds one facade over the Bluetooth stack by creating a scanner, a session handler, a
 * peripheral handler, a connector, a search controller and a multi-device connector from the
 * system BluetoothManager. It exposes their routers and operations through
 * BluetoothInterfaceProtocol. The scanner's peripheralDiscovered router is shared by the session
 * and peripheral handlers, and connect and disconnect calls go through MultipleDeviceConnector.
 * Discovered peripherals are repackaged as DeviceStatus on deviceDiscovered, while scan-state and
 * RSSI events go to open hooks that do nothing unless a subclass overrides them. All subscriptions
 * use one token object, so tearDown can remove them together.
 */
package io.evlaza.bluetoothlibrary

import android.app.Application
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.content.Context

import io.evlaza.messagerouter.MessageRouter

import java.util.UUID

/**
 * Open so that subclasses can override tearDown, scanStateChanged and rssiChanged; every protocol
 * member is final and cannot be replaced.
 */
open class BluetoothInterface(applicationContext: Application, serviceUUIDs: Map<UUID, CommandResponseUUIDs>):
    BluetoothInterfaceProtocol {

    private val scanner: BluetoothScanner
    private val sessionHandler: BluetoothSessionHandler
    private val peripheralHandler: BluetoothPeripheralHandler
    private val deviceConnector: DeviceConnector
    private val searchController: BluetoothSearchController
    private val multiDeviceConnector: MultipleDeviceConnector

    final override val bluetoothSateChanged: MessageRouter<Boolean>
    final override val deviceConnected: MessageRouter<SixByteValue>
    final override val deviceConnecting: MessageRouter<SixByteValue>
    final override val deviceConnectionFailed: MessageRouter<Pair<SixByteValue, ConnectionException>>
    final override val scanStateChanged: MessageRouter<Boolean>
    /**
     * Unlike the routers assigned in init, these two are created here rather than taken from a
     * component, and are fed by the private handlers below.
     */
    final override val deviceDiscovered: MessageRouter<DeviceStatus> = MessageRouter()
    final override val unknownPeripheralDiscovered: MessageRouter<Pair<SixByteValue, DiscoveredPeripheral>> = MessageRouter()

    /**
     * Identity token used as the subscriber key for every add and remove on the inner routers, so
     * the same instance must be passed to both.
     */
    protected val subscription = Any()

    init {
        val manager = applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        scanner = BluetoothScanner(manager)
        // Both handlers receive the scanner's router, so the scanner has to be built before them.
        sessionHandler = BluetoothSessionHandler(applicationContext, manager, scanner.peripheralDiscovered)
        peripheralHandler = BluetoothPeripheralHandler(applicationContext, serviceUUIDs, manager, scanner.peripheralDiscovered)
        deviceConnector = DeviceConnector(peripheralHandler)
        searchController = BluetoothSearchController(scanner)
        // Built last because it needs the connector, session handler, peripheral handler and
        // search controller created above.
        multiDeviceConnector = MultipleDeviceConnector(deviceConnector, sessionHandler, peripheralHandler, searchController)
        bluetoothSateChanged = sessionHandler.bluetoothSateChanged
        deviceConnected = deviceConnector.deviceConnected
        deviceConnecting = deviceConnector.deviceConnecting
        deviceConnectionFailed = deviceConnector.deviceConnectionFailed
        scanStateChanged = scanner.scanStateChanged
        // Runs after every component exists, since it registers on the routers of the scanner and
        // the peripheral handler.
        subscribeToNotifications()
    }

    private fun subscribeToNotifications() {
        scanner.scanStateChanged.add(subscription, this::scanStateChanged)
        peripheralHandler.peripheralDiscovered.add(subscription , this::peripheralDiscovered)
        peripheralHandler.unknownPeripheralDiscovered.add(subscription, this::unknownPeripheralDiscovered)
        peripheralHandler.rssiChanged.add(subscription, this::rssiChanged)
    }

    /**
     * Removes exactly the four subscriptions added in subscribeToNotifications; an override that
     * skips super leaves those handlers registered.
     */
    protected open fun tearDown() {
        scanner.scanStateChanged.remove(subscription)
        peripheralHandler.peripheralDiscovered.remove(subscription)
        peripheralHandler.unknownPeripheralDiscovered.remove(subscription)
        peripheralHandler.rssiChanged.remove(subscription)
    }

    protected open fun scanStateChanged(scanning: Boolean) {
        // By default, we do nothing
    }

    /**
     * Turns the handler's (peripheral, scan record) pair into a DeviceStatus; a null scan record
     * is passed through as null, and the service comes from the peripheral's command/response
     * UUIDs.
     */
    private fun peripheralDiscovered(discovered: Pair<BluetoothPeripheral, ScanRecord?>) {
        val peripheral = discovered.first
        deviceDiscovered.send(
            DeviceStatus(
            macAddress = peripheral.macAddress,
            rssi = peripheral.lastRSSI,
            serviceUUID = peripheral.commandResponseUUIds.service,
            scanRecord = discovered.second
        ))
    }

    private fun unknownPeripheralDiscovered(discovered: Pair<SixByteValue, DiscoveredPeripheral>) {
        unknownPeripheralDiscovered.send(discovered)
    }

    protected open fun rssiChanged(rssiChange: RSSIChanged) {
        // By default, we do nothing
    }

    final override fun isScanning(): Boolean = scanner.isScanning()

    final override fun stopScanning() = scanner.stopScan()

    final override fun startScan(timeout: Long?) { scanner.startScan(timeout = timeout) }

    /**
     * Searching is judged by the type of the controller's current state, while isScanning asks the
     * scanner directly.
     */
    final override fun isSearching(): Boolean = searchController.currentState() is BluetoothScanState.Searching

    final override fun stopSearching() = searchController.stopScan()

    final override fun startSearch(
        addresses: Set<SixByteValue>,
        timeout: Long?,
        completion: (Result<BluetoothSearchResult>) -> Unit
    ) = searchController.startSearch(
        macAddresses = addresses,
        timeout = timeout,
        completion
    )

    /**
     * A single address is wrapped in a one-element set, so it takes the same path as
     * connectToDevices.
     */
    final override fun connectToDevice(macAddress: SixByteValue, searchTimeout: Long?) =
        multiDeviceConnector.connectToDevices(setOf(macAddress), searchTimeout)

    final override fun connectToDevices(targetDevices: Set<SixByteValue>, searchTimeout: Long?) =
        multiDeviceConnector.connectToDevices(targetDevices, searchTimeout)

    final override fun addDeviceToConnectQueue(macAddress: SixByteValue, searchTimeout: Long?) =
        multiDeviceConnector.addDevice(macAddress, searchTimeout)

    final override fun disconnectAll() = multiDeviceConnector.disconnect()

    final override fun pauseBluetooth() = multiDeviceConnector.pauseBluetooth()

    /**
     * Disconnecting one address maps to removeDevice on the multi-device connector, while
     * disconnectAll maps to its disconnect.
     */
    final override fun disconnect(macAddress: SixByteValue) = multiDeviceConnector.removeDevice(macAddress)

    final override fun peripheralWithAddress(macAddress: SixByteValue): BluetoothPeripheral? =
        peripheralHandler.peripheralWithAddress(macAddress)

    /**
     * Clears the address from the peripheral handler first and then from the session handler, so
     * neither of them keeps it.
     */
    final override fun forgetPeripheralWithAddress(macAddress: SixByteValue) {
        peripheralHandler.forgetPeripheralWithAddress(macAddress)
        sessionHandler.forgetPeripheral(macAddress)
    }

    final override fun bluetoothIsEnabled(): Boolean = sessionHandler.bluetoothIsEnabled()

    final override fun restartBluetooth() = sessionHandler.restartBluetooth()

    final override fun enableBluetooth() = sessionHandler.enableBluetooth()
}
