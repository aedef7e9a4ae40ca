/*
 * Checks how back behaves across the calibration screens. Before a weight is confirmed, back
 * simply returns to the calibration settings. On the weigh adjustment it asks first: Cancel stays
 * and Leave pops. On the suspension step it pops without asking. The test also checks the time
 * away rule: a minute keeps the screen, and more than an hour returns to the main menu.
 */
package com.torvenia.hallgauge

import com.torvenia.hallgauge.views.CalibrationSettingsViewState
import com.torvenia.hallgauge.views.MainMenuViewState
import com.torvenia.hallgauge.views.WeighSelfCalAdjustViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StartApp

@RunWith(RobolectricTestRunner::class)
class CalibrationBackTest {
    private val phone = StartApp()

    @Test
    fun backAsksOnTheAdjustmentAndPopsElsewhere() {
        phone.start()
        phone.setUpStandingVehicle()
        phone.acts("tap settingsButton", "tap CaliButton", "tap vehicleButton", "tap redButton", "tap I KNOW MY WEIGHT", "back")
        assertTrue(visibleView() is CalibrationSettingsViewState)
        phone.acts("tap vehicleButton", "tap redButton", "tap I KNOW MY WEIGHT", "type vehicleWeightEditText 6500",
            "tap continueButton", "back")
        assertEquals("Calibration adjustment in progress", dialogTitle())
        phone.act("tap Cancel")
        assertTrue(visibleView() is WeighSelfCalAdjustViewState)
        phone.acts("back", "tap Leave")
        assertTrue(visibleView() is CalibrationSettingsViewState)
        phone.acts("tap suspensionButton", "tap redButton", "back")
        assertTrue(visibleView() is CalibrationSettingsViewState)
        // Away for less than an hour the screen stays
        phone.act("away 60000")
        assertTrue(visibleView() is CalibrationSettingsViewState)
        // 3,700,000 ms is just over the 3,600,000 ms in an hour.
        phone.act("away 3700000")
        assertTrue(visibleView() is MainMenuViewState)
    }
}
