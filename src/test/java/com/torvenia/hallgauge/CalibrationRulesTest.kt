/*
 * Walks the weight checks of three calibration paths in a vehicle that has no weigh map: the older
 * GVWR steps, entering a known weight, and finding the weight in kilograms. Each path rejects a
 * low value with a dialog and keeps its screen. Back steps through the older pages one at a time
 * to the main menu. The self-calibration reached at the end asks before leaving, and Leave returns
 * to the calibration menu.
 */
package com.torvenia.hallgauge

import com.torvenia.hallgauge.views.CalibrationSettingsViewState
import com.torvenia.hallgauge.views.ExtraWeightViewState
import com.torvenia.hallgauge.views.GVWRViewState
import com.torvenia.hallgauge.views.MainMenuViewState
import com.torvenia.hallgauge.views.WeighSelfCalConfigViewState
import com.torvenia.hallgauge.views.WeighSelfCalViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StartApp

@RunWith(RobolectricTestRunner::class)
class CalibrationRulesTest {
    private val phone = StartApp()

    @Test
    fun weightChecksUnitsAndTheLeaveConfirmation() {
        phone.start()
        phone.setUpVehicleWithoutMap()
        // The older steps: a GVWR above 0, then a total of at least 2000 lb
        phone.acts("tap weigh", "tap Calibrate", "type gvwrEditText 0", "tap continueButton")
        assertEquals("Invalid GVWR", dialogTitle())
        phone.acts("tap OK", "type gvwrEditText 2500", "tap continueButton", "type tirePressureEditText 600",
            "tap continueMaxWeightButton", "type extra_weight_editText 0", "tap continue_extra_weight_button")
        // The total check fails on the extra weight page itself, which stays visible under the
        // dialog.
        assertEquals("Invalid total weight", dialogTitle())
        assertTrue(visibleView() is ExtraWeightViewState)
        // Two backs from the extra weight page reach the GVWR page, so each page in between was
        // pushed separately.
        phone.acts("tap OK", "back", "back")
        assertTrue(visibleView() is GVWRViewState)
        phone.act("back")
        assertTrue(visibleView() is MainMenuViewState)

        // "I know my weight": at least 2000 lb
        phone.acts("tap settingsButton", "tap CaliButton", "tap vehicleButton", "tap redButton", "tap I KNOW MY WEIGHT",
            "type vehicleWeightEditText 1999", "tap continueButton")
        // 1999 is one below the 2000 lb minimum.
        assertEquals("Not enough weight", dialogTitle())
        phone.acts("tap OK", "back")
        assertTrue(visibleView() is CalibrationSettingsViewState)

        // "Find my weight" in kg: the total is shown in kg, at least 900 kg
        phone.acts("back", "tap unitsButton", "tap KilogramsButton", "back", "tap CaliButton", "tap vehicleButton",
            "tap redButton", "tap FIND MY WEIGHT", "type gvwrEditText 1100", "type maxCargoloadEditText 250",
            "tap continueButton")
        // The total shown is GVWR minus cargo load. 1100 − 250 = 850 kg is below 900 and is
        // refused, while 1200 − 200 = 1000 kg, checked next, passes.
        assertEquals("Please enter a weight greater than 900 kg", dialogMessage())
        phone.acts("tap OK", "type gvwrEditText 1200", "type maxCargoloadEditText 200")
        assertEquals("1000", phone.text(R.id.vehicleWeightTotal))
        phone.act("tap continueButton")
        assertTrue(visibleView() is WeighSelfCalViewState)

        // Leaving the self-calibration asks first; cancel stays, leave goes back to the calibration menu
        phone.act("back")
        assertEquals("Calibration in progress", dialogTitle())
        phone.act("tap Cancel")
        assertTrue(visibleView() is WeighSelfCalViewState)
        phone.acts("back", "tap Leave")
        assertTrue(visibleView() is CalibrationSettingsViewState)
    }
}
