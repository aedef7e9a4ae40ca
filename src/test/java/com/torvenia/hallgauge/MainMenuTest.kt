/*
 * Checks the gates the main menu tiles pass before opening a tool. A missing suspension
 * calibration is offered first, and once it is done the tool that was asked for opens and the
 * pending tool is cleared. A gauge that is still connecting shows a hud, which turns into not
 * found after five seconds. Connection updates that arrive together from another thread open the
 * tool only once. The welcome alert must show only once per vehicle.
 */
package com.torvenia.hallgauge

import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.app.Nav
import com.torvenia.hallgauge.views.PinWeightInstructionViewState
import com.torvenia.hallgauge.views.SuspensionCalibrationSecondViewState
import com.torvenia.hallgauge.views.Tool
import io.evlaza.reactornavigation.NavContainerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StartApp
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    private val phone = StartApp()
    /**
     * Resolves a string resource so that dialog titles are compared with the app's own text.
     */
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun eachTileChecksTheConnectionAndTheCalibrationItNeeds() {
        phone.start()
        phone.setUpVehicle()
        // The welcome showed once for this vehicle
        phone.act("tap settingsButton")
        phone.act("back")
        assertNull(dialogTitle())
        assertTrue(TorveNia.vehicle!!.welcomeSeen)

        // A missing suspension calibration offers Calibrate; after it, the tool asked for opens
        App.state.vehicle!!.tongueWeightCoefficient = 0.0
        phone.act("tap pinWeight")
        assertEquals(string(R.string.suspension_cal_not_found), dialogTitle())
        phone.act("tap redButton")
        assertTrue(visibleView() is SuspensionCalibrationSecondViewState)
        assertEquals(Tool.PIN_WEIGHT, App.state.pendingTool)
        phone.act(samples(standing(120, 0.0)))
        phone.act("tap nextButton")
        // The 15.5 s waits let each measuring step finish before the next input.
        phone.act("wait 15500")
        phone.act("type weightEditText 500")
        phone.act(samples(standing(120, 1.0)))
        phone.act("tap continueButton")
        phone.act("wait 15500")
        phone.act("tap OK")
        assertTrue(visibleView() is PinWeightInstructionViewState)
        assertNull(App.state.pendingTool)
        phone.act("back")

        // While the gauge is still connecting the hud shows; after 5 s the gauge is not found
        App.deviceConnecting(App.state.vehicleState!!.macAddress, App.state.vehicleState!!.vin)
        phone.act("tap payload")
        assertEquals(string(R.string.connecting_to_haulgauge), dialogTitle())
        // 5.3 s is past the five-second limit for connecting.
        phone.act("wait 5300")
        assertEquals(string(R.string.haulgauge_not_found), dialogTitle())

        // Updates that come in together from the gauge's thread as it connects open the tool once
        phone.act("tap OK")
        App.deviceConnecting(App.state.vehicleState!!.macAddress, App.state.vehicleState!!.vin)
        phone.act("tap payload")
        val views = { (Nav.core.currentState.rootViewContainer as NavContainerState).views.size }
        val before = views()
        // Both updates come from one background thread, which is joined before the wait; the
        // container must gain exactly one view, not two.
        thread { App.deviceConnected(); App.updateLostPacketCount(App.state.lostPacketCount + 1) }.join()
        phone.act("wait 100")
        assertEquals(before + 1, views())
    }
}
