/*
 * Drives NetworkingManager against the StartApp server through a good decode, a 404 and an
 * unreachable server. It checks that App.state.vehicleMap keeps the last good map across both
 * failures. It also checks that a suspension self-calibration upload made while the server is off
 * stays stored until the server is back and the app is paused and resumed.
 */
package com.torvenia.hallgauge

import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.Nav
import com.torvenia.hallgauge.networking.NetworkingManager
import com.torvenia.hallgauge.networking.NetworkingManager.VINDecodeRemoteData
import com.torvenia.hallgauge.views.ChooseMapReactorViewState
import com.torvenia.hallgauge.views.MainMenuViewState
import io.evlaza.bluetoothlibrary.SixByteValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StartApp

@RunWith(RobolectricTestRunner::class)
class ServerRulesTest {
    private val phone = StartApp()

    @Test
    fun failuresCarryStatusOrIoMessageKeepTheLastMapAndUploadsStayCachedUntilSent() {
        phone.start()
        val gauge = SixByteValue.fromHexString("C3:9D:4E:00:10:01")
        NetworkingManager.getVINDecode("7ZZTK1A25NA000101", gauge)
        phone.act("wait 500")
        // Later checks compare this exact instance with assertSame, so a failure that replaced the
        // map, even with an equal one, would be caught.
        val map = App.state.vehicleMap!!
        assertEquals(12, map.mapTableNumber)

        NetworkingManager.getVINDecode("7ZZTK1A21NA000404", gauge)
        phone.act("wait 500")
        assertEquals(VINDecodeRemoteData.Failure("404"), App.state.vinDecodeRemoteData)
        assertSame(map, App.state.vehicleMap)

        // With the server off the failure carries an I/O message instead of a status code; the
        // assertion only checks that the message names the server's host.
        phone.act("server off")
        NetworkingManager.getVINDecode("7ZZTK1A25NA000101", gauge)
        NetworkingManager.uploadSuspensionSelfCalibration("7ZZTK1A25NA000101", "C39D4E001001", 12, 1.1)
        phone.act("wait 500")
        val message = (App.state.vinDecodeRemoteData as VINDecodeRemoteData.Failure).errorMessage!!
        assertTrue(message, message.contains("127.0.0.1"))
        assertSame(map, App.state.vehicleMap)
        assertNotNull(TorveNia.getSuspensionSelfCalibration())

        // Pause followed by resume is what sends the stored upload; after it
        // getSuspensionSelfCalibration returns null.
        listOf("server on", "pause", "resume", "wait 500").forEach(phone::act)
        assertNull(TorveNia.getSuspensionSelfCalibration())
    }
}
