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
class GaugeRulesTest {
    private val phone = StartApp()
    private val gauge = SixByteValue.fromHexString("C3:9D:4E:00:10:01")

    @Test
    fun lostPacketsAcrossTheWrapWrongLengthFramesConnectWhileConnectedAndBluetoothOff() {
        phone.start()
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C3:9D:4E:00:10:01")
        val adapter = BluetoothMiddlewareFactory.middlewareFor(BluetoothPeripheral(gauge, haulGaugeUUIDs, device)) as HaulGaugePeripheralAdapter
        HaulGaugePeripheral(gauge, Vin.fromString("7ZZTK1A25NA000101"), adapter)
        fun send(sequence: Int, size: Int = 14) = adapter.readResponseData(gauge, ByteBuffer.allocate(size)
            .putShort(DATA_COMMAND_REVD.toShort()).order(ByteOrder.LITTLE_ENDIAN).putShort(sequence.toShort()).array())

        send(65533)
        send(2) // 65534, 65535, 0 and 1 lost
        phone.act("wait 10")
        assertEquals(4, App.state.lostPacketCount)
        send(3)
        send(5, size = 13) // refused
        assertEquals(3, MassAlgorithmManager.cVars.sequenceNumber)

        phone.setUpVehicle()
        val connected = App.state.vehicleState
        assertTrue(HaulGaugeApplication.haulGaugeManager.connect(gauge))
        phone.act("wait 500")
        assertSame(connected, App.state.vehicleState)

        HaulGaugeApplication.haulGaugeManager.startScan()
        phone.act("bluetooth off")
        phone.act("wait 3000") // the library reports the link gone after its disconnect buffer
        assertTrue(App.state.vehicleState?.connectionState is DeviceConnectionState.Disconnected)
        assertNotEquals(BluetoothScannerState.SCANNING, App.state.bluetoothScannerState)
    }
}
