/*
 * Runs weigh calibration for a vehicle without a map: first the GVWR, tire pressure and extra
 * weight steps, then three gauge launches. It checks the saved and uploaded self-calibration, the
 * return to the weigh tool, and that a long absence resets the self-calibration.
 */
package com.torvenia.hallgauge

import android.widget.ProgressBar
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.views.MainMenuViewState
import com.torvenia.hallgauge.views.WeighLoadViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StartApp

@RunWith(RobolectricTestRunner::class)
class WeighCalibrationTest {
    private val phone = StartApp()

    @Test
    fun olderStepsThenThreeLaunchesSaveAndUploadTheSelfCalibration() {
        phone.start()
        phone.setUpVehicleWithoutMap()
        phone.acts("tap weigh", "tap Calibrate", "type gvwrEditText 7000", "tap continueButton",
            "type tirePressureEditText 1200", "tap continueMaxWeightButton",
            "type extra_weight_editText 200", "tap continue_extra_weight_button", "tap weighReadyButton")
        val progress = phone.activity.findViewById<ProgressBar>(R.id.progressBar)
        phone.acts("gauge ${launch(1500, 0.1, 100)}", "wait 4000")
        // After one launch of three the self-calibration confidence is 1/3, shown as 33 on the
        // progress bar.
        assertEquals(33, progress.progress)
        phone.acts("gauge ${launch(2500, 0.2, 100)}", "wait 4000", "gauge ${launch(3500, 0.35, 100)}", "wait 4000")
        assertEquals("Weigh calibration complete", dialogTitle())
        // -1 is expected as the map number of a vehicle calibrated without a map.
        assertEquals(-1L, TorveNia.vehicle!!.currentMapNumber)
        assertEquals(1.0, TorveNia.vehicle!!.selfCalibrationConfidence, 0.0)
        assertNull(TorveNia.getWeighSelfCalibration()) // uploaded
        // back to the main menu, which opens the weigh tool chosen before calibrating
        phone.act("tap OK")
        assertTrue(visibleView() is WeighLoadViewState)
        // More than an hour away resets the self-calibration and shows the main menu
        phone.act("away 3700000")
        assertTrue(visibleView() is MainMenuViewState)
        assertEquals(0.0, MassAlgorithmManager.cVars.selfCalConf, 0.0)
    }
}
