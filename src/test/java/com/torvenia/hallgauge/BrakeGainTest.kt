/*
 * Drives the trailer brake gain calibration from start to finish. The weights are typed, the hitch
 * type and prepare steps are passed, and a gauge file of a steady braking run then ends gain
 * calibration mode. The optimum gain must then agree between the app state and the stored vehicle,
 * and the main screen shows it with the trailer weight. The last step checks that a new weight
 * made of only a decimal point keeps continue disabled while gauge updates arrive.
 */
package com.torvenia.hallgauge

import android.widget.Button
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.views.TrailerBrakeGainMainViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StartApp

@RunWith(RobolectricTestRunner::class)
class BrakeGainTest {
    private val phone = StartApp()

    @Test
    fun weightsTypeAndABrakingDriveSaveTheGain() {
        phone.start()
        phone.setUpStandingVehicle()
        phone.acts("tap trailerBrakeGain", "type enter_trailer_weight 7000", "type enter_combined_weight 17000",
            "tap enter_weight_submit_button", "tap bumper_tow_button", "tap continue_button",
            "tap prepare_calibrate_continue_button")
        assertTrue(MassAlgorithmManager.cVars.gainCalMode)
        assertEquals("4.1", phone.text(R.id.setGainInstruct)) // the gain to set on the controller
        // The file has 5 still frames, then 110 frames at 1500 rpm and 50 km/h with -0.2 g along
        // x, then 10 still frames; 4.5 s lets the run be processed.
        phone.acts("gauge ${gaugeFile(STILL to 5, "1500,50,-0.2,0,1" to 110, STILL to 10)}", "wait 4500")
        assertEquals("Calibration Complete", dialogTitle())
        assertFalse(MassAlgorithmManager.cVars.gainCalMode)
        val vehicle = App.state.vehicle!!
        assertEquals(1.0, vehicle.gain_confidence_previous, 0.0)
        // The expected gain is 4.1 × 0.3 / 0.2 = 6.15: the gain that was set, scaled by 0.3 over
        // the 0.2 g braking in the frames, within 0.1.
        assertEquals(4.1 * 0.3 / 0.2, vehicle.gain_optimum, 0.1)
        assertEquals(vehicle.gain_optimum, TorveNia.vehicle!!.gain_optimum, 0.0)
        assertEquals(7000.0, TorveNia.vehicle!!.weight_gtw, 0.0)
        phone.act("tap OK")
        assertTrue(visibleView() is TrailerBrakeGainMainViewState)
        assertEquals("7000", phone.text(R.id.current_trailer_weight))
        assertEquals(vehicle.gain_optimum.toString(), phone.text(R.id.trailer_brake_gain_label))

        // A new weight of a lone decimal point leaves continue off as the gauge's updates come in
        phone.acts("tap changeWeightButton", "type enter_new_trailer_weight .", "gauge ${gaugeFile(STILL to 5)}", "wait 300")
        assertFalse(phone.activity.findViewById<Button>(R.id.continueButton).isEnabled)
    }
}
