/*
 * Checks the weight step of the suspension calibration with kilograms chosen. Zero is refused, a
 * typed weight is converted to pounds, and a weight that does not tilt the vehicle gives the
 * coefficient -1 and its alert. Each failure code is then mapped to its alert title.
 */
package com.torvenia.hallgauge

import android.view.View
import android.view.ViewGroup
import com.torvenia.hallgauge.views.SuspensionCalibrationSecondViewState
import com.torvenia.hallgauge.views.SuspensionCalibrationWeightView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StartApp

@RunWith(RobolectricTestRunner::class)
class SuspensionRulesTest {
    private val phone = StartApp()

    /**
     * Searches depth first for the first SuspensionCalibrationWeightView under a view, so the test
     * can call its alert method directly; it returns null when there is none.
     */
    private fun find(view: View): SuspensionCalibrationWeightView? = view as? SuspensionCalibrationWeightView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    @Test
    fun weightInKgRefusedZeroAndFailureCodes() {
        phone.start()
        phone.setUpStandingVehicle()
        phone.acts("tap settingsButton", "tap unitsButton", "tap KilogramsButton", "back", "tap CaliButton",
            "tap suspensionButton", "tap redButton", "gauge ${gaugeFile(STILL to 150)}", "tap nextButton", "wait 15500",
            "type weightEditText 0", "tap continueButton")
        assertEquals("Invalid weight", dialogTitle())
        // The weight goes on in lb; with no tilt the coefficient is -1 and back to the previous screen
        phone.acts("tap OK", "type weightEditText 100", "tap continueButton")
        // 100 kg times about 2.2046 gives the 220.46 lb expected in calTW.
        assertEquals(220.46, MassAlgorithmManager.cVars.calTW, 0.01)
        phone.act("wait 15500")
        // The gauge still stands level, so the pitch change is not above the 0.01° minimum and the
        // coefficient comes out as -1.
        assertEquals(-1.0, MassAlgorithmManager.cVars.TWCoefficient, 0.0)
        assertEquals("Please try again with more weight (like another person)", dialogTitle())
        val view = find(phone.activity.window.decorView)!!
        // Codes -2 and -3 share one title, and 0 gives the unknown-state title.
        view.showCalibrationFailureAlert(-2.0)
        assertEquals("Error, please try again", dialogTitle())
        view.showCalibrationFailureAlert(-3.0)
        assertEquals("Error, please try again", dialogTitle())
        view.showCalibrationFailureAlert(0.0)
        assertEquals("Unknown Failure State", dialogTitle())
        // Dismissing the last alert leaves the weight screen for the second calibration screen.
        phone.act("tap OK")
        assertTrue(visibleView() is SuspensionCalibrationSecondViewState)
    }
}
