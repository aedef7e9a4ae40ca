/*
 * Runs the decode path end to end through StartApp. A gauge reports a VIN that the server decodes
 * to two possible maps, and the ChooseMap screen follows. The chosen map is then saved as the
 * vehicle's current map after Set Level.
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
class ServerTest {
    private val phone = StartApp()

    @Test
    fun decodedPossibleMatchesLeadToChooseMapAndTheChosenMapIsSaved() {
        phone.start()
        // The gauge sends a few frames and then nothing, so no update follows the decode's answer
        phone.act("gauge ${gaugeFile(STILL to 3)}")
        phone.act("gaugevin 7ZZTK2B30PA000202")
        phone.findGauges()
        // Tapping the VIN starts the decode, and the wait gives the answer time to arrive before
        // the matches and the screen are checked.
        listOf("tap 7ZZTK2B30PA000202", "wait 6000").forEach(phone::act)
        assertEquals(listOf(21, 22), App.state.vehicleMap!!.possibleMatches.map { it.mapTableNumber })
        assertTrue(Nav.core.currentState.findVisibleView() is ChooseMapReactorViewState)

        // Choosing the second entry must make 22 the vehicle's current map number, stored as a
        // Long, and must leave the upload success flag set.
        listOf("tap Crew cab, 4WD", "wait 1000", "tap set_level_button", "wait 3000").forEach(phone::act)
        assertTrue(App.state.uploadVehicleMapSuccessAlert)
        assertTrue(Nav.core.currentState.findVisibleView() is MainMenuViewState)
        assertEquals(22L, TorveNia.vehicle!!.currentMapNumber)
    }
}
