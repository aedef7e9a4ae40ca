/*
 * Keeps track of Bluetooth LE peripherals found by scanning and passes their events on to
 * listeners. Scan results come in through the router given to the constructor and reach
 * handleDiscovery. That method checks the advertised service UUIDs against the configured map. The
 * first time an address is seen, it builds a BluetoothPeripheral, subscribes to it and stores it
 * in an Agent-held map keyed by MAC address. Connect, service discovery, notification and
 * disconnect calls look the peripheral up in that map and act only when it is present. Each
 * peripheral's own routers are forwarded into the public routers here, so callers subscribe once
 * for all devices.
 */
package io.evlaza.bluetoothlibrary

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.content.Context
import io.evlaza.messagerouter.MessageRouter
import io.evlaza.purestatemachine.Agent
import io.evlaza.purestatemachine.FetchAndUpdateResult
import java.util.UUID
import timber.log.Timber

class BluetoothPeripheralHandler(
    private val applicationContext: Context,
    private val deviceUUIDs: Map<UUID, CommandResponseUUIDs>,
    private val bluetoothManager: BluetoothManager,
    peripheralDiscoveredMessageRouter: MessageRouter<DiscoveredPeripheral>,
) {
    /**
     * Result of connectPeripheral; UNDISCOVERED means the address has no entry in
     * knownPeripherals.
     */
    enum class ConnectResult{
        STARTED,
        ALREADY_CONNECTING,
        ALREADY_CONNECTED,
        FAILED_TO_START,
        UNDISCOVERED,
    }

    val peripheralDiscovered = MessageRouter<Pair<BluetoothPeripheral, ScanRecord?>>()
    val unknownPeripheralDiscovered = MessageRouter<Pair<SixByteValue, DiscoveredPeripheral>>()
    val peripheralConnected = MessageRouter<SixByteValue>()
    val servicesDiscovered = MessageRouter<SixByteValue>()
    val notificationsEnabled = MessageRouter<SixByteValue>()
    val peripheralDisconnected = MessageRouter<SixByteValue>()
    val peripheralErred = MessageRouter<Pair<SixByteValue, BluetoothError>>()
    val rssiChanged = MessageRouter<RSSIChanged>()
    /**
     * Entries are added only by handleDiscovery and removed only by forgetPeripheralWithAddress;
     * reads take a snapshot through fetch.
     */
    private val knownPeripherals = Agent<Map<SixByteValue, BluetoothPeripheral>>(mapOf())

    init {
        peripheralDiscoveredMessageRouter.add(this, this::handleDiscovery)
    }

    fun peripheralWithAddress(macAddress: SixByteValue): BluetoothPeripheral? {
        return knownPeripherals.fetch { it }[macAddress]
    }

    /**
     * Removes the entry and picks up the old peripheral in one fetchAndUpdate, then tears it down.
     * For an unknown address the map is unchanged, getOrNull yields null and tearDown is skipped.
     */
    fun forgetPeripheralWithAddress(macAddress: SixByteValue) {
        knownPeripherals.fetchAndUpdate { state ->
            val result = state[macAddress]?.let {
                Result.success(it)
            } ?: run {
                Result.failure(Exception("Device doesn't exist"))
            }

            FetchAndUpdateResult(result, state - macAddress)
        }.getOrNull()?.tearDown()
    }

    private fun setKnownPeripheral(peripheral: BluetoothPeripheral) {
        knownPeripherals.update {
            it + (peripheral.macAddress to peripheral)
        }
    }

    /**
     * The GATT connection state picks the branch. A connected device is disconnected and
     * ALREADY_CONNECTED is returned. Any other state except connecting starts a connect, and its
     * Boolean maps to STARTED or FAILED_TO_START.
     */
    fun connectPeripheral(macAddress: SixByteValue): ConnectResult {
        peripheralWithAddress(macAddress)?.let { peripheral ->
            when (checkConnectionState(peripheral.device)) {
                BluetoothProfile.STATE_CONNECTED -> {
                    Timber.tag(BTLIB_CONNECT).e("${peripheral.macAddress} Device already connected")
                    peripheral.disconnect()
                    return ConnectResult.ALREADY_CONNECTED
                }
                BluetoothProfile.STATE_CONNECTING -> {
                    Timber.tag(BTLIB_CONNECT).e("${peripheral.macAddress} Device already connecting")
                    return ConnectResult.ALREADY_CONNECTING
                }
                else -> {
                    return when(peripheral.connect(applicationContext)) {
                        true -> ConnectResult.STARTED
                        false -> ConnectResult.FAILED_TO_START
                    }
                }
            }
        }?: run {
            Timber.tag(BTLIB_CONNECT).e("$macAddress Device is not discovered")
            return ConnectResult.UNDISCOVERED
        }
    }

    fun discoverServices(macAddress: SixByteValue): Boolean {
        peripheralWithAddress(macAddress)?.let {
            return it.discoverServices()
        } ?: run {
            Timber.tag(BTLIB_SCAN).e("$macAddress Trying to discover services to unknown device")
            return false
        }
    }

    fun enableNotifications(macAddress: SixByteValue): Boolean {
        peripheralWithAddress(macAddress)?.let {
            return it.enableNotifications()
        } ?: run {
            Timber.tag(BTLIB_SCAN).e("$macAddress Trying to enable notifications to unknown device")
            return false
        }
    }

    fun disconnect(macAddress: SixByteValue) {
        peripheralWithAddress(macAddress)?.disconnect()
    }

    /**
     * Subscribing before the peripheral enters the map means its events are already forwarded by
     * the time other methods can find it.
     */
    private fun handleNewPeripheral(peripheral: BluetoothPeripheral) {
        subscribeToPeripheral(peripheral)
        setKnownPeripheral(peripheral)
    }

    /**
     * Returns one of the BluetoothProfile STATE_ constants for the GATT profile.
     */
    @SuppressLint("MissingPermission")
    private fun checkConnectionState(device: BluetoothDevice): Int {
        return bluetoothManager.getConnectionState(device, BluetoothProfile.GATT)
    }

    /**
     * Example: an advertisement lists services A and B, and only B is a key in deviceUUIDs, so B's
     * CommandResponseUUIDs are used. If neither matches, the result goes to
     * unknownPeripheralDiscovered and nothing is stored.
     */
    internal fun handleDiscovery(discoveredPeripheral: DiscoveredPeripheral) {
        val macAddress = SixByteValue.fromHexString(discoveredPeripheral.device.address)

        val existingPeripheral = peripheralWithAddress(macAddress)

        // Only peripherals advertising one of the configured service UUIDs are handled
        val deviceUUID = discoveredPeripheral.serviceUUIds.firstOrNull { deviceUUIDs.containsKey(it.uuid) }?.uuid ?: run {
            unknownPeripheralDiscovered.send(macAddress to discoveredPeripheral)
            return
        }

        Timber.tag(BTLIB_SCAN).d("${discoveredPeripheral.device.address} Discovered (${Thread.currentThread().name})")

        val uuids: CommandResponseUUIDs = deviceUUIDs[deviceUUID] ?: run {
            return
        }

        // A peripheral already known for this address is reused, keeping the UUIDs and device it
        // was created with.
        val peripheral = existingPeripheral ?: BluetoothPeripheral(
            macAddress,
            uuids,
            discoveredPeripheral.device,
        ).also{ handleNewPeripheral(it) }

        // RSSI is refreshed on every scan result before peripheralDiscovered is sent, so listeners
        // see the latest value.
        peripheral.lastRSSI = discoveredPeripheral.rssi
        peripheralDiscovered.send(peripheral to discoveredPeripheral.scanRecord)
    }

    /**
     * Each of the six routers is forwarded unchanged, with this handler registered as the listener
     * owner.
     */
    private fun subscribeToPeripheral(peripheral: BluetoothPeripheral) {
        peripheral.peripheralConnected.add(this) { macAddress ->
            peripheralConnected.send(macAddress)
        }
        peripheral.peripheralDisconnected.add(this) { macAddress ->
            peripheralDisconnected.send(macAddress)
        }
        peripheral.servicesDiscovered.add(this) { macAddress ->
            servicesDiscovered.send(macAddress)
        }
        peripheral.notificationsEnabled.add(this) { macAddress ->
            notificationsEnabled.send(macAddress)
        }
        peripheral.rssiChanged.add(this) {
            rssiChanged.send(it)
        }

        peripheral.peripheralErred.add(this) {
            peripheralErred.send(it)
        }
    }
}
