/*
 * Runs the suspension self-calibration from the settings menu with a standing vehicle. A still
 * gauge file sets the base pitch, and a tilted one then stands for the hitch weight. The test
 * checks the saved coefficient, the self-calibration flag, the upload and the return to the main
 * menu.
 */
package com.torvenia.hallgauge

import com.torvenia.hallgauge.views.MainMenuViewState
import com.torvenia.hallgauge.views.SuspensionCalibrationWeightViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StartApp

@RunWith(RobolectricTestRunner::class)
class SuspensionCalibrationTest {
    private val phone = StartApp()

    @Test
    fun weightOnTheHitchGivesASavedAndUploadedCoefficient() {
        phone.start()
        phone.setUpStandingVehicle()
        phone.acts("tap settingsButton", "tap CaliButton", "tap suspensionButton", "tap redButton",
            "gauge ${gaugeFile(STILL to 150)}", "tap nextButton", "wait 15500")
        assertTrue(visibleView() is SuspensionCalibrationWeightViewState)
        // 300 lb on the hitch tilts the vehicle by about 1.15 degrees
        phone.acts("gauge ${gaugeFile("750,0,0.02,0,1" to 150)}", "wait 5000",
            "type weightEditText 300", "tap continueButton", "wait 15500")
        assertEquals("Calibration Successful", dialogTitle())
        // 300 over asin(0.02) in degrees is about 262 lb per degree; the tolerance of 15 leaves
        // room for the filtered pitch not having fully settled.
        assertEquals(300 / Math.toDegrees(Math.asin(0.02)), TorveNia.vehicle!!.tongueWeightCoefficient, 15.0)
        assertTrue(TorveNia.vehicle!!.twselfcal)
        assertNull(TorveNia.getSuspensionSelfCalibration()) // uploaded
        phone.act("tap OK")
        assertTrue(visibleView() is MainMenuViewState)
    }
}
