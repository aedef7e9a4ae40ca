/*
 * Drives the app through StartApp to run an adjust-calibration weigh with a known weight of 6500.
 * Repeated gauge launches continue until the weigh completes. The test then checks that the saved
 * adjustment coefficient is positive and not 1.0, and that OK returns to the main menu.
 */
package com.torvenia.hallgauge

import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.views.MainMenuViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StartApp

@RunWith(RobolectricTestRunner::class)
class AdjustCalibrationTest {
    private val phone = StartApp()

    @Test
    fun sevenLaunchesSaveTheAdjustmentCoefficient() {
        phone.start()
        phone.setUpStandingVehicle()
        phone.acts("tap settingsButton", "tap CaliButton", "tap vehicleButton", "tap ADJUST CALIBRATION",
            "tap I KNOW MY WEIGHT", "type vehicleWeightEditText 6500", "tap continueButton", "tap weighReadyButton")
        // An update without a vehicle leaves the screen as it was
        val vehicle = App.state.vehicle
        App.vehicleUpdated(null)
        App.vehicleUpdated(vehicle)
        val launch = launch(2500, 0.2, 15)
        // The first launch's dialog is not checked.
        phone.acts("gauge $launch", "wait 1500")
        // The five middle launches each end in Launch completed, dismissed with redButton, so the
        // seventh launch completes the weigh.
        repeat(5) {
            phone.acts("gauge $launch", "wait 1500")
            assertEquals("Launch completed", dialogTitle())
            phone.act("tap redButton")
        }
        phone.acts("gauge $launch", "wait 1500")
        assertEquals("Weigh calibration complete", dialogTitle())
        val saved = TorveNia.vehicle!!.calAdjustSavedCoefficient
        assertTrue(saved > 0.0)
        assertNotEquals(1.0, saved, 0.001)
        phone.act("tap OK")
        assertTrue(visibleView() is MainMenuViewState)
    }
}
