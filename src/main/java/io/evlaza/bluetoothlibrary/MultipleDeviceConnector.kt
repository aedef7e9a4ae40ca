package io.evlaza.bluetoothlibrary

import io.evlaza.purestatemachine.Agent
import io.evlaza.purestatemachine.AgentConcurrencyType
import io.evlaza.purestatemachine.FetchAndUpdateResult

/**
 * Keeps the set of devices to connect to. Devices already discovered are connected at once; for
 * the others a search runs first, and when it ends every wanted device is connected, so one that
 * was not found fails through the device connector as undiscovered.
 */
internal class MultipleDeviceConnector(
    private val deviceConnector: DeviceConnector,
    private val sessionHandler: BluetoothSessionHandler,
    private val peripheralHandler: BluetoothPeripheralHandler,
    private val searchController: BluetoothSearchController
) {
    /**
     * Every change here is synchronous, so each method sees its own change in its next step.
     */
    private val targetDevices = Agent<Set<SixByteValue>>(emptySet())

    /**
     * Devices that were wanted before but are not in the new set are disconnected.
     */
    fun connectToDevices(macAddresses: Set<SixByteValue>, searchTimeout: Long?) {
        // Returns old minus new in one locked step; {A, B} replaced by {B, C} gives {A} to
        // disconnect.
        val dropped = targetDevices.fetchAndUpdate { FetchAndUpdateResult(it - macAddresses, macAddresses) }
        dropped.forEach { peripheralHandler.disconnect(it) }
        connectTargets(searchTimeout)
    }

    fun addDevice(macAddress: SixByteValue, searchTimeout: Long?) {
        targetDevices.update(AgentConcurrencyType.SYNC) { it + macAddress }
        connectTargets(searchTimeout)
    }

    fun removeDevice(macAddress: SixByteValue) {
        targetDevices.update(AgentConcurrencyType.SYNC) { it - macAddress }
        peripheralHandler.disconnect(macAddress)
    }

    fun disconnect() {
        // Runs before the set is emptied, since it disconnects the devices still in it.
        pauseBluetooth()
        targetDevices.update(AgentConcurrencyType.SYNC) { emptySet() }
    }

    /**
     * Stops searching and disconnects every wanted device, but keeps them wanted.
     */
    fun pauseBluetooth() {
        if (searchController.currentState() is BluetoothScanState.Searching) searchController.stopScan()
        targetDevices.fetch { it }.forEach { peripheralHandler.disconnect(it) }
    }

    /**
     * A search that is already running is left to finish; its completion connects every device
     * wanted by then.
     */
    private fun connectTargets(searchTimeout: Long?) {
        val targets = targetDevices.fetch { it }
        val undiscovered = sessionHandler.getUndiscoveredMACAddresses(targets)
        (targets - undiscovered).forEach { deviceConnector.connect(it) }
        // Discovered devices have already been handed to the connector before any search is
        // considered.
        if (undiscovered.isEmpty() || searchController.currentState() is BluetoothScanState.Searching) return
        searchController.startSearch(undiscovered, searchTimeout) {
            // The completion ignores the search result and hands every device wanted at that
            // moment to the connector.
            targetDevices.fetch { it }.forEach { deviceConnector.connect(it) }
        }
    }
}
