/*
 * Declares the contract for a Bluetooth facade: routers that callers subscribe to for discovery,
 * connection and state events. It also declares methods for scanning, searching for given
 * addresses, connecting, disconnecting, looking up peripherals and controlling the adapter.
 */
package io.evlaza.bluetoothlibrary

import io.evlaza.messagerouter.MessageRouter

interface BluetoothInterfaceProtocol {

    //Handlers
    val deviceDiscovered: MessageRouter<DeviceStatus>
    /**
     * Carries the address together with a peripheral that was found but not matched as a known
     * device.
     */
    val unknownPeripheralDiscovered: MessageRouter<Pair<SixByteValue, DiscoveredPeripheral>>
    val bluetoothSateChanged: MessageRouter<Boolean>
    val deviceConnected: MessageRouter<SixByteValue>
    val deviceConnecting: MessageRouter<SixByteValue>
    /**
     * Pairs the address that failed with the exception that explains the failure.
     */
    val deviceConnectionFailed: MessageRouter<Pair<SixByteValue, ConnectionException>>
    val scanStateChanged: MessageRouter<Boolean >

    // Scanning methods
    fun isScanning(): Boolean
    fun stopScanning()
    fun startScan(timeout: Long?)
    fun isSearching(): Boolean
    fun stopSearching()
    /**
     * Unlike startScan, a search targets specific addresses and reports its outcome through the
     * completion callback as a Result.
     */
    fun startSearch(addresses: Set<SixByteValue>, timeout: Long?, completion: (Result<BluetoothSearchResult>) -> Unit)

    // Connection methods
    fun connectToDevice(macAddress: SixByteValue, searchTimeout: Long?)
    fun connectToDevices(targetDevices: Set<SixByteValue>, searchTimeout: Long?)
    /**
     * Takes one address with its own search timeout, separate from the set passed to
     * connectToDevices.
     */
    fun addDeviceToConnectQueue(macAddress: SixByteValue, searchTimeout: Long?)
    fun disconnectAll()
    fun pauseBluetooth()
    fun disconnect(macAddress: SixByteValue)

    // Devices
    fun peripheralWithAddress(macAddress: SixByteValue): BluetoothPeripheral?
    fun forgetPeripheralWithAddress(macAddress: SixByteValue)

    // BT module control
    fun bluetoothIsEnabled(): Boolean
    fun restartBluetooth()
    fun enableBluetooth()
}
