/*
 * Exercises the gauge link's edge rules beneath the screens. One test feeds raw data frames
 * straight into the protocol adapter. It counts packets lost across the 16-bit sequence wrap and
 * checks that a short frame is refused. It then checks that a second connect leaves the connected
 * state alone, and that turning Bluetooth off disconnects and stops scanning. The other tests
 * cover the address parser, a search restarted right after a cancel, the close timer of a
 * peripheral that never answers, and teardown stopping both the peripheral's event thread and a
 * pending Bluetooth restart.
 */
package com.torvenia.hallgauge

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.BluetoothScannerState
import com.torvenia.hallgauge.app.DeviceConnectionState
import com.torvenia.hallgauge.halugaugeprotocol.BluetoothMiddlewareFactory
import com.torvenia.hallgauge.halugaugeprotocol.DATA_COMMAND_REVD
import com.torvenia.hallgauge.halugaugeprotocol.HaulGaugePeripheral
import com.torvenia.hallgauge.halugaugeprotocol.HaulGaugePeripheralAdapter
import com.torvenia.hallgauge.halugaugeprotocol.haulGaugeUUIDs
import com.torvenia.hallgauge.halugaugeprotocol.serviceUUID
import com.torvenia.hallgauge.models.Vin
import io.evlaza.bluetoothlibrary.BluetoothInterface
import io.evlaza.bluetoothlibrary.BluetoothPeripheral
import io.evlaza.bluetoothlibrary.BluetoothSearchResult
import io.evlaza.bluetoothlibrary.BluetoothSessionHandler
import io.evlaza.bluetoothlibrary.SixByteValue
import io.evlaza.bluetoothlibrary.hexToBytes
import io.evlaza.messagerouter.MessageRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StartApp
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
class GaugeRulesTest {
    private val phone = StartApp()
    private val gauge = SixByteValue.fromHexString("C3:9D:4E:00:10:01")
    private val app = RuntimeEnvironment.getApplication()
    private val absent = "C3:9D:4E:00:10:09" // no gauge answers there

    @Test
    fun lostPacketsAcrossTheWrapWrongLengthFramesConnectWhileConnectedAndBluetoothOff() {
        phone.start()
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C3:9D:4E:00:10:01")
        val adapter = BluetoothMiddlewareFactory.middlewareFor(BluetoothPeripheral(gauge, haulGaugeUUIDs, device)) as HaulGaugePeripheralAdapter
        // The peripheral is built on the adapter before any frame is sent; the test relies on it
        // to carry frames on to the app state and the algorithm.
        HaulGaugePeripheral(gauge, Vin.fromString("7ZZTK1A25NA000101"), adapter)
        // Builds a data frame. The command goes in as a big-endian short, because the order is
        // switched only after it. The sequence follows as a little-endian short, and the rest is
        // zero, 14 bytes unless size says otherwise.
        fun send(sequence: Int, size: Int = 14) = adapter.readResponseData(gauge, ByteBuffer.allocate(size)
            .putShort(DATA_COMMAND_REVD.toShort()).order(ByteOrder.LITTLE_ENDIAN).putShort(sequence.toShort()).array())

        // 65533 becomes -3 as a short but keeps the same two bytes; with the jump to 2, the wrap
        // past 65535 is counted, giving 4 lost.
        send(65533)
        send(2) // 65534, 65535, 0 and 1 lost
        // A short wait lets the lost count reach the app state before it is read.
        phone.act("wait 10")
        assertEquals(4, App.state.lostPacketCount)
        send(3)
        // A 13-byte frame, one byte short of the usual 14, is dropped, so the sequence number
        // stays at 3.
        send(5, size = 13) // refused
        assertEquals(3, MassAlgorithmManager.cVars.sequenceNumber)

        phone.setUpVehicle()
        val connected = App.state.vehicleState
        // Connecting to the gauge that is already connected returns true, but the vehicle state
        // object must not be replaced, which is checked by identity.
        assertTrue(HaulGaugeApplication.haulGaugeManager.connect(gauge))
        phone.act("wait 500")
        assertSame(connected, App.state.vehicleState)

        HaulGaugeApplication.haulGaugeManager.startScan()
        phone.act("bluetooth off")
        phone.act("wait 3000") // the library reports the link gone after its disconnect buffer
        // The scan started just before Bluetooth went off must not still be running.
        assertTrue(App.state.vehicleState?.connectionState is DeviceConnectionState.Disconnected)
        assertNotEquals(BluetoothScannerState.SCANNING, App.state.bluetoothScannerState)
    }

    @Test
    fun anAddressWithAnOddDigitIsRefused() {
        // An address missing one hex digit parses to null rather than to a shorter value.
        assertNull("C3:9D:4E:00:10:0".hexToBytes())
    }

    @Test
    fun aSearchStartedRightAfterACancelKeepsSearching() {
        phone.start()
        // Grants the scan and connect permissions before the Bluetooth library is used directly.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val bluetooth = BluetoothInterface(app, mapOf(serviceUUID to haulGaugeUUIDs))
        var result: Result<BluetoothSearchResult>? = null
        // The callback only records a result; because nobody is at the address, none should come
        // while the search runs.
        bluetooth.startSearch(setOf(SixByteValue.fromHexString(absent)), null) { result = it }
        phone.act("wait 100")
        // Cancelling and starting again at once must not let the cancel end the new search or
        // report into its callback.
        bluetooth.stopSearching()
        bluetooth.startSearch(setOf(SixByteValue.fromHexString(absent)), null) { result = it }
        phone.act("wait 100")
        assertNull(result)
        assertTrue(bluetooth.isSearching())
    }

    @Test
    fun aCloseTimerLeavesTheLinkDisconnectedAndTearDownEndsTheThreadAndAPendingRestart() {
        phone.start()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val peripheral = BluetoothPeripheral(SixByteValue.fromHexString(absent), haulGaugeUUIDs, adapter.getRemoteDevice(absent))
        assertTrue(peripheral.connect(app))
        phone.act("wait 100")
        peripheral.disconnect() // nothing answers, so the close timer closes the link after 2 s
        phone.act("wait 2500")
        // fetch with the identity function reads the current connection state, which is compared
        // by identity with Disconnected.
        assertSame(BluetoothPeripheral.ConnectionState.Disconnected, peripheral.stateAgent.fetch { it })

        var thread: Thread? = null
        // The listener records which thread delivers peripheral events; one successful RSSI
        // reading triggers it.
        peripheral.rssiChanged.add(this) { thread = Thread.currentThread() }
        peripheral.onReadRemoteRssi(null, -50, BluetoothGatt.GATT_SUCCESS)
        phone.act("wait 100")
        peripheral.tearDown()
        // join waits at most one second, and the thread must be dead after it, so teardown has to
        // stop the event thread.
        thread!!.join(1000)
        assertFalse(thread!!.isAlive)

        val session = BluetoothSessionHandler(app, app.getSystemService(BluetoothManager::class.java), MessageRouter())
        // The restart first turns the adapter off, and 300 ms is enough for that to show.
        session.restartBluetooth()
        phone.act("wait 300")
        assertFalse(adapter.isEnabled)
        // Teardown during the pending restart must cancel the turn-on, so the adapter stays off.
        session.tearDown()
        phone.act("wait 1500") // past the second after which the restart turns Bluetooth on
        assertFalse(adapter.isEnabled)
    }
}
