/*
 * Walks the trailer brake gain screens through StartApp. It covers the alerts for missing trailer
 * and combined weights, back navigation, weights entered in kilograms, and the lock-up path that
 * lowers the user gain until the trailer cannot be calibrated.
 */
package com.torvenia.hallgauge

import com.torvenia.hallgauge.views.MainMenuViewState
import com.torvenia.hallgauge.views.TrailerBrakeGainEnterWeightViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StartApp

@RunWith(RobolectricTestRunner::class)
class BrakeGainRulesTest {
    private val phone = StartApp()

    @Test
    fun entryChecksUnitsLockUpAndBack() {
        phone.start()
        phone.setUpStandingVehicle()
        // Each missing weight has its alert; back with no gain yet goes to the main menu
        phone.acts("tap trailerBrakeGain", "type enter_trailer_weight 0", "tap enter_weight_submit_button")
        assertEquals("Please enter Trailer Weight", dialogMessage())
        // A lone decimal point gets the same alert as zero.
        phone.acts("tap OK", "type enter_trailer_weight .", "tap enter_weight_submit_button")
        assertEquals("Please enter Trailer Weight", dialogMessage())
        // Once a valid trailer weight is in, the empty combined weight gets its own alert.
        phone.acts("tap OK", "type enter_trailer_weight 7000", "tap enter_weight_submit_button")
        assertEquals("Please enter Combined Weight", dialogMessage())
        phone.acts("tap OK", "back")
        assertTrue(visibleView() is MainMenuViewState)

        // In kg the weights reach the algorithm in lb and come back in kg
        phone.acts("tap settingsButton", "tap unitsButton", "tap KilogramsButton", "back", "back",
            "tap trailerBrakeGain", "type enter_trailer_weight 1000", "type enter_combined_weight 5000",
            "tap enter_weight_submit_button")
        // 1000 kg × 2.20462 ≈ 2204.6 lb and 5000 kg ≈ 11023.1 lb, so the algorithm's calibration
        // weights hold pounds.
        assertEquals(2204.6, MassAlgorithmManager.cVars.calWeight_GTW, 0.1)
        assertEquals(11023.1, MassAlgorithmManager.cVars.calWeight_GCW, 0.1)
        phone.act("back")
        assertTrue(visibleView() is TrailerBrakeGainEnterWeightViewState)
        // Going back shows the fields as they were typed in kg, not the converted pounds.
        assertEquals("1000", phone.text(R.id.enter_trailer_weight))
        assertEquals("5000", phone.text(R.id.enter_combined_weight))

        // Lock-up lowers the user gain (10 × 1000 / 5000 = 2.0) by one
        phone.acts("tap enter_weight_submit_button", "tap gooseneck_button", "tap continue_button",
            "tap prepare_calibrate_continue_button", "tap lockupButton")
        // After the gooseneck hitch is chosen, the algorithm's fifthWheel flag is expected to be
        // set.
        assertTrue(MassAlgorithmManager.cVars.fifthWheel)
        assertEquals("Please reduce gain to 1.0 and repeat", dialogMessage())
        // With no user gain left the trailer can't be calibrated
        phone.acts("tap OK", "tap lockupButton")
        assertEquals("Trailer could not be calibrated.", dialogMessage())
        phone.act("tap OK")
        // After the failure alert, OK leaves the calibration for the main menu.
        assertTrue(visibleView() is MainMenuViewState)
    }
}
