/*
 * Stand-in for the gauge that plugs into the vehicle and the phone's Bluetooth LE radio, played
 * through Robolectric's Bluetooth shadows. The app's own Bluetooth code (io.evlaza.bluetoothlibrary
 * and halugaugeprotocol.HaulGaugeManager) runs unchanged against it. Once installed the gauge is in
 * range, and it:
 * - advertises serviceUUID and, as manufacturer data under vinManufacturerId, the VIN
 *   7ZZTK1A25NA000101 (a vehicle the server stand-in has a map for), from address
 *   C3:9D:4E:00:10:01, so every scan the app starts finds it (ShadowBluetoothLeScanner);
 * - accepts the app's GATT connection 100 ms after connectGatt and offers the service with its
 *   command and response characteristics (ShadowBluetoothDevice, ShadowBluetoothGatt);
 * - while the app has notifications on for the response characteristic, sends a 14-byte data
 *   frame every 30 ms: the command 0xDA00, big-endian, then sequence, rpm, speed (km/h) and x, y,
 *   z (thousandths of g), each a little-endian 16-bit integer, as HaulGaugePeripheral decodes them;
 * - drops the link when the app writes the disconnect command.
 * It keeps time on the main looper with Robolectric's clock, so idling the main looper (the start
 * command's `wait N ms`) moves the drive on.
 *
 * Use, inside the Robolectric run:
 * - GaugeStandIn.install(context): turns Bluetooth on and brings the gauge in range. Call it once
 *   the Application exists and before the activity starts. The gauge then streams the app's
 *   res/raw/testvector.csv on a loop.
 * - GaugeStandIn.advertise(vin), after install: from then on the gauge advertises that VIN (17
 *   letters and digits), or "off" (engine off, 0x00) or "manual" (to be entered by hand, 0xFF).
 * - GaugeStandIn.play(samplesFile), after install: from then on the gauge streams that file's
 *   samples once, from its first row, and then sends nothing more (the link stays up). Rows are as
 *   in testvector.csv: rpm,speed,x,y,z with speed in km/h and accelerations in g; rows that don't
 *   parse are skipped. Throws IllegalArgumentException when no row parses.
 */
package stubs

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.torvenia.hallgauge.R
import com.torvenia.hallgauge.halugaugeprotocol.DATA_COMMAND_REVD
import com.torvenia.hallgauge.halugaugeprotocol.haulGaugeUUIDs
import com.torvenia.hallgauge.halugaugeprotocol.serviceUUID
import com.torvenia.hallgauge.halugaugeprotocol.vinManufacturerId
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import kotlin.math.roundToInt
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

object GaugeStandIn {

    private const val ADDRESS = "C3:9D:4E:00:10:01"
    private const val VIN = "7ZZTK1A25NA000101"
    private const val RSSI = -60
    private const val CONNECT_DELAY_MS = 100L
    private const val FRAME_INTERVAL_MS = 30L
    private const val FRAME_SIZE = 14

    // The standard client characteristic configuration descriptor, which turns notifications on.
    private val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    /** One GATT connection from the app, with the gauge's own characteristics for it. */
    private class Link(
        val gatt: BluetoothGatt,
        val command: BluetoothGattCharacteristic,
        val response: BluetoothGattCharacteristic
    )

    private lateinit var handler: Handler
    private lateinit var adapter: BluetoothAdapter

    /** Each sample is rpm, km/h, and x, y, z in thousandths of g, as sent. */
    private var samples: List<ShortArray> = emptyList()
    private var loop = true
    private var next = 0
    private var sequence = 0
    private var link: Link? = null

    fun install(context: Context) {
        handler = Handler(Looper.getMainLooper())
        samples = context.resources.openRawResource(R.raw.testvector).bufferedReader().use { readSamples(it.readLines()) }
        loop = true
        next = 0
        sequence = 0
        link = null

        adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        shadowOf(adapter.getRemoteDevice(ADDRESS)).setGattConnectionInterceptor { gatt -> accept(gatt) }
        advertise(VIN)
    }

    fun advertise(vin: String) {
        val data = when (vin) {
            "off" -> byteArrayOf(0)
            "manual" -> byteArrayOf(-1)
            else -> vin.toByteArray(Charsets.US_ASCII)
        }
        // The scanner shadow keeps every result it was given; the gauge's last advertisement
        // replaces its earlier one.
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        ReflectionHelpers.getField<MutableSet<ScanResult>>(scanner, "scanResults").clear()
        val record = ScanRecord.parseFromBytes(advertisement(data))
        scanner.addScanResult(ScanResult(adapter.getRemoteDevice(ADDRESS), record, RSSI, SystemClock.elapsedRealtimeNanos()))
    }

    fun play(samplesFile: File) {
        val played = readSamples(samplesFile.readLines())
        require(played.isNotEmpty()) { "$samplesFile holds no samples (rows rpm,speed,x,y,z)" }
        samples = played
        loop = false
        next = 0
    }

    /**
     * Flags, the complete list of 128-bit service UUIDs, then the VIN as manufacturer data; UUID
     * and company ID little-endian, as on air.
     */
    private fun advertisement(vin: ByteArray): ByteArray {
        val uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(serviceUUID.leastSignificantBits).putLong(serviceUUID.mostSignificantBits).array()
        val company = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(vinManufacturerId.toShort()).array()
        return byteArrayOf(2, 0x01, 0x06) +
            byteArrayOf(17, 0x07) + uuid +
            byteArrayOf((3 + vin.size).toByte(), 0xFF.toByte()) + company + vin
    }

    /**
     * Called inside the app's connectGatt, on the app's thread; the gauge answers later, on the
     * main looper.
     */
    private fun accept(gatt: BluetoothGatt) {
        val command = BluetoothGattCharacteristic(
            haulGaugeUUIDs.command,
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
            BluetoothGattCharacteristic.PERMISSION_WRITE
        )
        val response = BluetoothGattCharacteristic(
            haulGaugeUUIDs.response,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_READ
        )
        response.addDescriptor(
            BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE)
        )
        val service = BluetoothGattService(serviceUUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(command)
        service.addCharacteristic(response)
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(gatt).allowCharacteristicNotification(response)

        val accepted = Link(gatt, command, response)
        handler.postDelayed({
            if (!shadowOf(gatt).isClosed) {
                link = accepted
                shadowOf(gatt).notifyConnection(gatt.device.address)
                tick(accepted)
            }
        }, CONNECT_DELAY_MS)
    }

    /**
     * Runs every frame interval until the app closes the link, the gauge drops it or a newer
     * connection takes its place.
     */
    private fun tick(current: Link) {
        val gatt = shadowOf(current.gatt)
        if (current !== link || gatt.isClosed) return

        val written = current.command.value
        if (written != null && written.contentEquals(haulGaugeUUIDs.disconnectCommand)) {
            current.command.value = null
            link = null
            gatt.notifyDisconnection(current.gatt.device.address)
            return
        }

        val notifying = current.response.getDescriptor(CLIENT_CONFIG)?.value
            ?.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) == true
        if (gatt.isConnected && notifying) send(current)
        handler.postDelayed({ tick(current) }, FRAME_INTERVAL_MS)
    }

    private fun send(current: Link) {
        if (next >= samples.size) {
            if (!loop || samples.isEmpty()) return
            next = 0
        }
        val sample = samples[next++]

        val frame = ByteBuffer.allocate(FRAME_SIZE).putShort(DATA_COMMAND_REVD.toShort())
            .order(ByteOrder.LITTLE_ENDIAN).putShort(sequence.toShort())
        sample.forEach { frame.putShort(it) }
        // The sequence number wraps after 65535, as HaulGaugePeripheral expects.
        sequence = (sequence + 1) and 0xFFFF

        // As the framework does: the value is set on the characteristic, then the callback runs.
        current.response.value = frame.array()
        shadowOf(current.gatt).gattCallback.onCharacteristicChanged(current.gatt, current.response, frame.array())
    }

    private fun readSamples(lines: List<String>): List<ShortArray> = lines.mapNotNull { line ->
        val values = line.split(',').take(5).mapNotNull { it.trim().toDoubleOrNull()?.takeIf { value -> value.isFinite() } }
        if (values.size < 5) null
        else shortArrayOf(
            raw(values[0]), raw(values[1]), raw(values[2] * 1000), raw(values[3] * 1000), raw(values[4] * 1000)
        )
    }

    private fun raw(value: Double): Short =
        value.roundToInt().coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt()).toShort()
}
