/*
 * Checks two rules under Robolectric. Setting MassAlgorithmManager.nextState to a one-shot state
 * raises its flag for a single algorithm step and falls back to STEADY, while what that step
 * changed stays in cVars. Gain calibration mode is the exception and stays on until it is switched
 * off. The payload GaugeChanger's plus and minus buttons disable themselves at the two ends of the
 * range in every weight unit.
 */
package com.torvenia.hallgauge

import android.app.Activity
import android.widget.ImageView
import com.torvenia.hallgauge.MassAlgorithmManager.State
import com.torvenia.hallgauge.models.PayloadGauge
import com.torvenia.hallgauge.viewcomponent.GaugeChanger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    @Test
    fun eachStatePulsesItsFlagForOneStepAndWhatItStartedStays() {
        // Feeds one standing sample so the level step has accelerations to copy; the assertion
        // below expects the 0.1 given here to become the X offset.
        MassAlgorithmManager.feedDataSampleToMassAlg(State.STEADY, 1, 750, 0, 0.1, 0.0, 1.0)
        // The assignment runs the pulse and then reverts, so reading nextState right after gives
        // STEADY and accelLevel is already false again.
        MassAlgorithmManager.nextState = State.SET_ACCELEROMETER_LEVEL
        assertEquals(State.STEADY, MassAlgorithmManager.nextState)
        assertFalse(MassAlgorithmManager.cVars.accelLevel)
        assertEquals(0.1, MassAlgorithmManager.cVars.accel_Xoffset, 0.0)

        // Gain calibration mode alone lasts until it is switched off
        MassAlgorithmManager.nextState = State.GAIN_CAL_MODE_ON
        // A pulse sent while gain mode is on clears its own flag after its step and leaves
        // gainCalMode set.
        MassAlgorithmManager.nextState = State.PITCH_RESET
        assertTrue(MassAlgorithmManager.cVars.gainCalMode)
        assertFalse(MassAlgorithmManager.cVars.pitchReset)
        MassAlgorithmManager.nextState = State.GAIN_CAL_MODE_OFF
        assertFalse(MassAlgorithmManager.cVars.gainCalMode)
    }

    @Test
    fun theGaugeChangerStopsAtTheFirstAndLastRangeInEachUnit() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Each unit rebuilds the layout with the gauge reset to FOUR_HUNDRED, so every unit starts
        // from the low end with minus disabled.
        for (unit in WeightUnit.values()) {
            TorveNia.weightUnit = unit
            TorveNia.setPayloadGauge(PayloadGauge.FOUR_HUNDRED)
            activity.setContentView(R.layout.payload_scale_view)
            val changer = activity.findViewById<GaugeChanger>(R.id.gaugeChanger)
            val dial = activity.findViewById<ImageView>(R.id.payloadScaleGaugeImageView)
            changer.setGauge(dial, GaugeType.Payload) {}
            changer.updateButtonState()
            val plus = changer.findViewById<ImageView>(R.id.plusicon)
            val minus = changer.findViewById<ImageView>(R.id.minusicon)
            assertFalse(minus.isEnabled)
            // Clicks until the button disables itself; the end must be SIX_THOUSAND, and the
            // dial's drawable level must equal that gauge's index for this unit.
            while (plus.isEnabled) plus.performClick()
            assertEquals(PayloadGauge.SIX_THOUSAND, TorveNia.gauges.payloadGauge)
            assertEquals(PayloadGauge.SIX_THOUSAND.getIndex(unit), dial.drawable.level)
            while (minus.isEnabled) minus.performClick()
            assertEquals(PayloadGauge.FOUR_HUNDRED, TorveNia.gauges.payloadGauge)
        }
    }
}
