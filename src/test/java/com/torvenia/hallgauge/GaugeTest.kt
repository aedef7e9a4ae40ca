/*
 * Checks a gauge's path from discovery to data. After the first run, the scanned list maps the
 * gauge address to its advertised VIN, and the vehicle is connected. A drive file of one frame
 * then has to reach both the mass algorithm and the vehicle model.
 */
package com.torvenia.hallgauge

import android.bluetooth.BluetoothAdapter
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.BluetoothScannerState
import com.torvenia.hallgauge.app.DeviceConnectionState
import com.torvenia.hallgauge.halugaugeprotocol.BluetoothMiddlewareFactory
import com.torvenia.hallgauge.halugaugeprotocol.DATA_COMMAND_REVD
import com.torvenia.hallgauge.halugaugeprotocol.HaulGaugePeripheral
import com.torvenia.hallgauge.halugaugeprotocol.HaulGaugePeripheralAdapter
import com.torvenia.hallgauge.halugaugeprotocol.haulGaugeUUIDs
import com.torvenia.hallgauge.models.Vin
import io.evlaza.bluetoothlibrary.BluetoothPeripheral
import io.evlaza.bluetoothlibrary.SixByteValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StartApp
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
class GaugeTest {
    private val phone = StartApp()
    private val gauge = SixByteValue.fromHexString("C3:9D:4E:00:10:01")

    @Test
    fun gaugeIsFoundListedConnectedAndItsFramesReachTheMassAlgorithmAndVehicle() {
        phone.start()
        phone.setUpVehicle()
        assertEquals("7ZZTK1A25NA000101", App.state.scannedVehicles[gauge]?.vin.toString())
        assertTrue(App.state.vehicleState?.connectionState is DeviceConnectionState.Connected)

        // The single row is 2345 rpm, 42 km/h, 0.1 g along x, 0 along y and 1 g along z, in the
        // gauge file's column order.
        val drive = File.createTempFile("drive", ".csv").apply { writeText("2345,42,0.1,0.0,1.0\n") }
        phone.act("gauge $drive")
        // 300 ms lets the frame pass through the algorithm to the vehicle; the engine speed must
        // match in both.
        phone.act("wait 300")
        assertEquals(2345, MassAlgorithmManager.cVars.nEng)
        assertEquals(2345, App.state.vehicle!!.engineSpeed)
        assertEquals(42, App.state.vehicle!!.speed)
    }
}
