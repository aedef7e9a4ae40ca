/*
 * Switches the units to kilograms, zeroes while standing, then adds load in the payload tool. It
 * checks that the computed payload, the needle angle and the dial image all follow the kilogram
 * scale.
 */
package com.torvenia.hallgauge

import android.widget.ImageView
import com.torvenia.hallgauge.app.App
import com.torvenia.hallgauge.views.PayloadScaleViewState
import com.torvenia.hallgauge.views.payloadGain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StartApp

@RunWith(RobolectricTestRunner::class)
class PayloadTest {
    private val phone = StartApp()

    @Test
    fun inKilogramsTheNeedleFollowsThePayloadAdded() {
        phone.start()
        phone.setUpVehicle()
        listOf("tap settingsButton", "tap unitsButton", "tap KilogramsButton", "back", "back").forEach(phone::act)
        phone.act(samples(standing(120, 0.0)))
        phone.act("tap payload")
        phone.act("tap payloadReadyButton")
        phone.act("wait 10500")
        assertTrue(visibleView() is PayloadScaleViewState)
        phone.act(samples(standing(80, 20.0)))
        phone.act("wait 3600")

        // The payload in kg is the tongue weight times the payload gain times 0.453592 kg per
        // pound.
        val payloadKg = App.state.vehicle!!.tongueWeight * payloadGain * 0.453592
        assertEquals(1.0842 * 20 * payloadGain * 0.453592, payloadKg, 0.3)
        val gauge = TorveNia.gauges.payloadGauge
        val needle = phone.activity.findViewById<ImageView>(R.id.payloadScaleNeedleImageView)
        // The needle's rotation is the payload mapped from the selected gauge's range onto the
        // dial.
        assertEquals(payloadKg.normalizeValueFromRangeToRange(gauge.rangeMin, gauge.rangeMax), needle.rotation.toDouble(), 0.1)
        // The dial of the kilogram scale
        val dial = phone.activity.findViewById<ImageView>(R.id.payloadScaleGaugeImageView)
        // The level is the gauge's ordinal plus 5, for example 5 for the first range.
        assertEquals(gauge.ordinal + 1 + 4, dial.drawable.level)
    }
}
