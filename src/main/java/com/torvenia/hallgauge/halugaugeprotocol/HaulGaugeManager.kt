package com.torvenia.hallgauge.halugaugeprotocol

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.models.Vehicle
import com.torvenia.hallgauge.models.Vin
import io.evlaza.bluetoothlibrary.BluetoothInterface
import io.evlaza.bluetoothlibrary.BluetoothMessage
import io.evlaza.bluetoothlibrary.BluetoothMiddleware
import io.evlaza.bluetoothlibrary.CommandResponseUUIDs
import io.evlaza.bluetoothlibrary.ConnectionException
import io.evlaza.bluetoothlibrary.SixByteValue
import io.evlaza.messagerouter.MessageRouter
import java.util.UUID

/**
 * The gauge's GATT service. The gauge also advertises it, which is how a scan tells gauges from
 * other peripherals.
 */
val serviceUUID: UUID = UUID.fromString("d3da0001-3051-4e5c-afae-a6df3f4013c3")

/**
 * The app writes commands to the command characteristic and the gauge notifies its data frames on
 * the response one. Disconnecting writes DISCONNECT_COMMAND, after which the gauge drops the link.
 */
val haulGaugeUUIDs = CommandResponseUUIDs(
    service = serviceUUID,
    command = UUID.fromString("d3da0002-3051-4e5c-afae-a6df3f4013c3"),
    response = UUID.fromString("d3da0003-3051-4e5c-afae-a6df3f4013c3"),
    disconnectCommand = HGBluetoothMessage.ApplicationLayer(DISCONNECT_COMMAND, null).toByteArray()
)

/**
 * The gauge advertises the vehicle's VIN as manufacturer-specific data under this company ID
 * (0xFFFF, the Bluetooth SIG's ID for tests): 17 ASCII bytes, or one byte, 0x00 while the engine is
 * off and 0xFF when the VIN has to be entered by hand.
 */
val vinManufacturerId = 0xFFFF

/**
 * Joins the Bluetooth library to App: scans for gauges, keeps one gauge connected and hands its
 * data packets to a HaulGaugePeripheral. App's listeners open dialogs, so every App call made here
 * runs on the main thread. With useMock, connect replays R.raw.testvector through
 * MockHaulGaugePeripheral instead of using the radio.
 */
class HaulGaugeManager(
    private val bluetoothInterface: BluetoothInterface,
    private val useMock: Boolean,
    context: Context
) {
    // A connect to a gauge not seen since Bluetooth came on searches this long before it fails.
    private val SEARCH_TIMEOUT = 15_000L // ms

    private val mainLooper: Looper = context.mainLooper
    /**
     * Posting here is how listener callbacks reach the main thread for their App calls.
     */
    private val mainHandler = Handler(mainLooper)

    /**
     * The gauges seen since the last startScan, in the order found, each with its advertised VIN.
     */
    private val scannedDevices = LinkedHashMap<SixByteValue, Vin>()

    /**
     * The gauge connect was last called for; cleared by disconnectDevice and when its connection
     * fails, so connect can start again.
     */
    @Volatile
    private var targetAddress: SixByteValue? = null

    /**
     * True once the library has started connecting to targetAddress, that is once App has been
     * told; before that, disconnecting has nothing to tell App.
     */
    @Volatile
    private var connectionStarted = false

    /**
     * Only read and replaced inside onMain blocks on the main thread, so it takes no lock.
     */
    private var middleware: BluetoothMiddleware? = null

    /**
     * AppActivity registers this for the adapter's state changes. Bluetooth turning off ends the
     * connection and the scan.
     */
    val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // ERROR is the default, so an intent without the state extra is ignored; only
            // STATE_OFF ends anything.
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_OFF) {
                disconnectDevice()
                stopScan()
            }
        }
    }

    init {
        bluetoothInterface.scanStateChanged.add(this) { scanning ->
            onMain { if (scanning) App.bluetoothScanStarted() else App.bluetoothScanStopped() }
        }

        // Every advertisement replaces that gauge's VIN, and App always gets the whole list.
        bluetoothInterface.deviceDiscovered.add(this) { device ->
            val vin = Vin(device.scanRecord?.getManufacturerSpecificData(vinManufacturerId) ?: byteArrayOf(0))
            // The list is copied under the lock, so App gets a snapshot that later advertisements
            // can't change while the post waits.
            val devices = synchronized(scannedDevices) {
                scannedDevices[device.macAddress] = vin
                scannedDevices.toList()
            }
            onMain { App.scannedDevicesUpdated(devices) }
        }

        bluetoothInterface.deviceConnecting.add(this) { macAddress ->
            if (macAddress != targetAddress) return@add
            // Set here so that a disconnectDevice from now on tells App Disconnecting.
            connectionStarted = true
            val vin = vinFor(macAddress)
            onMain { App.deviceConnecting(macAddress, vin) }
        }

        bluetoothInterface.deviceConnected.add(this) { macAddress ->
            if (macAddress != targetAddress) return@add
            // With no peripheral for the address the event is dropped, and App is never told it
            // connected.
            val peripheral = bluetoothInterface.peripheralWithAddress(macAddress) ?: return@add
            val vin = vinFor(macAddress)
            onMain {
                // An older middleware is torn down first, so its responses no longer reach the
                // earlier peripheral.
                middleware?.tearDown()
                val middleware = MainThreadMiddleware(BluetoothMiddlewareFactory.middlewareFor(peripheral), mainHandler)
                this.middleware = middleware
                // The peripheral registers itself on the middleware's routers, which keep it.
                HaulGaugePeripheral(macAddress, vin, middleware)
                App.deviceConnected()
            }
        }

        bluetoothInterface.deviceConnectionFailed.add(this) { (macAddress, reason) ->
            // The end of another gauge's link, after connect moved on, is not App's business.
            val target = targetAddress
            // A null target means disconnectDevice already cleared it; this failure is the end of
            // that link and still reaches App.
            if (target != null && target != macAddress) return@add
            targetAddress = null
            connectionStarted = false
            onMain {
                middleware?.tearDown()
                middleware = null
                App.deviceDisconnected(reason)
            }
        }
    }

    /**
     * Returns false when Bluetooth is off. Otherwise the last list of gauges is cleared and the
     * scan runs until stopScan.
     */
    fun startScan(): Boolean {
        if (!bluetoothInterface.bluetoothIsEnabled()) return false
        synchronized(scannedDevices) { scannedDevices.clear() }
        // App's list is emptied at once rather than on the first advertisement, so gauges from the
        // last scan never show.
        onMain { App.scannedDevicesUpdated(emptyList()) }
        bluetoothInterface.startScan(null)
        return true
    }

    /**
     * Returns false when Bluetooth is off, as startScan does.
     */
    fun stopScan(): Boolean {
        bluetoothInterface.stopScanning()
        // The scan is stopped before the check, so it ends even when Bluetooth is off.
        return bluetoothInterface.bluetoothIsEnabled()
    }

    /**
     * Does nothing and returns true when this gauge is already connected or connecting. Returns
     * false when no connection can be started. A gauge not seen since Bluetooth came on is
     * searched for first.
     */
    fun connect(macAddress: SixByteValue): Boolean {
        // A repeat call for the current target, even while still connecting, does not restart it.
        if (macAddress == targetAddress) return true
        // The mock needs no radio, so it connects with Bluetooth off.
        if (!useMock && !bluetoothInterface.bluetoothIsEnabled()) return false

        // Set before the library is asked, so its deviceConnecting and deviceConnected events for
        // this gauge pass the target check.
        targetAddress = macAddress
        // The new target has not been announced yet, so disconnecting before its first event tells
        // App nothing.
        connectionStarted = false
        val vin = vinFor(macAddress)
        // Nothing else creates a Vehicle; the VIN, level and map screens work on this one.
        if (App.state.selectedVehicle?.macAddress != macAddress) {
            onMain { App.selectedVehicleUpdated(Vehicle(macAddress = macAddress, vin = vin)) }
        }

        if (useMock) {
            connectionStarted = true
            // Connecting, the mock start and Connected run in one main-thread block, so App never
            // sees the mock half started.
            onMain {
                App.deviceConnecting(macAddress, vin)
                MockHaulGaugePeripheral(vin, macAddress).startSendingMockData()
                App.deviceConnected()
            }
            return true
        }

        // True only means the attempt was handed on; a failure arrives later through
        // deviceConnectionFailed.
        bluetoothInterface.connectToDevice(macAddress, SEARCH_TIMEOUT)
        return true
    }

    /**
     * App hears Disconnecting at once and Disconnected when the library reports the link gone.
     * Does nothing when no gauge is connected or connecting.
     */
    fun disconnectDevice() {
        targetAddress ?: return
        // Cleared before the library disconnects, so the resulting deviceConnectionFailed passes
        // the null-target check and tells App Disconnected.
        targetAddress = null
        val started = connectionStarted
        connectionStarted = false
        // Posted to the same main-thread queue as Connecting, so App hears the two in that order.
        if (started) onMain { App.deviceDisconnecting() }

        if (useMock) {
            // The mock has no library to report the link gone, so Disconnected is sent here.
            if (started) onMain { App.deviceDisconnected(ConnectionException.Disconnect()) }
            return
        }
        bluetoothInterface.disconnectAll()
    }

    /**
     * An unscanned gauge gets the one-byte 0x00 VIN, the same as an advertisement without
     * manufacturer data.
     */
    private fun vinFor(macAddress: SixByteValue): Vin =
        synchronized(scannedDevices) { scannedDevices[macAddress] } ?: Vin(byteArrayOf(0))

    private fun onMain(block: () -> Unit) {
        // On the main thread already, the block runs at once and keeps its order with the caller's
        // own work.
        if (Looper.myLooper() == mainLooper) block() else mainHandler.post { block() }
    }
}

/**
 * Passes the gauge's responses on on the main thread: HaulGaugePeripheral feeds them to the mass
 * algorithm, whose App calls reach listeners that open dialogs.
 */
private class MainThreadMiddleware(private val middleware: BluetoothMiddleware, private val handler: Handler) :
    BluetoothMiddleware by middleware {

    /**
     * This class's own router, so handlers registered through this middleware run on the handler's
     * thread, not the library's.
     */
    override val responseReceived = MessageRouter<BluetoothMessage>()

    init {
        // A Handler runs its posts in order, so responses keep the order they arrived in.
        middleware.responseReceived.add(this) { message -> handler.post { responseReceived.send(message) } }
    }

    override fun tearDown() {
        middleware.tearDown()
        // The delegate never knew this router, so only this clears it; a response already posted
        // then finds no handlers and is dropped.
        responseReceived.clear()
    }
}
